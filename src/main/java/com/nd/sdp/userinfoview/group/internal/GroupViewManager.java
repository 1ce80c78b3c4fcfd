/*
 * Creates and rebinds group views that show user info for a component key and uid. Each view owns
 * a `MyRequest` built around an `InfoKey`; the manager posts that request to the shared
 * `IViewManagerG` and keeps a view-to-request map of registered views, so `remove` and `add` can
 * detach and reattach a request without rebuilding the view. When `IViewManagerG` calls
 * `MyRequest.ready`, the request forwards the new particles to its view and accumulates them, so a
 * rebind can carry the existing particles into the replacement request. One instance exists per
 * process, created by `Module.managerImpl`, and its fields are injected in the constructor.
 */
package com.nd.sdp.userinfoview.group.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.nd.ent.EntStringUtil;
import com.nd.ent.ILog;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.userinfoview.group.IGroupViewManager;
import com.nd.sdp.userinfoview.group.IUserInfoGroupView;
import com.nd.sdp.userinfoview.group.R;
import com.nd.sdp.userinfoview.group.di.UserInfoGroupDagger;
import com.nd.sdp.userinfoview.sdk.InfoKey;
import com.nd.sdp.userinfoview.sdk.UIVException;
import com.nd.sdp.userinfoview.sdk.di.AppContext;
import com.nd.sdp.userinfoview.sdk.util.UIVSUtil;
import com.nd.sdp.userinfoview.single.for_group.IViewManagerG;
import com.nd.sdp.userinfoview.single.internal.view.types.IParticle;

import dagger.Provides;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

public class GroupViewManager implements IGroupViewManager {

  private static final String TAG = "GroupViewManager";
  /**
   * Membership here decides whether `add` and `remove` call `IViewManagerG`, which keeps a view
   * from being registered twice or removed when absent.
   */
  private final Map<IUserInfoGroupView, MyRequest> mMyRequests = new HashMap<>();

  @AppContext
  @Inject
  Context mContext;
  @Inject
  IViewManagerG mIViewManagerG;
  @Inject
  ILog mILog;

  /**
   * Injection must come first: every validation error below reads its message from `mContext`, and
   * every path uses `mILog` and `mIViewManagerG`.
   */
  private GroupViewManager() {
    UserInfoGroupDagger.instance.getUserInfoGroupCmp().inject(this);
    if (Boolean.FALSE) {System.out.println(Hack.class);}
  }

  @NonNull
  @Override
  public IUserInfoGroupView getGroupView(Context context, String componentKey, long uid, Map<String, String> extraParams, int width, @Nullable View insertView) {
    // Same as the full overload with no default nickname.
    return getGroupView(context, componentKey, uid, extraParams, width, insertView, null);
  }

  @Override
  public void bindGroupView(IUserInfoGroupView groupView, String componentKey, long uid, Map<String, String> extraParams, int width, @Nullable View insertView) {
    bindGroupView(groupView, componentKey, uid, extraParams, width, insertView, null);
  }

  @SuppressWarnings("WeakerAccess")
  @NonNull
  @Override
  public IUserInfoGroupView getGroupView(Context context, String componentKey, long uid, Map<String, String> extraParams, int width, View insertView, @Nullable String defaultNickName) {
    // All checks run before any state changes, so a rejected call leaves the map and
    // `IViewManagerG` untouched. Messages use the injected app context because the caller's
    // context may be the null value being reported.
    if (context == null) {
      throw new UIVException(mContext.getString(R.string.uivs_error_context_can_not_be_null));
    }
    if (EntStringUtil.isEmpty(componentKey)) {
      throw new UIVException(mContext.getString(com.nd.sdp.userinfoview.single.R.string.uivs_error_component_can_not_be_empty));
    }
    if (!UIVSUtil.validateUid(uid)) {
      throw new UIVException(mContext.getString(R.string.uivs_error_illegal_uid));
    }
    // A new view must own its insert view, so any existing parent is refused.
    if (insertView != null && insertView.getParent() != null) {
      throw new UIVException(mContext.getString(R.string.uivs_error_insert_view_have_a_illegal_parent));
    }

    extraParams = UIVSUtil.getUnmodifiableCopyMap(extraParams);
    mILog.d(TAG, "getGroupView cmp=" + componentKey + ", uid=" + uid + ", ext=" + UIVSUtil.flat(extraParams));

    // The view is created first because `MyRequest` takes its `LayoutInflater` from the view's
    // context. The view is linked to the request and entered in the map before posting, so
    // `remove` can find it.
    UserInfoGroupView userInfoGroupView = new UserInfoGroupView(context, insertView, width);
    MyRequest myRequest = new MyRequest(new InfoKey(componentKey, uid, extraParams), defaultNickName, userInfoGroupView, null);
    userInfoGroupView.setMyRequest(myRequest);
    mMyRequests.put(userInfoGroupView, myRequest);

    mIViewManagerG.post(myRequest);

    return userInfoGroupView;
  }

