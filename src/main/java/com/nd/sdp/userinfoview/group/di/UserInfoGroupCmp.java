/*
 * Dagger component for the group views. manager() serves IGroupViewManager built from the two
 * listed modules, and the inject methods fill the injected fields of the manager, of each
 * UserInfoGroupView and of each MyRequest.
 */
package com.nd.sdp.userinfoview.group.di;

import com.nd.sdp.userinfoview.group.IGroupViewManager;
import com.nd.sdp.userinfoview.group.internal.GroupViewManager;
import com.nd.sdp.userinfoview.group.internal.UserInfoGroupView;

import javax.inject.Singleton;

import dagger.Component;

@Singleton
@Component(modules = {GroupViewManager.Module.class, UserInfoGroupModule.class})
public interface UserInfoGroupCmp {
    IGroupViewManager manager();

    void inject(GroupViewManager groupViewManager);

    void inject(UserInfoGroupView userInfoGroupView);

    void inject(GroupViewManager.MyRequest myRequest);
}
