/*
 * Shows either a vote button or an already-voted note below a vote's options, and runs the submit
 * flow. A click asks the host listener for the current vote and the selected items, shows a toast
 * if nothing is selected or the id is empty, and otherwise hands both to its own VoteDoPresenter.
 * The presenter drives the progress dialog and calls back into onDoVoteResult, which stores the
 * result on the vote and passes the outcome to the listener; that is how the enclosing card learns
 * to redraw. Without a listener, clicks do nothing.
 */
package com.nd.sdp.android.ndvote.module.voteoption.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.VoteTracker;
import com.nd.sdp.android.ndvote.dialog.CircleLoadDialog;
import com.nd.sdp.android.ndvote.module.voteoption.presenter.VoteDoPresenter;
import com.nd.sdp.android.ndvote.util.ToastUtil2;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteResult;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

public class VoteDoVoteStatusView extends LinearLayout implements IVoteDoView {

    private Context context;

    private Button voteBtn;

    private TextView voteBtnEx;

    /**
     * Created per view in init, with this view acting as its IVoteDoView.
     */
    private VoteDoPresenter mPresenter;

    /**
     * Vote captured at click time; onDoVoteResult compares incoming results against it.
     */
    private VoteInfo mVoteInfo;

    /**
     * Built once in initView with cancelling disabled, so it stays up until hideProgress dismisses
     * it.
     */
    private CircleLoadDialog mDialog = null;

    private OnDoVoteStatusViewListener mListener;

    public VoteDoVoteStatusView(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public VoteDoVoteStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        mPresenter = new VoteDoPresenter(context, this);
        initView();
    }

    private void initView() {
        // With a non-null root and no attachToRoot argument, inflate attaches the layout to this
        // view.
        LayoutInflater.from(context).inflate(R.layout.ndvote_vote_option_dovote_layout, this);
        voteBtn = (Button) findViewById(R.id.ndvote_dovote_btn);
        voteBtnEx = (TextView) findViewById(R.id.ndvote_dovote_status_text);

        voteBtn.setOnClickListener(new OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View view) {
                doVote();
            }
        });

        initProgressDialog();

    }

    private void initProgressDialog() {
        if (mDialog == null) {
            mDialog = new CircleLoadDialog.Builder().setDialogDimen(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                    .setMessage(0)
                    .setCanceable(false)
                    .build(context);
        }
    }

    /**
     * Called by the card on each update; the voted state replaces the button with a note,
     * otherwise the prompt text is shown.
     */
    public void setVoted(boolean voted) {
        if (voted) {
            voteBtn.setVisibility(View.GONE);
            voteBtnEx.setText(R.string.ndvote_do_voted_already);
        } else {
            voteBtn.setVisibility(View.VISIBLE);
            voteBtnEx.setText(R.string.ndvote_do_vote_hit_text);
        }
    }


    public void setDoVoteListener(OnDoVoteStatusViewListener listener) {
        mListener = listener;
    }

    private void doVote() {

        // The listener is the only source of the vote and the selection, so without one a click
        // has no effect.
        if (mListener != null) {
            mVoteInfo = mListener.getVoteInfo();
            // The presenter gets the same VoteInfo object, so its success path updates what this
            // view and the card hold.
            mPresenter.setVoteInfo(mVoteInfo);

            String voteId = mVoteInfo.getId();
            List<VoteItem> selectedOptions = mListener.getSelectedOptions();
            // Checked here because submitVote returns without feedback on an empty list; here the
            // user gets a prompt toast instead.
            if (selectedOptions == null || selectedOptions.size() <= 0 || TextUtils.isEmpty(voteId)) {
                ToastUtil2.showToast(context, R.string.ndvote_do_vote_uncheck_text);
                return;
            }
            mPresenter.submitVote(voteId, selectedOptions);
            // Tracking runs once submission has started, before any result arrives, so it counts
            // attempts.
            VoteTracker.trackDoVote(context);
            return;
        }
    }

    @Override
    public void showProgress(String msg) {
        mDialog.show(msg);
    }

    @Override
    public void hideProgress() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onDoVoteResult(boolean isSuccess, String voteId, VoteResult voteResult, String message) {
        // The toast is shown for every result, even one whose vote id no longer matches.
        ToastUtil2.showToast(context, message);
        // Ignores results for a vote other than the one captured at click, for example if the card
        // was rebound while the request ran.
        if (TextUtils.isEmpty(voteId) || mVoteInfo == null || !voteId.equals(mVoteInfo.getId())) {
            return;
        }
        if (isSuccess) {
            // On success the presenter has already set this result on the same object, so this
            // sets it again.
            mVoteInfo.setResult(voteResult);
        }
        if (mListener != null) {
            mListener.onDoVoteResult(isSuccess, mVoteInfo);
        }


    }


    /**
     * Host contract: supplies the vote and the selection on click and receives the outcome;
     * VoteView implements it to redraw its card.
     */
    public interface OnDoVoteStatusViewListener {
        VoteInfo getVoteInfo();

        List<VoteItem> getSelectedOptions();

        void onDoVoteResult(boolean isSuccess, VoteInfo voteInfo);
    }

}
