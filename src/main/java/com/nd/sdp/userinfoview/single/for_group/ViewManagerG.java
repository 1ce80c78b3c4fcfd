/*
 * Supplies the child views (particles) that show a user's info, for requests keyed by component,
 * uid and extra parameters. post first asks the operator for in-memory infos and, on a hit, builds
 * particles from them and calls ready at once. On a miss it shows a default avatar and nickname,
 * queues one buffered fetch per request and keeps the request in a pending set. When onInfos is
 * called, every pending request with the same key is taken out of that set and given particles
 * built from the delivered infos. The nested Dagger module provides the single instance, whose
 * fields are injected in its constructor.
 */
package com.nd.sdp.userinfoview.single.for_group;

import android.content.Context;
import android.support.annotation.NonNull;

import com.nd.ent.EntLog;
import com.nd.ent.EntStringUtil;
import com.nd.ent.ILog;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.userinfoview.sdk.IUIVSOperator;
import com.nd.sdp.userinfoview.sdk.di.AppContext;
import com.nd.sdp.userinfoview.sdk.entity.DBUserInfo;
import com.nd.sdp.userinfoview.sdk.util.UIVSUtil;
import com.nd.sdp.userinfoview.single.di.UserInfoViewDagger;
import com.nd.sdp.userinfoview.single.internal.Util;
import com.nd.sdp.userinfoview.single.internal.buffer.IBuffer;
import com.nd.sdp.userinfoview.single.internal.view.types.IFactory;
import com.nd.sdp.userinfoview.single.internal.view.types.IParticle;

import dagger.Lazy;
import dagger.Provides;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

public final class ViewManagerG implements IViewManagerG {
    private static final String TAG = "ViewManagerG";

    /**
     * Lazy, so the buffer is only resolved the first time a fetch is queued through getIBuffer.
     */
    @Inject
    Lazy<IBuffer> mIBufferLazy;
    @Inject
    IUIVSOperator mIUIVSOperator;
    @Inject
    @AppContext
    Context mContext;
    @Inject
    IFactory mIFactory;
    @Inject
    ILog mILog;

    /**
     * Requests waiting for onInfos; membership uses IRequest's equals/hashCode, and entries leave
     * only through getRequests or remove.
     */
    private final Set<IRequest> mIRequests = new HashSet<>();

