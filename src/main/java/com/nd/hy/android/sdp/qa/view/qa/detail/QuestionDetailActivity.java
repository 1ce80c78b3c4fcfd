/*
 * Opens the question detail screen for one QuestionItem. launch puts the item in the intent extras
 * under "question_info", which matches the @Restore key of questionInfo. The hosted fragment is
 * built by QuestionDetailFragment.newInstance from that field.
 */
package com.nd.hy.android.sdp.qa.view.qa.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.sdp.qa.view.base.BaseSingleFragmentActivity;
import com.nd.hy.android.sdp.qa.view.model.QuestionList;
import com.nd.sdp.imapp.fix.Hack;

public class QuestionDetailActivity extends BaseSingleFragmentActivity {

    @Restore("question_info")
    private QuestionList.QuestionItem questionInfo;

    public QuestionDetailActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static void launch(Context context, QuestionList.QuestionItem questionInfo) {

        // A null item only logs an error and starts nothing, so the caller gets no exception and
        // no screen opens.
        if (questionInfo == null) {
            Log.e(QuestionDetailActivity.class.getSimpleName(), "questionInfo is null.");
        } else {
            Intent intent = new Intent(context, QuestionDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("question_info", questionInfo);
            intent.putExtras(bundle);

            context.startActivity(intent);
        }
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }

    @Override
    protected Fragment onCreateFragment() {
        return QuestionDetailFragment.newInstance(questionInfo);
    }
}
