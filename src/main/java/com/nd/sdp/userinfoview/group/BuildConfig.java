package com.nd.sdp.userinfoview.group;

/**
 * The group view library's build constants; its package names the group view's logger.
 */
public final class BuildConfig {
  public static final String APPLICATION_ID = "com.nd.sdp.userinfoview.group";
}
