/*
 * Writes the vote screens' usage events as fixed debug log lines under one tag.
 */
package com.nd.sdp.android.ndvote;

import android.content.Context;
import android.util.Log;

/**
 * The vote screens' usage statistics, written to the log.
 */
public class VoteTracker {

    private static final String TAG = "VoteTracker";

    public static void trackVoteEnd() {
        Log.d(TAG, "open ended vote");
    }

    public static void trackVoteOngoing() {
        Log.d(TAG, "open ongoing vote");
    }

    /**
     * The context is accepted but not used.
     */
    public static void trackDoVote(Context context) {
        Log.d(TAG, "do vote");
    }
}
