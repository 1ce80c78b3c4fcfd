/*
 * Lets the user write a question and post it. afterCreate looks up the views, wires the click
 * handlers and shows the target name from the restored CreateQuestionVo. Tapping the title opens
 * QuestionSearchDialogFragment, whose onConfirm callback stores questionTitle and enables the post
 * button only for a non-empty title. Posting copies the title and the content text into the vo and
 * calls the QA service's createQuestion. On success it posts a sticky "submit_question_success"
 * event and finishes the activity; on failure it shows the error message.
 */
package com.nd.hy.android.sdp.qa.view.qa.ask;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.sdp.qa.R;
import com.nd.hy.android.sdp.qa.view.base.BaseFragment;
import com.nd.hy.android.sdp.qa.view.model.CreateQuestionVo;
import com.nd.hy.android.sdp.qa.view.qa.search.QuestionSearchDialogFragment;
import com.nd.hy.android.sdp.qa.view.utils.InputMethodManageUtil;
import com.nd.hy.android.sdp.qa.view.utils.ViewUtil;
import com.nd.sdp.imapp.fix.Hack;

import rx.functions.Action1;

public class CreateQuestionFragment extends BaseFragment implements View.OnClickListener, QuestionSearchDialogFragment.OnConfirmListener {

    /**
     * Cap on the content length in characters: the LengthFilter enforces it, and it is also the
     * threshold for the too-long warning.
     */
    private static final int CONTENT_MAX_WORD = 2000;

    private ImageView mIvBack;

    private TextView mTvPost;

    private TextView mTvSource;

    private TextView mTvTitle;

    private EditText mEtContent;

    @Restore("create_question_vo")
    private CreateQuestionVo createQuestionVo;

    /**
     * Last non-empty title confirmed in the search dialog, null until one is confirmed; it is also
     * passed back into the dialog when the dialog is reopened.
     */
    private String questionTitle;

    public CreateQuestionFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static CreateQuestionFragment newInstance(CreateQuestionVo createQuestionVo) {

        CreateQuestionFragment qaFragment = new CreateQuestionFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("create_question_vo", createQuestionVo);
        qaFragment.setArguments(bundle);

        return qaFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_qa_fragment_create_question;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // initView has to run first, because initEvent and showTargetName both dereference the
        // view fields it assigns.
        initView();
        initEvent();

        showTargetName();
    }

    private void showTargetName() {
        // With no vo, or an empty target name, the layout's default source text stays.
        if (createQuestionVo != null && !TextUtils.isEmpty(createQuestionVo.getTargetName())) {
            mTvSource.setText(createQuestionVo.getTargetName());
        }
    }

    private void initEvent() {
        mIvBack.setOnClickListener(this);
        mTvPost.setOnClickListener(this);
        mTvTitle.setOnClickListener(this);
    }

    private void initView() {
        mIvBack = (ImageView) getViewWithoutButterKnife(R.id.ele_qa_iv_cancel);
        mTvPost = (TextView) getViewWithoutButterKnife(R.id.ele_qa_tv_right_post);

        mTvSource = (TextView) getViewWithoutButterKnife(R.id.tv_source);
        mTvTitle = (TextView) getViewWithoutButterKnife(R.id.tv_question_title);
        mEtContent = (EditText) getViewWithoutButterKnife(R.id.et_question_content);

        // The filter drops any input past 2000 characters, so the text can reach the cap but not
        // exceed it.
        InputFilter[] filters = {new InputFilter.LengthFilter(CONTENT_MAX_WORD)};
        mEtContent.setFilters(filters);
        mEtContent.addTextChangedListener(new TextWatcher() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The filter holds the length at 2000 or below, so this is true only when the text
                // sits exactly at the cap.
                if (s.length() >= CONTENT_MAX_WORD) {
                    showMessage(getString(R.string.ele_qa_content_too_long));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.ele_qa_iv_cancel) {
            // Hides the keyboard before going back, so it does not stay open once this screen is
            // gone.
            InputMethodManageUtil.hideSoftInput(getContext(), mEtContent);
            getActivity().onBackPressed();
        } else if (viewId == R.id.ele_qa_tv_right_post) {
            postQuestion();
        } else if (viewId == R.id.tv_question_title) {
            // The dialog is built lazily through the builder, and this fragment is set as its
            // confirm listener, so the chosen title comes back through onConfirm below.
            ViewUtil.safeShowDialogFragment(getChildFragmentManager(), new ViewUtil.IDialogBuilder<QuestionSearchDialogFragment>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public QuestionSearchDialogFragment build() {
                    QuestionSearchDialogFragment dialogFragment = QuestionSearchDialogFragment.newInstance(questionTitle);
                    dialogFragment.setConfirmListener(CreateQuestionFragment.this);

                    return dialogFragment;
                }
            }, QuestionSearchDialogFragment.TAG);
        }
    }

    private void postQuestion() {
        // buildQuestionVo fills in and returns the field's vo, so this local refers to the same
        // object as the field.
        CreateQuestionVo createQuestionVo = buildQuestionVo();

        // The first action handles the success emission from createQuestion, and the second
        // handles any error.
        bindLifecycle(getDataLayer().getQaService().createQuestion(createQuestionVo))
                .subscribe(new Action1<Void>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void call(Void aVoid) {
                        showMessage(getString(R.string.ele_qa_submit_success));
                        InputMethodManageUtil.hideSoftInput(getContext(), mEtContent);

                        EventBus.postEventSticky("submit_question_success");
                        getActivity().finish();
                    }
                }, new Action1<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {
                        showMessage(throwable.getMessage());
                    }
                });
    }

    private CreateQuestionVo buildQuestionVo() {
        // Without a launched vo, a fresh one is created and kept in the field, so later posts
        // reuse it.
        if (createQuestionVo == null) {
            createQuestionVo = new CreateQuestionVo();
        }

        // The title comes from the last confirmed dialog value, not from mTvTitle, whose text may
        // be the hint.
        createQuestionVo.setTitle(questionTitle);
        createQuestionVo.setContent(mEtContent.getText().toString());

        return createQuestionVo;
    }


    @Override
    public void onConfirm(String content) {
        // An empty confirm resets the label to the hint and disables posting, but leaves
        // questionTitle at its previous value.
        if (TextUtils.isEmpty(content)) {
            mTvTitle.setText(R.string.ele_qa_question_title_hint);
            mTvTitle.setTextColor(getResources().getColor(R.color.color5));
            mTvPost.setEnabled(false);
        } else {
            questionTitle = content;
            mTvTitle.setText(content);
            mTvTitle.setTextColor(getResources().getColor(R.color.color1));
            mTvPost.setEnabled(true);
        }
    }
}
