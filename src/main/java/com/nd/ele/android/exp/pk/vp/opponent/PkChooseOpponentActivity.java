package com.nd.ele.android.exp.pk.vp.opponent;

import android.content.Context;
import android.content.Intent;

import com.nd.component.PlainPageActivity;
import com.nd.ele.android.exp.pk.R;

/**
 * The PK opponent page in its plainest form (the PK and the proposed rival).
 */
public class PkChooseOpponentActivity extends PlainPageActivity {

    public static void launch(Context context, String pkId, String rivalId) {
        start(context, new Intent(context, PkChooseOpponentActivity.class).putExtra("pk_id", pkId).putExtra("rival_id", rivalId));
    }

    @Override
    protected int getTitleResId() {
        return R.string.ele_exp_pk_choose_opponent;
    }
}
