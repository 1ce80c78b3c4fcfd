package com.nd.sdp.android.ndvote.module.votedetail;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The vote detail screen in its plainest form: the vote it was opened for.
 */
public class VoteDetailActivity extends Activity {

    public static final String EXTRA_VOTE_ID = "vote_id";
    public static final String EXTRA_VOTE_TITLE = "vote_title";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra(EXTRA_VOTE_TITLE) + "\n" + getIntent().getStringExtra(EXTRA_VOTE_ID));
        setContentView(text);
    }
}
