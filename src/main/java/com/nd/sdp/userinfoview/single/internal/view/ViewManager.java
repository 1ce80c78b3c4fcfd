/*
 * Keeps the user info views that are waiting for data and fills them when the data arrives.
 * Records are kept per InfoKey (component, uid and extra params). getUserInfoView and
 * bindUserInfoView first ask mIUIVSOperator.onMemory for data. On a hit they set it on the views
 * at once. On a miss they store a RequestK (key, views, create id) in mRequestKs and post a
 * request to the lazily resolved buffer. onInfos later finds those records by key and hands the
 * infos to their views in order. add and remove keep the records in step with individual views,
 * and the nested Module builds the single shared instance.
 */
package com.nd.sdp.userinfoview.single.internal.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;

import com.nd.ent.EntLog;
import com.nd.ent.EntStringUtil;
import com.nd.ent.ILog;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.userinfoview.sdk.IUIVSOperator;
import com.nd.sdp.userinfoview.sdk.InfoKey;
import com.nd.sdp.userinfoview.sdk.UIVException;
import com.nd.sdp.userinfoview.sdk.di.AppContext;
import com.nd.sdp.userinfoview.sdk.entity.DBUserInfo;
import com.nd.sdp.userinfoview.sdk.util.UIVSUtil;
import com.nd.sdp.userinfoview.single.IUserInfoViewManager;
import com.nd.sdp.userinfoview.single.R;
import com.nd.sdp.userinfoview.single.UserInfoView;
import com.nd.sdp.userinfoview.single.di.UserInfoViewDagger;
import com.nd.sdp.userinfoview.single.internal.CreateIdGenerator;
import com.nd.sdp.userinfoview.single.internal.buffer.IBuffer;

import dagger.Lazy;
import dagger.Provides;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The constructor is private, so instances come only from Module.managerInternal, which creates at
 * most one per class loader.
 */
public final class ViewManager implements IUserInfoViewManagerInternal {

    private static final String TAG= "ViewManager";
    /**
     * One key can hold several RequestK records, told apart by create id; lists emptied by bind or
     * remove stay in the map.
     */
    private final Map<InfoKey, ArrayList<RequestK>> mRequestKs = new HashMap<>();

    @AppContext @Inject Context mAppContext;
    @Inject IUIVSOperator mIUIVSOperator;
    /**
     * The buffer is resolved on the first getIBuffer call rather than at injection.
     */
    @Inject Lazy<IBuffer> mIBufferLazy;
    @Inject ILog mILog;

    private ViewManager() {
        // Must run before any method, since every path uses the injected fields.
        UserInfoViewDagger.instance.getUserInfoViewCmp().inject(this);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @NonNull
    @Override
    public List<UserInfoView> getUserInfoView(String component, long uid, Map<String, String> extParams, int count, LayoutInflater inflater) {
        mILog.d(TAG, "getUserInfoView cmp=" + component + ", uid=" + uid + ", ext=" + UIVSUtil.flat(extParams) + ", count=" + count);
        // Checks run in this order and the first failure throws a UIVException carrying a
        // localized message, so nothing is created or registered for bad input.
        if (EntStringUtil.isEmpty(component)) {
            throw new UIVException(mAppContext.getString(R.string.uivs_error_component_can_not_be_empty));
        }

        if (!UIVSUtil.validateUid(uid)) {
            throw new UIVException(mAppContext.getString(R.string.uivs_error_illegal_uid));
        }

        if (inflater == null) {
            throw new UIVException(mAppContext.getString(R.string.uivs_error_inflater_can_not_be_null));
        }

        if (!UIVSUtil.validateCount(count)) {
            throw new UIVException(mAppContext.getString(R.string.uivs_error_count_can_not_less_than_one));
        }

        // The key, the request and onMemory all use the map returned here instead of the caller's
        // map.
        extParams = UIVSUtil.getUnmodifiableCopyMap(extParams);
        Context context = inflater.getContext();
        InfoKey infoKey = new InfoKey(component, uid, extParams);
        // One create id is shared by every view of this call; bindUserInfoView and add later use
        // it to find this batch's record.
        int createId = CreateIdGenerator.generateCreateId();
        ArrayList<UserInfoView> views = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            IUserInfoViewInternal view = new ViewImpl(context);
            view.setInfoKey(infoKey);
            view.setCreateId(createId);
            views.add(view);
        }

        ArrayList<DBUserInfo> infos = new ArrayList<>();
        // onMemory fills infos and returns true on a hit. Views are paired by index, so with count
        // 3 and 2 infos the third view gets no data.
        if (mIUIVSOperator.onMemory(component, uid, extParams, infos)) {
            mILog.d(TAG, "get/onMemory cmp=" + component + ", uid=" + uid + ", ext=" + UIVSUtil.flat(extParams));
            for (int i = 0; i < views.size(); i++) {
                if (i < infos.size()) {
                    DBUserInfo info = infos.get(i);
                    IUserInfoViewInternal view = (IUserInfoViewInternal) views.get(i);
                    view.setDbUserInfo(info);
                }
            }
        } else {
            // On a miss the views are recorded under the key first, so onInfos can find them when
            // the posted request answers.
            final RequestK requestK = new RequestK(infoKey, views, createId);
            putRequestK(infoKey, requestK);
            getIBuffer().postRequest(component, uid, extParams, count);
        }

        // The caller gets its own list; the views list stays with the RequestK, where add may
        // append to it.
        return new ArrayList<UserInfoView>(views);
    }

