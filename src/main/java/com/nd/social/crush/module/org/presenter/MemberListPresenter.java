/*
 * Loads a paged member list for one org node and pushes it to the member page view. loadMembers
 * builds a RequestCommand whose execute looks up the node from uid if none was set, fetches the
 * parent node when checkType is 3, and asks CrushManager for one page. The CommandCallback then
 * hands the nodes to the view and either replaces the list on refresh or appends to it on
 * load-more. The chained setters must run before the first load. detachView nulls the view so
 * later replies are dropped.
 */
package com.nd.social.crush.module.org.presenter;

import com.nd.smartcan.accountclient.core.OrgNode;
import com.nd.smartcan.frame.command.CommandCallback;
import com.nd.smartcan.frame.command.RequestCommand;
import com.nd.social.crush.R;
import com.nd.social.crush.ErrorMessages;
import com.nd.social.crush.base.BasePresenter2;
import com.nd.social.crush.model.CrushManager;
import com.nd.social.crush.model.UserRepository;
import com.nd.social.crush.model.entity.MemberInfo;
import com.nd.social.crush.module.org.view.IMemberPageView;
import com.nd.social.crush.utils.ResourceUtils;

import java.util.List;

/**
 * 成员列表页的P
 */
public class MemberListPresenter extends BasePresenter2 {

    private UserRepository orgRepository;
    private CrushManager memberRepository;

    /**
     * Looked up from uid inside the command the first time it is null, then reused for every later
     * page.
     */
    private OrgNode node;
    /**
     * Only filled when checkType is 3; once set, it is not fetched again.
     */
    private OrgNode parentNode;
    private int checkType;
    private long uid;
    private IMemberPageView view;
    private List<MemberInfo> members;

    /**
     * Index of the next page to request. It is reset to 0 on refresh and advanced only when a
     * non-empty page arrives; the request starts at its first member's offset.
     */
    private int page = 0;
    /**
     * The offset is page times pageSize, so the third request (page 2) starts at member 30 and
     * asks for 15.
     */
    private int pageSize = 15;

    public MemberListPresenter(IMemberPageView view) {
        this.view = view;
        orgRepository = new UserRepository();
        memberRepository = CrushManager.getInstance();
    }

    public MemberListPresenter setUid(long uid){
        this.uid = uid;
        return this;
    }

    public MemberListPresenter setNode(OrgNode node){
        this.node = node;
        return this;
    }

    public MemberListPresenter setCheckType(int checkType){
        this.checkType = checkType;
        return this;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    public void loadMembers(final boolean isRefresh){
        if(isRefresh){
            page = 0;
        }

        RequestCommand<List<MemberInfo>> command = new RequestCommand<List<MemberInfo>>(){

            @Override
            public List<MemberInfo> execute() throws Exception {
                return fetchMembers();
            }

            public List<MemberInfo> fetchMembers() throws Exception {
                if (node == null){
                    node = orgRepository.getOrgNode(uid);
                }
                // A failed parent lookup is swallowed so the members still load. parentNode stays
                // null, and the header then shows only the current node.
                if (checkType == 3 && parentNode == null){
                    try {
                        parentNode = node.getParentNode();
                    } catch (Exception e) {
                        // 获取上级节点失败时忽略
                    }
                }
                // page is read when the command runs and is advanced only in the success callback.
                return memberRepository.loadMembers(node, page * pageSize, pageSize);
            }
        };
        command.post(new CommandCallback() {

            @Override
            public void onSuccess(Object o) {
                showMembers((List<MemberInfo>) o);
            }

            public void showMembers(List<MemberInfo> data){
                if (view != null) {
                    view.hideListRefresh();
                    view.setOrgNode(node, parentNode);
                    // A refresh always replaces the list, even with null or empty data. page then
                    // stays 0, so the next load asks for offset 0 again.
                    if (isRefresh) {
                        if (data== null || data.size()==0){//刷新得到空数据
                            view.showMsg(ResourceUtils.getString(R.string.crush_list_refresh_no_data));
                        }
                        members = data;
                        view.setMemberList(members);
                        if (data != null && data.size() > 0) {
                            page++;
                        }
                    }else{
                        if (data == null || data.size() == 0){//加载更多无数据
                            view.showMsg(ResourceUtils.getString(R.string.crush_list_loadMore_no_data));
                        }else {
                            // members is still null if no list has been stored yet, for example
                            // after an empty refresh; in that case the new page becomes the list.
                            if (members == null){
                                members = data;
                            }else {
                                members.addAll(data);
                            }
                            view.setMemberList(members);
                            page++;
                        }
                    }
                }
            }

            @Override
            public void onFail(Exception e) {
                // page is left unchanged on failure, so the next pull asks for the same offset.
                if (view != null) {
                    view.hideListRefresh();
                    view.showMsg(ErrorMessages.getErrorMessage(e));
                }
            }
        });
    }

}