  @SuppressWarnings("WeakerAccess")
  @Override
  public void bindGroupView(IUserInfoGroupView groupView, String componentKey, long uid, Map<String, String> extraParams, int width, @Nullable View insertView, @Nullable String defaultNickName) {
    if (groupView == null) {
      throw new UIVException(mContext.getString(R.string.uivs_error_group_view_can_not_be_null));
    }
    if (EntStringUtil.isEmpty(componentKey)) {
      throw new UIVException(mContext.getString(com.nd.sdp.userinfoview.single.R.string.uivs_error_component_can_not_be_empty));
    }
    if (!UIVSUtil.validateUid(uid)) {
      throw new UIVException(mContext.getString(R.string.uivs_error_illegal_uid));
    }
    // Unlike `getGroupView`, an insert view already attached to this same group view is accepted,
    // so a rebind may keep its insert view.
    if (insertView != null && insertView.getParent() != null && insertView.getParent() != groupView.getView()) {
      throw new UIVException(mContext.getString(R.string.uivs_error_insert_view_have_a_illegal_parent));
    }

    extraParams = UIVSUtil.getUnmodifiableCopyMap(extraParams);
    mILog.d(TAG, "bindGroupView viewId=" + groupView.getView().getId() + ", cmp=" + componentKey + ", uid=" + uid + ", ext=" + UIVSUtil.flat(extraParams));

    // Only views made by `getGroupView` can be bound; any other `IUserInfoGroupView`
    // implementation fails this cast with a `ClassCastException`.
    UserInfoGroupView userInfoGroupView = (UserInfoGroupView) groupView;
    // The old request is dropped from the map and from `IViewManagerG` before the new one is
    // posted, so results for the old key cannot reach this view. The new request is not put in
    // `mMyRequests`, so a later `remove` skips this view until `add` registers it.
    mMyRequests.remove(groupView);
    MyRequest oldMyRequest = userInfoGroupView.getMyRequest();
    mIViewManagerG.remove(oldMyRequest);

    userInfoGroupView.setInsertView(insertView);
    userInfoGroupView.setWidth(width);

    // Passing the old request's particles lets the new request start with the views already
    // created for this group view.
    MyRequest myRequest = new MyRequest(new InfoKey(componentKey, uid, extraParams), defaultNickName, userInfoGroupView, oldMyRequest.getUserInfoViews());
    userInfoGroupView.setMyRequest(myRequest);
    mIViewManagerG.post(myRequest);
  }

  void remove(UserInfoGroupView groupView) {
    // Null views, unregistered views and repeated calls do nothing.
    if (groupView != null) {
      if (mMyRequests.containsKey(groupView)) {
        MyRequest myRequest = groupView.getMyRequest();
        mMyRequests.remove(groupView);
        mILog.d(TAG, "remove viewId=" + groupView.getView().getId() + ", cmp=" + myRequest.getInfoKey().getComponent() + ", uid=" + myRequest.getInfoKey().getUid() + ", ext=" + myRequest.getInfoKey().getExtraParams());
        mIViewManagerG.remove(myRequest);
      }
    }
  }

  /**
   * Re-registers the view's current request through `IViewManagerG.add`, not `post`. A view that
   * is already present is only logged. A non-null argument must be a `UserInfoGroupView`, or the
   * cast fails.
   */
  public void add(IUserInfoGroupView groupView) {
    if (groupView != null) {
      MyRequest myRequest = ((UserInfoGroupView) groupView).getMyRequest();
      if (!mMyRequests.containsKey(groupView)) {
        mILog.d(TAG, "add viewId=" + groupView.getView().getId() + ", cmp=" + myRequest.getInfoKey().getComponent() + ", uid=" + myRequest.getInfoKey().getUid() + ", ext=" + UIVSUtil.flat(myRequest.getInfoKey().getExtraParams()));
        mMyRequests.put(groupView, myRequest);
        mIViewManagerG.add(myRequest);
      } else {
        mILog.d(TAG, "add/exits viewId=" + groupView.getView().getId() + ", cmp=" + myRequest.getInfoKey().getComponent() + ", uid=" + myRequest.getInfoKey().getUid() + ", ext=" + UIVSUtil.flat(myRequest.getInfoKey().getExtraParams()));
      }
    }
  }