    /**
     * Creates the key's list on first use, then appends; the same key may thus collect one record
     * per call.
     */
    private void putRequestK(InfoKey infoKey, RequestK requestK) {
        ArrayList<RequestK> requestKs;
        if (mRequestKs.containsKey(infoKey)) {
            requestKs = mRequestKs.get(infoKey);
        } else {
            requestKs = new ArrayList<>();
            mRequestKs.put(infoKey, requestKs);
        }

        requestKs.add(requestK);
    }

    @Override
    public void bindUserInfoView(String component, long uid, Map<String, String> extParams, List<UserInfoView> userInfoViewList) {
        mILog.d(TAG, "bindUserInfoView cmp=" + component + ", uid=" + uid + ", ext=" + UIVSUtil.flat(extParams));
        if (EntStringUtil.isEmpty(component)) {
            throw new UIVException(mAppContext.getString(R.string.uivs_error_component_can_not_be_empty));
        }

        if (!UIVSUtil.validateUid(uid)) {
            throw new UIVException(mAppContext.getString(R.string.uivs_error_illegal_uid));
        }

        if (userInfoViewList == null || userInfoViewList.isEmpty()) {
            throw new UIVException(mAppContext.getString(R.string.uivs_error_empty_list));
        }

        extParams = UIVSUtil.getUnmodifiableCopyMap(extParams);
        ArrayList<IUserInfoViewInternal> internals = new ArrayList<>(userInfoViewList.size());
        for (UserInfoView view : userInfoViewList) {
            internals.add((IUserInfoViewInternal) view);
        }

        // The first view decides the old key and create id, so the list is taken to be one batch
        // from an earlier get or bind.
        IUserInfoViewInternal analyze = internals.get(0);
        InfoKey infoKeyOld = analyze.getInfoKey();
        long createId = analyze.getCreateId();
        // Dropping the old batch record keeps a late onInfos for the old key from overwriting
        // views that now show another user.
        ArrayList<RequestK> requestKs = mRequestKs.get(infoKeyOld);
        if (requestKs != null && !requestKs.isEmpty()) {
            for (Iterator<RequestK> iterator = requestKs.iterator(); iterator.hasNext(); ) {
                if (iterator.next().getCreateId() == createId) {
                    iterator.remove();
                }
            }
        }

        // Every view is rekeyed before data is set, so a later add or remove looks under the new
        // key.
        InfoKey infoKey = new InfoKey(component, uid, extParams);
        for (IUserInfoViewInternal internal : internals) {
            internal.setInfoKey(infoKey);
        }

        ArrayList<DBUserInfo> infos = new ArrayList<>();
        if (mIUIVSOperator.onMemory(component, uid, extParams, infos)) {
            mILog.d(TAG, "bind/onMemory cmp=" + component + ", uid=" + uid + ", ext=" + UIVSUtil.flat(extParams));
            // safeSetDbUser logs a failing view and goes on, so one bad view does not leave the
            // rest unfilled.
            for (int i = 0; i < internals.size(); i ++) {
                if (i < infos.size()) {
                    IUserInfoViewInternal view = internals.get(i);
                    safeSetDbUser(view, infos.get(i));
                } else {
                    // views past the infos show no data of the previous key
                    internals.get(i).reset();
                }
            }
        } else {
            // Views are cleared before the request is posted, so they show no data of the previous
            // key while they wait.
            for (IUserInfoViewInternal internal : internals) {
                internal.reset();
            }

            // The record keeps the old create id and holds a fresh list of the caller's views,
            // sized for the request below.
            RequestK requestK = new RequestK(infoKey, new ArrayList<UserInfoView>(userInfoViewList), createId);
            putRequestK(infoKey, requestK);
            getIBuffer().postRequest(component, uid, extParams, internals.size());
        }
    }

