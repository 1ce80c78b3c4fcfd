package com.nd.commonResource.activity;

import com.nd.sdp.android.common.res.CommonBaseCompatActivity;

/**
 * Stand-in for the maker's social base activity.
 */
public class SocialBaseCompatActivity extends CommonBaseCompatActivity {
}
