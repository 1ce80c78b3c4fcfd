/*
 * Opens a vote's detail screen, passing the vote's id and title as intent extras.
 */
package com.nd.sdp.android.ndvote.module;

import android.content.Context;
import android.content.Intent;

import com.nd.sdp.android.ndvote.module.votedetail.VoteDetailActivity;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;

/**
 * Opens the vote screens.
 */
public class VoteNavigator {

    public static void openVoteDetail(Context context, VoteInfo voteInfo) {
        Intent intent = new Intent(context, VoteDetailActivity.class);
        // Only the id and title travel with the intent, not the whole VoteInfo.
        intent.putExtra(VoteDetailActivity.EXTRA_VOTE_ID, voteInfo.getId());
        intent.putExtra(VoteDetailActivity.EXTRA_VOTE_TITLE, voteInfo.getTitle());
        context.startActivity(intent);
    }
}
