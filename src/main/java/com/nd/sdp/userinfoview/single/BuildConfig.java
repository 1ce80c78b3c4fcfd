package com.nd.sdp.userinfoview.single;

import com.nd.sdp.imapp.fix.Hack;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.nd.sdp.userinfoview.single";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 50;
  public static final String VERSION_NAME = "0.5.0.singleview";
  public static final String mGitHeadSha = "f908fc071d80d8a4216bc446a6bbef64306d7f0c";
  public static final String mGitHeadShortSha = "f908fc0";
  public static final String mGitRevision = "152";
  public static final String mPomVersion = "50";
  public static final String mSdpBuildBranch = "master";
  public static final String mVersionName = "0.5.0.singleview";

  public BuildConfig() {
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }
}