    /**
     * Registers the view in the record of its own key and create id: nothing changes if the view
     * is already there, the view is appended if the record lacks it, and a new record is made if
     * no record has that create id. It then posts a request when the view's data is stale.
     */
    @Override
    public void add(IUserInfoViewInternal userInfoView) {
        if (userInfoView != null) {
            InfoKey infoKey = userInfoView.getInfoKey();
            mILog.d(TAG, "add cmp=" + infoKey.getComponent() + ", uid=" + infoKey.getUid() + ", ext=" + UIVSUtil.flat(infoKey.getExtraParams()));
            if (mRequestKs.containsKey(infoKey)) {
                boolean added = false;
                ArrayList<RequestK> requestKs = mRequestKs.get(infoKey);
                for (RequestK r: requestKs) {
                    // Records of other batches under the same key are skipped; only the first one
                    // with a matching create id is used.
                    if (r.getCreateId() != userInfoView.getCreateId()) {
                        continue;
                    }

                    if (r.getViews().contains(userInfoView)) {
                        added = true;
                    } else {
                        r.getViews().add(userInfoView);
                        added = true;
                    }

                    break;
                }

                if (!added) {
                    ArrayList<UserInfoView> views = new ArrayList<>();
                    views.add(userInfoView);
                    requestKs.add(new RequestK(infoKey, views, userInfoView.getCreateId()));
                }
            } else {
                ArrayList<RequestK> requestKs = new ArrayList<>();
                mRequestKs.put(infoKey, requestKs);
                ArrayList<UserInfoView> views = new ArrayList<>();
                views.add(userInfoView);
                requestKs.add(new RequestK(infoKey, views, userInfoView.getCreateId()));
            }

            boolean needRefreshData = false;
            // Data counts as stale when it is missing or differs in uid, component or flattened
            // params. For example, a view holding info for uid 5 whose key now says uid 6 triggers
            // a request.
            if (userInfoView.getDbUserInfo() == null) {
                needRefreshData = true;
            } else {
                DBUserInfo dbUserInfo = userInfoView.getDbUserInfo();
                if (dbUserInfo.getUid() != infoKey.getUid() || !EntStringUtil.equal(dbUserInfo.getComponentKey(), infoKey.getComponent())
                        || !EntStringUtil.equal(dbUserInfo.getExtParamsString(), UIVSUtil.flat(infoKey.getExtraParams()))) {
                    needRefreshData = true;
                }
            }

            if (needRefreshData) {
                mILog.d(TAG, "add/needRefreshData");
                getIBuffer().postRequest(infoKey.getComponent(), infoKey.getUid(), infoKey.getExtraParams(), -1);
            }
        }
    }

