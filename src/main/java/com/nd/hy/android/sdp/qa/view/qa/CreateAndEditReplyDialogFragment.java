/*
 * One dialog serves two modes, chosen by the argument key that newInstance stored. With
 * "edit_reply_vo" the text box is prefilled and the text goes to updateReply for that reply id;
 * otherwise "create_reply_vo" supplies the question id for createReply. Submit trims the text,
 * refuses empty text with a toast, and runs the request on the io scheduler with results on the
 * main thread. On success it posts "submit_reply_success" on the EventBus and dismisses; on
 * failure it shows the error message and stays open. A single subscription field blocks repeated
 * submits and is released when the view is destroyed.
 */
package com.nd.hy.android.sdp.qa.view.qa;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.sdp.qa.R;
import com.nd.hy.android.sdp.qa.service.DataLayer;
import com.nd.hy.android.sdp.qa.view.model.CreateReplyVo;
import com.nd.hy.android.sdp.qa.view.model.EditReplyVo;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Writes a new reply to a question, or edits one of the user's replies; once the server has it,
 * "submit_reply_success" is posted on the bus.
 */
public class CreateAndEditReplyDialogFragment extends DialogFragment {

    /**
     * Tag that callers show this dialog under, so ViewUtil.safeShowDialogFragment can skip a
     * second copy while one is shown.
     */
    public static final String TAG = CreateAndEditReplyDialogFragment.class.getSimpleName();

    /**
     * The request in flight; while it is still subscribed, further taps on submit are ignored.
     */
    private Subscription mSubscription;

    public static CreateAndEditReplyDialogFragment newInstance(CreateReplyVo createReplyVo) {
        return newInstance("create_reply_vo", createReplyVo);
    }

    public static CreateAndEditReplyDialogFragment newInstance(EditReplyVo editReplyVo) {
        return newInstance("edit_reply_vo", editReplyVo);
    }

    /**
     * Both public factories come through here, and the key they pass decides the mode, because
     * onCreateView and submit read the edit key first and fall back to the create key.
     */
    private static CreateAndEditReplyDialogFragment newInstance(String key, java.io.Serializable vo) {
        CreateAndEditReplyDialogFragment fragment = new CreateAndEditReplyDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(key, vo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ele_qa_dialog_reply, container, false);
        final EditText etContent = (EditText) view.findViewById(R.id.ele_qa_et_reply_content);
        // Null in create mode, which is how the click handler and submit tell the two modes apart.
        final EditReplyVo editReplyVo = (EditReplyVo) getArguments().getSerializable("edit_reply_vo");
        if (editReplyVo != null) {
            etContent.setText(editReplyVo.getContent());
        }
        view.findViewById(R.id.ele_qa_tv_reply_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first makes whitespace-only text count as empty: "  " becomes "", which
                // shows the toast and sends no request.
                String content = etContent.getText().toString().trim();
                if (content.isEmpty()) {
                    Toast.makeText(getActivity(), R.string.ele_qa_reply_empty, Toast.LENGTH_SHORT).show();
                    return;
                }
                submit(editReplyVo, content);
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        // After this, the success or error callbacks no longer run against a view that is gone.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    private void submit(EditReplyVo editReplyVo, String content) {
        // A request that has not finished is still subscribed, so a second tap returns here. After
        // success or error, RxJava marks the subscription unsubscribed, and a new submit is
        // allowed.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            return;
        }
        Observable<Void> request;
        if (editReplyVo != null) {
            request = DataLayer.getInstance().getQaService().updateReply(editReplyVo.getReplyId(), content);
        } else {
            CreateReplyVo createReplyVo = (CreateReplyVo) getArguments().getSerializable("create_reply_vo");
            request = DataLayer.getInstance().getQaService().createReply(createReplyVo.getQuestionId(), content);
        }
        mSubscription = request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                EventBus.postEvent("submit_reply_success");
                // Allowing state loss lets the dismiss go through even when the result arrives
                // after the activity has saved its state.
                dismissAllowingStateLoss();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // The error can arrive after the dialog is detached, when there is no activity to
                // build a toast with.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
