/*
 * Opens the PK answering page as a plain titled page, passing its PkContainerConfig as a
 * Serializable extra under the key pk_container_config.
 */
package com.nd.ele.android.exp.pk.vp.container.response;

import android.content.Context;
import android.content.Intent;

import com.nd.component.PlainPageActivity;
import com.nd.ele.android.exp.pk.R;

/**
 * The PK answering page in its plainest form (its config).
 */
public class PkContainerActivity extends PlainPageActivity {

    public static void launch(Context context, PkContainerConfig config) {
        start(context, new Intent(context, PkContainerActivity.class).putExtra("pk_container_config", config));
    }

    @Override
    protected int getTitleResId() {
        return R.string.ele_exp_pk_answer;
    }
}
