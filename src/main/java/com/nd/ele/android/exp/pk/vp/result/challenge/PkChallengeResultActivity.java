/*
 * Opens the PK challenge result page as a plain titled page. The record id goes under
 * pk_record_id, and the second overload also passes the user's latest answer time, as a string,
 * under user_latest_answer_time.
 */
package com.nd.ele.android.exp.pk.vp.result.challenge;

import android.content.Context;
import android.content.Intent;

import com.nd.component.PlainPageActivity;
import com.nd.ele.android.exp.pk.R;

/**
 * The PK challenge result page in its plainest form (the record, the user's latest answer time).
 */
public class PkChallengeResultActivity extends PlainPageActivity {

    /**
     * Omits the time extra altogether.
     */
    public static void launch(Context context, String recordId) {
        start(context, new Intent(context, PkChallengeResultActivity.class).putExtra("pk_record_id", recordId));
    }

    public static void launch(Context context, String recordId, String userLatestAnswerTime) {
        start(context, new Intent(context, PkChallengeResultActivity.class).putExtra("pk_record_id", recordId)
                .putExtra("user_latest_answer_time", userLatestAnswerTime));
    }

    @Override
    protected int getTitleResId() {
        return R.string.ele_exp_pk_result;
    }
}