    @Override
    public void remove(IUserInfoViewInternal userInfoView) {
        // Takes the view out of every record under its current key and drops records left with no
        // views; a null view or an unknown key does nothing.
        if (userInfoView != null) {
            final InfoKey infoKey = userInfoView.getInfoKey();
            mILog.d(TAG, "remove cmp=" + infoKey.getComponent() + ", uid=" + infoKey.getUid() + ", ext=" + UIVSUtil.flat(infoKey.getExtraParams()));
            if (mRequestKs.containsKey(infoKey)) {
                ArrayList<RequestK> requestKs = mRequestKs.get(infoKey);
                for (Iterator<RequestK> iterator = requestKs.iterator(); iterator.hasNext(); ) {
                    RequestK next = iterator.next();
                    if (next.getViews().contains(userInfoView)) {
                        next.getViews().remove(userInfoView);
                        if (next.getViews().size() == 0) {
                            iterator.remove();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onInfos(List<DBUserInfo> infos, Map<String, String> extParams) {
        // The key is built from the first info's component and uid plus the given params, so the
        // whole list is treated as one key's answer. Records are not removed here, so a later
        // answer for the same key updates the same views again.
        if (infos != null && !infos.isEmpty()) {
            DBUserInfo old = infos.get(0);
            final InfoKey infoKey = new InfoKey(old.getComponentKey(), old.getUid(), extParams);
            mILog.d(TAG, "onInfos cmp=" + infoKey.getComponent() + ", uid=" + infoKey.getUid() + ", ext=" + UIVSUtil.flat(infoKey.getExtraParams()));
            ArrayList<RequestK> requestKs = mRequestKs.get(infoKey);
            if (requestKs != null) {
                for (RequestK requestK : requestKs) {
                    if (requestK.getInfoKey().equals(infoKey)) {
                        List<UserInfoView> v = requestK.getViews();
                        mILog.d(TAG, "onInfos find view, size=" + v.size());
                        // With at least as many infos as views, extra infos are ignored. With
                        // fewer, the leading views get infos and the rest are cleared: 2 infos and
                        // 3 views fill views 0 and 1 and set view 2 to null.
                        if (infos.size() >= v.size()) {
                            for (int i = 0, size = v.size(); i < size; i++) {
                                IUserInfoViewInternal viewInternal = (IUserInfoViewInternal) v.get(i);
                                safeSetDbUser(viewInternal, infos.get(i));
                            }
                        } else {
                            for (int i = 0, size = infos.size(); i < size; i++) {
                                IUserInfoViewInternal viewInternal = (IUserInfoViewInternal) v.get(i);
                                safeSetDbUser(viewInternal, infos.get(i));
                            }

                            // Clears the trailing views, walking back from the last index, one for
                            // each view beyond the info count.
                            for (int i = 0, size = v.size() - infos.size(); i < size; i++) {
                                ((IUserInfoViewInternal) v.get(v.size() - i - 1)).setDbUserInfo(null);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Catches any exception from a view so that bulk updates keep going; the failure is only
     * logged as a warning.
     */
    private void safeSetDbUser(IUserInfoViewInternal viewInternal, DBUserInfo info) {
        try {
            viewInternal.setDbUserInfo(info);
        } catch (Exception e) {
            mILog.w(TAG, "safeSetDbUser " + EntLog.getMessage(e), e);
        }
    }

    private IBuffer getIBuffer() {
        return mIBufferLazy.get();
    }

    /**
     * Dagger module that exposes the public and internal manager interfaces as one object.
     */
    @dagger.Module
    public static class Module {
        public Module() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Provides
        @Singleton
        IUserInfoViewManager manager() {
            // Delegates so both provided interfaces resolve to the same ViewManager.
            return managerInternal();
        }

        /**
         * Sentinel that tells "not yet created" apart from any real value, including null.
         */
        private static final Object UNINITIALIZED = new Object();
        /**
         * Static and volatile so that every module instance shares one manager and a thread that
         * sees it set also sees it fully built.
         */
        @SuppressLint("StaticFieldLeak")
        private static volatile Object instance = UNINITIALIZED;

        @Provides
        @Singleton
        IUserInfoViewManagerInternal managerInternal() {
            // Double-checked creation: the field is read once into a local, the lock is taken only
            // while nothing has been created yet, and the check is repeated inside the lock so two
            // racing threads do not both construct.
            Object result = instance;
            if (result == UNINITIALIZED) {
                synchronized (this) {
                    result = instance;
                    if (result == UNINITIALIZED) {
                        instance = result = new ViewManager();
                    }
                }
            }
            return (IUserInfoViewManagerInternal) result;
        }
    }
}
