package com.nd.sdp.android.ndvote.module.voteoption.view;

import com.nd.sdp.android.ndvotesdk.bean.vote.VoteResult;

/**
 * The view that casts a vote, as VoteDoPresenter drives it.
 */
public interface IVoteDoView {

    void showProgress(String msg);

    void hideProgress();

    void onDoVoteResult(boolean isSuccess, String voteId, VoteResult voteResult, String message);
}