  @dagger.Module
  public static final class Module {
    /**
     * This sentinel tells "not created yet" apart from a stored manager. `instance` is static, so
     * every `Module` object returns the same `GroupViewManager`.
     */
    private static final Object UNINITIALIZED = new Object();
    @SuppressLint("StaticFieldLeak")
    private static volatile Object instance = Module.UNINITIALIZED;

    public Module() {
      if (Boolean.FALSE) {System.out.println(Hack.class);}
    }

    @Provides
    @Singleton
    IGroupViewManager manager() {
      // Delegating here makes the interface binding and the implementation binding resolve to one
      // object.
      return managerImpl();
    }

    @Provides
    @Singleton
    GroupViewManager managerImpl() {
      // lazily created process-wide instance (double-checked locking)
      Object result = instance;
      // The first volatile read skips the lock once the manager exists. The second read under the
      // lock stops two threads that both saw the sentinel from each creating a manager.
      if (result == UNINITIALIZED) {
        synchronized (this) {
          result = instance;
          if (result == UNINITIALIZED) {
            result = new GroupViewManager();
            instance = result;
          }
        }
      }
      return (GroupViewManager) result;
    }
  }

  public static final class MyRequest implements IViewManagerG.IRequest {
    private static final String TAG = "MyRequest";
    /**
     * Particles gathered for this view: seeded from the previous request on a rebind, then
     * extended by each `ready` callback.
     */
    private final Collection<IParticle> mUserInfoViews;
    private final InfoKey mInfoKey;
    private final String mDefaultNickname;
    private final LayoutInflater mLayoutInflater;
    private final UserInfoGroupView mGroupView;

    @SuppressWarnings("WeakerAccess")
    @Inject
    ILog mILog;

    private MyRequest(InfoKey infoKey, String defaultNickname, UserInfoGroupView groupView, @Nullable Collection<IParticle> userInfoViews) {
      this.mDefaultNickname = defaultNickname;

      // Fills `mILog`. Because this constructor calls the component, a `MyRequest` can only be
      // built once `UserInfoGroupDagger` holds a component.
      UserInfoGroupDagger.instance.getUserInfoGroupCmp().inject(this);
      mInfoKey = infoKey;
      mLayoutInflater = LayoutInflater.from(groupView.getContext());
      mGroupView = groupView;
      // A fresh list is used, so later changes to the previous request's collection do not reach
      // this one.
      mUserInfoViews = new ArrayList<>();

      if (userInfoViews != null && !userInfoViews.isEmpty()) {
        mUserInfoViews.addAll(userInfoViews);
      }
      if (Boolean.FALSE) {System.out.println(Hack.class);}
    }

    @Override
    public InfoKey getInfoKey() {
      return mInfoKey;
    }

    @Override
    public LayoutInflater getLayoutInflater() {
      return mLayoutInflater;
    }

    @Override
    public String getDefaultNickname() {
      return mDefaultNickname;
    }

    @NonNull
    @Override
    public Collection<IParticle> getUserInfoViews() {
      // Returns the live list, not a copy, so a caller sees particles added later by `ready`.
      return mUserInfoViews;
    }

    /**
     * @param userInfoViews 新增
     * @param userInfoViewsOfLeftForDelete 待删除的
     */
    @Override
    public void ready(IViewManagerG.IRequest iRequest, @NonNull List<IParticle> userInfoViews, @NonNull Collection<IParticle> userInfoViewsOfLeftForDelete) {
      // The view handles the new particles and the ones to delete first, and only then are the new
      // ones appended. Particles passed for deletion are not taken out of `mUserInfoViews` here.
      mGroupView.ready(iRequest, userInfoViews, userInfoViewsOfLeftForDelete);
      mUserInfoViews.addAll(userInfoViews);
    }
  }
}
