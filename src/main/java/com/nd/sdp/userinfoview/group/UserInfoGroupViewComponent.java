package com.nd.sdp.userinfoview.group;

import com.nd.smartcan.appfactory.component.ComponentBase;

/**
 * The user info views' component (com.nd.sdp.component.userinfo-view-single-app): a library that
 * other screens call through UserInfoViewDagger and UserInfoGroupDagger; it has no pages.
 */
public class UserInfoGroupViewComponent extends ComponentBase {
}
