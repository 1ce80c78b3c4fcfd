/*
 * Singleton over the crush service that loads crush lists, rules and team members, and sends or
 * withdraws crushes. Each async method wraps a service call in a posted RequestCommand, whose
 * CommandCallback turns success into onResult(true, value, null) and failure into onResult(false,
 * null, exception). loadCrushList and loadMembers join service results with account users by uid,
 * keeping the service's order. isCrushed, cancelCrush and loadMembers run on the calling thread
 * and throw service errors to the caller.
 */
package com.nd.social.crush.model;

import com.nd.smartcan.accountclient.core.OrgNode;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.frame.command.CommandCallback;
import com.nd.smartcan.frame.command.RequestCommand;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.crush.model.entity.CrushMemberEntry;
import com.nd.social.crush.model.entity.CrushMgrData;
import com.nd.social.crush.model.entity.MemberInfo;
import com.nd.social.crush.sdk.bean.CrushInfo;
import com.nd.social.crush.sdk.bean.CrushItem;
import com.nd.social.crush.sdk.bean.CrushItemList;
import com.nd.social.crush.sdk.bean.CrushResult;
import com.nd.social.crush.sdk.bean.CrushRule;
import com.nd.social.crush.sdk.bean.UnCrushResult;
import com.nd.social.crush.sdk.service.CrushServiceFactory;
import com.nd.social.crush.sdk.service.ICrushService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CrushManager {
    /**
     * Obtained once in the private constructor from CrushServiceFactory and shared by every call.
     */
    private ICrushService crushService;

    private static class Holder {
        public static final CrushManager instance = new CrushManager();
    }

    public static CrushManager getInstance() {
        return Holder.instance;
    }

    private CrushManager() {
        crushService = CrushServiceFactory.getInstance().getCrushService();
    }

    /**
     * start and pageSize go straight to getCrushList for paging.
     */
    public void loadCrushList(final int start, final int pageSize, final DataCallback<CrushMgrData> callback) {
        RequestCommand<CrushMgrData> command = new RequestCommand() {

            @Override
            public Object execute() throws Exception {
                return fetch();
            }

            public CrushMgrData fetch() throws Exception {
                // The result carries the crush info even when the list is null or empty; in that
                // case the list field is never set.
                CrushMgrData data = new CrushMgrData();
                CrushInfo info = crushService.getCrushInfo();
                data.setInfo(info);
                CrushItemList crushItemList = crushService.getCrushList(start, pageSize);
                if (crushItemList != null) {
                    List<CrushItem> items = crushItemList.getItems();

                    if (items != null && items.size() != 0) {
                        // Collects uids in item order for a single batch lookup of cached user
                        // details.
                        long[] ids = new long[items.size()];
                        for (int i = 0; i < items.size(); i++) {
                            ids[i] = items.get(i).getUid();
                        }

                        //批量缓存帐号信息
                        List<User> users = User.getUserInfoDetailCacheList(ids);
                        // Indexing users by uid lets each item find its user in one lookup; if two
                        // users share a uid, the later one wins.
                        HashMap<Long, User> map = new HashMap<>();
                        if (users != null && users.size() > 0) {
                            User user;
                            for (int i = 0; i < users.size(); i++) {
                                user = users.get(i);
                                map.put(user.getUid(), user);
                            }
                        }
                        //更新对应的crush用户信息
                        List<CrushMemberEntry> list = new ArrayList<>();
                        CrushMemberEntry crushMgrItem;
                        for (int i = 0; i < items.size(); i++) {
                            CrushItem item = items.get(i);
                            crushMgrItem = new CrushMemberEntry();
                            // Items with no cached user are still listed, just without a user.
                            // Example: items for uids 5 and 7 with only user 5 cached give two
                            // entries, and the second has no user.
                            if (map.containsKey(item.getUid())) {
                                crushMgrItem.setUser(map.get(item.getUid()));
                            }
                            crushMgrItem.setItem(item);
                            list.add(crushMgrItem);
                        }
                        data.setList(list);
                    }
                }

                return data;
            }
        };
        // onSuccess casts the raw command result; onFail delivers the exception with a null
        // result, so the caller never gets partial data.
        command.post(new CommandCallback() {
            @Override
            public void onSuccess(Object o) {
                notifySuccess((CrushMgrData) o);
            }

            public void notifySuccess(CrushMgrData result) {
                callback.onResult(true, result, null);
            }

            @Override
            public void onFail(Exception e) {
                callback.onResult(false, null, e);
            }
        });
    }

    public void loadCrushRule(final DataCallback<CrushRule> callback) {
        RequestCommand<CrushRule> command = new RequestCommand() {

            @Override
            public Object execute() throws Exception {
                return fetch();
            }

            public CrushRule fetch() throws Exception {
                return crushService.getCrushRule();

            }
        };
        command.post(new CommandCallback() {
            @Override
            public void onSuccess(Object o) {
                notifySuccess((CrushRule) o);
            }

            public void notifySuccess(CrushRule result) {
                callback.onResult(true, result, null);
            }

            @Override
            public void onFail(Exception e) {
                callback.onResult(false, null, e);
            }
        });
    }

    /**
     * 是否对目标用户发布寻摩
     */
    public boolean isCrushed(long uid) throws DaoException {
        List<Long> ids = new ArrayList<>();
        ids.add(new Long(uid));
        List<Long> crushedIds = crushService.getCrushedList(ids);
        return crushedIds != null && crushedIds.size() > 0 && crushedIds.get(0).equals(uid);
    }

    /**
     * 发布寻摩
     */
    public void crushAsync(final long uid, final DataCallback<CrushResult> callback) {
        // With a null callback no command is created, so the crush is never sent.
        if (callback != null) {
            RequestCommand<CrushResult> command = new RequestCommand() {

                @Override
                public Object execute() throws Exception {
                    return fetch();
                }

                public CrushResult fetch() throws Exception {
                    return crushService.doCrush(uid);
                }
            };
            command.post(new CommandCallback() {
                @Override
                public void onSuccess(Object o) {
                    notifySuccess((CrushResult) o);
                }

                public void notifySuccess(CrushResult crushResult) {
                    callback.onResult(true, crushResult, null);
                }

                @Override
                public void onFail(Exception e) {
                    callback.onResult(false, null, e);
                }
            });
        }
    }

    /**
     * 撤回寻摩
     */
    public UnCrushResult cancelCrush(final long uid) throws Exception {
        // Synchronous; cancelCrushAsync calls it from inside its command.
        return crushService.cancelCrush(uid);
    }

    /**
     * 撤回寻摩
     */
    public void cancelCrushAsync(final long uid, final DataCallback<UnCrushResult> callback) {
        // As in crushAsync, a null callback means no request is made.
        if (callback != null) {
            RequestCommand<UnCrushResult> command = new RequestCommand() {

                @Override
                public Object execute() throws Exception {
                    return fetch();
                }

                public UnCrushResult fetch() throws Exception {
                    return cancelCrush(uid);
                }
            };
            command.post(new CommandCallback() {
                @Override
                public void onSuccess(Object o) {
                    notifySuccess((UnCrushResult) o);
                }

                public void notifySuccess(UnCrushResult result) {
                    callback.onResult(true, result, null);
                }

                @Override
                public void onFail(Exception e) {
                    callback.onResult(false, null, e);
                }
            });
        }
    }

    /**
     * 获取团队成员信息并得到他们的Crush状态
     */
    public List<MemberInfo> loadMembers(OrgNode node, int start, int pageSize) throws Exception {
        // getUsers takes pageSize before start; an empty or null page returns null rather than an
        // empty list.
        List<User> users = node.getUsers(pageSize, start);
        if (users == null || users.size() == 0) {
            return null;
        }
        int size = users.size();
        //目标用户Id列表
        List<Long> ids = new ArrayList<>();
        User user;
        for (int i = 0; i < size; i++) {
            user = users.get(i);
            ids.add(new Long(user.getUid()));
        }

        //检查Crush状态
        List<Long> crushedIds = crushService.getCrushedList(ids);
        // Used as a set of crushed ids, so each member check is a single lookup.
        HashMap<Long, Long> map = new HashMap<>();
        if (crushedIds != null && crushedIds.size() > 0) {
            Long id;
            for (int i = 0; i < crushedIds.size(); i++) {
                id = crushedIds.get(i);
                map.put(id, id);
            }
        }
        //更新对应的Crush状态
        List<MemberInfo> list = new ArrayList<>();
        MemberInfo memberInfo;
        for (int i = 0; i < size; i++) {
            memberInfo = new MemberInfo();
            user = users.get(i);
            memberInfo.setUser(user);
            // Members default to not crushed and only ids in the reply flip the flag. Example:
            // users 1, 2, 3 with reply [2] give false, true, false in the users' order.
            if (map.containsKey(user.getUid())) {
                memberInfo.setCrushed(true);
            }
            list.add(memberInfo);
        }

        return list;
    }
}