    /**
     * Private so that instances come only from Module.v; injection must run here because every
     * method uses the injected fields.
     */
    private ViewManagerG() {
        UserInfoViewDagger.instance.getUserInfoViewCmp().inject(this);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void post(IRequest iRequest) {
        final String component = iRequest.getInfoKey().getComponent();
        final long uid = iRequest.getInfoKey().getUid();
        final Map<String, String> extraParams = iRequest.getInfoKey().getExtraParams();
        mILog.d(TAG, "post cmp=" + component + ", uid=" + uid + ", ext=" + UIVSUtil.flat(extraParams));

        final ArrayList<DBUserInfo> infos = new ArrayList<>();
        // onMemory fills infos only when it returns true; on false the list is not read.
        if (mIUIVSOperator.onMemory(component, uid, extraParams, infos)) {//成功获取内存中infos
            mILog.d(TAG, "onMemory cmp=" + component + ", uid=" + uid + ", ext=" + UIVSUtil.flat(extraParams));
            final ArrayList<IParticle> iParticles = set(infos, iRequest);
            iRequest.ready(iRequest, iParticles, iRequest.getUserInfoViews());
            return;
        }

        final ArrayList<IParticle> iParticles = new ArrayList<>();
        final long updatedTime = System.currentTimeMillis();
        // Placeholder infos are stamped with the current time and are shown until fetched infos
        // arrive through onInfos.
        final DBUserInfo defaultAvatarInfo = new DBUserInfo(null, 0, 0, component, uid, "AVATAR", null, null, null, 80, null, null, "circular", false, false, updatedTime, null);
        // An empty default nickname falls back to the uid as text, e.g. uid 1001 shows "1001".
        final DBUserInfo defaultNicknameInfo = new DBUserInfo(null, 0, 0, component, uid, "NAME", EntStringUtil.isEmpty(iRequest.getDefaultNickname()) ? String.valueOf(uid) : iRequest.getDefaultNickname(), null, "4", 0, "#000000", "#FFFFFFFF", null, false, false, updatedTime, null);

        {
            // Built and set in the same way as the loop in set, so reused views get the
            // placeholder data too.
            final IParticle iParticle = getIParticle(iRequest, defaultAvatarInfo);
            iParticle.setDbUserInfo(defaultAvatarInfo);
            iParticles.add(iParticle);
        }

        {
            final IParticle iParticle = getIParticle(iRequest, defaultNicknameInfo);
            iParticle.setDbUserInfo(defaultNicknameInfo);
            iParticles.add(iParticle);
        }

        // ready runs before the fetch is queued so the placeholders appear immediately rather than
        // after the buffer answers.
        iRequest.ready(iRequest, iParticles, iRequest.getUserInfoViews());

        // A request already pending does not queue a second fetch; it is served by the onInfos
        // that answers the first one.
        if (mIRequests.contains(iRequest)) {//已存在在请求集合中
            mILog.d(TAG, "post/already exit cmp=" + iRequest.getInfoKey().getComponent() + ", uid=" + iRequest.getInfoKey().getUid() + ", ext=" + UIVSUtil.flat(extraParams));
        } else {
            getIBuffer().postRequest(component, uid, extraParams, -1);
            mIRequests.add(iRequest);
        }

    }

    @Override
    public void add(IRequest iRequest) {
        if (mIRequests.contains(iRequest)) {//已存在在请求集合中
            mILog.d(TAG, "add IRequest/already exit cmp=" + iRequest.getInfoKey().getComponent() + ", uid=" + iRequest.getInfoKey().getUid() + ", ext=" + UIVSUtil.flat(iRequest.getInfoKey().getExtraParams()));
        } else {
            mILog.d(TAG, "add IRequest cmp=" + iRequest.getInfoKey().getComponent() + ", uid=" + iRequest.getInfoKey().getUid() + ", ext=" + UIVSUtil.flat(iRequest.getInfoKey().getExtraParams()));
            getIBuffer().postRequest(iRequest.getInfoKey().getComponent(), iRequest.getInfoKey().getUid(), iRequest.getInfoKey().getExtraParams(), -1);
            mIRequests.add(iRequest);
        }
    }

    @Override
    public void remove(IRequest iRequest) {
        mILog.d(TAG, "remove cmp=" + iRequest.getInfoKey().getComponent() + ",uid=" + iRequest.getInfoKey().getUid() + ", ext=" + iRequest.getInfoKey().getExtraParams());
        // After removal, onInfos no longer delivers to this request.
        mIRequests.remove(iRequest);
    }

    @Override
    public void onInfos(List<DBUserInfo> infos, Map<String, String> extraParams) {
        // Requires a non-empty list; the first element only supplies values for the log, while
        // matching uses the extraParams argument.
        final DBUserInfo head = infos.get(0);
        final String cmp = head.getComponentKey();
        final long uid = head.getUid();
        final String ext = head.getExtParamsString();
        mILog.d(TAG, "onInfos cmp=" + cmp + ", uid=" + uid + ", ext=" + ext);

        // Matched requests are removed from the pending set, so each is answered once and a later
        // post queues a new fetch.
        final Collection<IRequest> iRequests = getRequests(cmp, uid, extraParams);
        for (IRequest iRequest : iRequests) {
            //Set各个子视图
            final ArrayList<IParticle> iParticles = set(infos, iRequest);
            iRequest.ready(iRequest, iParticles, iRequest.getUserInfoViews());
        }

    }

    private IBuffer getIBuffer() {
        return mIBufferLazy.get();
    }

    /**
     * Reuses the first view in the request's collection whose type equals the info's type, else
     * asks the factory for a new one.
     */
    private IParticle getIParticle(IRequest iRequest, DBUserInfo info) {
        final Context context = iRequest.getLayoutInflater().getContext();
        final Collection<IParticle> userInfoViews = iRequest.getUserInfoViews();
        mILog.d(TAG, "getIParticle userInfoViews viewIds=" + Util.getViewIdString(userInfoViews));
        IParticle iParticle = null;//需要返回的iParticle

        if (userInfoViews != null && !userInfoViews.isEmpty()) {
            //在userInfoViews中查找需要返回的iParticle,存在则移除
            for (Iterator<IParticle> iterator = userInfoViews.iterator(); iterator.hasNext(); ) {
                final IParticle particle = iterator.next();
                if (EntStringUtil.equal(particle.getDbUserInfoType(), info.getType())) {
                    iParticle = particle;
                    // Removing the reused view from the request's own collection stops a second
                    // info of the same type in one pass from getting the same view.
                    iterator.remove();
                    break;
                }
            }
        }
        if (iParticle == null) {
            iParticle = mIFactory.get(context, info, null);
        }
        mILog.d(TAG, "getIParticle return viewId=" + iParticle.getView().getId());

        return iParticle;
    }

    @NonNull
    private ArrayList<IParticle> set(List<DBUserInfo> dbUserInfos, IRequest iRequest) {
        final ArrayList<IParticle> iParticles = new ArrayList<>();

        for (DBUserInfo subInfo : dbUserInfos) {
            try {
                final IParticle iParticle = getIParticle(iRequest, subInfo);
                iParticle.setDbUserInfo(subInfo);
                iParticles.add(iParticle);
            } catch (Exception pE) {
                mILog.w(TAG, EntLog.getMessage(pE), pE);
            }
        }
        return iParticles;
    }

    @NonNull
    private Collection<IRequest> getRequests(String cmp, long uid, Map<String, String> extraParams) {
        final Collection<IRequest> iRequests = new ArrayList<>();//需要返回的iRequests

        //在mIRequests中查找需要返回的iRequest,存在则移除
        for (Iterator<IRequest> iterator = mIRequests.iterator(); iterator.hasNext(); ) {
            final IRequest request = iterator.next();
            if (EntStringUtil.equal(request.getInfoKey().getComponent(), cmp) && request.getInfoKey().getUid() == uid && UIVSUtil.equal(request.getInfoKey().getExtraParams(), extraParams)) {//判断是否属于同种request
                iRequests.add(request);
                iterator.remove();
            }
        }

        return iRequests;
    }

    @dagger.Module
    public static final class Module {
        public Module() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Singleton
        @Provides
        IViewManagerG v() {
            return new ViewManagerG();
        }
    }
}
