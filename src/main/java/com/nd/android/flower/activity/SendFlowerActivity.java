package com.nd.android.flower.activity;

import com.nd.component.PlainPageActivity;

/**
 * The send flower page (cmp://com.nd.social.flower/sendFlower) in its plainest form.
 */
public class SendFlowerActivity extends PlainPageActivity {
}
