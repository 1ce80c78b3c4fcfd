package com.nd.module_im.group.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.nd.module_im.R;

/**
 * The group settings screen: opens with the group's id and shows it.
 */
public class GroupSettingActivity extends Activity {

    public static final String KEY_GID = "gid";

    public static void start(Activity activity, long gid) {
        activity.startActivity(new Intent(activity, GroupSettingActivity.class).putExtra(KEY_GID, gid));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.im_group_setting);
        TextView text = new TextView(this);
        text.setText(getString(R.string.im_group_setting_gid, getIntent().getLongExtra(KEY_GID, 0)));
        setContentView(text);
    }
}
