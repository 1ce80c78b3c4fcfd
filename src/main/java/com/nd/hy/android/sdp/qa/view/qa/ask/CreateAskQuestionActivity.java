/*
 * Opens the question-creation screen: launch packs a CreateQuestionVo into the intent extras under
 * "create_question_vo", and the one fragment this activity hosts is built by
 * CreateQuestionFragment.newInstance from the createQuestionVo field, whose @Restore key matches
 * that extra name.
 */
package com.nd.hy.android.sdp.qa.view.qa.ask;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.sdp.qa.view.base.BaseSingleFragmentActivity;
import com.nd.hy.android.sdp.qa.view.model.CreateQuestionVo;
import com.nd.sdp.imapp.fix.Hack;

public class CreateAskQuestionActivity extends BaseSingleFragmentActivity {

    @Restore("create_question_vo")
    private CreateQuestionVo createQuestionVo;

    public CreateAskQuestionActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static void launch(Context context, CreateQuestionVo createQuestionVo) {
        Intent intent = new Intent(context, CreateAskQuestionActivity.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable("create_question_vo", createQuestionVo);
        intent.putExtras(bundle);

        context.startActivity(intent);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }

    @Override
    protected Fragment onCreateFragment() {
        // A null createQuestionVo is handed on as is; the fragment then makes a new vo of its own
        // when the user posts.
        return CreateQuestionFragment.newInstance(createQuestionVo);
    }
}
