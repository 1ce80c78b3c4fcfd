package com.nd.android.playingreward.view.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the reward screens.
 */
public class RewardBaseActivity extends AppCompatActivity {
}
