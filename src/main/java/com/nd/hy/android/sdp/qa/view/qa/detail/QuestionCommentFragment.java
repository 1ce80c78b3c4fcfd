/*
 * Fragment that only inflates the question comment layout; afterCreate adds nothing, so the screen
 * shows just what that layout defines.
 */
package com.nd.hy.android.sdp.qa.view.qa.detail;

import android.os.Bundle;

import com.nd.hy.android.sdp.qa.R;
import com.nd.hy.android.sdp.qa.view.base.BaseFragment;
import com.nd.sdp.imapp.fix.Hack;

public class QuestionCommentFragment extends BaseFragment {

    public QuestionCommentFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_qa_fragment_question_comment;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {


    }
}
