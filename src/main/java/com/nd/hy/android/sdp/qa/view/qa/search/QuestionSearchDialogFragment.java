/*
 * Shows a single text box prefilled with the title passed to newInstance. On confirm it hands the
 * trimmed text to the listener and closes. The listener is set through a plain setter and is not
 * kept in the arguments, so a dialog rebuilt by the system has no listener until one is set again.
 * With no listener, confirm only closes the dialog.
 */
package com.nd.hy.android.sdp.qa.view.qa.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.nd.hy.android.sdp.qa.R;

/**
 * Where the question's title is written: it opens with the current title and confirms the text
 * to the listener.
 */
public class QuestionSearchDialogFragment extends DialogFragment {

    /**
     * Tag for callers to show this dialog under.
     */
    public static final String TAG = QuestionSearchDialogFragment.class.getSimpleName();

    private OnConfirmListener mConfirmListener;

    public static QuestionSearchDialogFragment newInstance(String title) {
        QuestionSearchDialogFragment fragment = new QuestionSearchDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setConfirmListener(OnConfirmListener confirmListener) {
        mConfirmListener = confirmListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ele_qa_dialog_question_search, container, false);
        final EditText etTitle = (EditText) view.findViewById(R.id.ele_qa_et_search_title);
        // A null title leaves the box empty.
        etTitle.setText(getArguments().getString("title"));
        view.findViewById(R.id.ele_qa_tv_search_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mConfirmListener != null) {
                    // The trimmed text may be empty; here it is passed on to the listener rather
                    // than refused.
                    mConfirmListener.onConfirm(etTitle.getText().toString().trim());
                }
                dismiss();
            }
        });
        return view;
    }

    public interface OnConfirmListener {
        void onConfirm(String content);
    }
}
