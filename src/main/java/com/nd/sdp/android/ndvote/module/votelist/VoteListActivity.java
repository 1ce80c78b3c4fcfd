/*
 * Lists the votes as cards and keeps that list in step with deletions. On creation it registers on
 * the default EventBus, asks VoteDataRepository for the votes and, on success, inflates one
 * VoteView per vote; on failure it shows the error as a toast. Each card is tagged with its vote
 * id, and that tag is how a later DeleteEvent finds the card to remove. Registration in onCreate
 * is paired with unregistration in onDestroy.
 */
package com.nd.sdp.android.ndvote.module.votelist;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.module.VoteDataRepository;
import com.nd.sdp.android.ndvote.module.VoteErrorHelper;
import com.nd.sdp.android.ndvote.module.VoteResultCallback;
import com.nd.sdp.android.ndvote.module.voteevent.DeleteEvent;
import com.nd.sdp.android.ndvote.module.votelist.view.VoteView;
import com.nd.sdp.android.ndvote.util.ToastUtil2;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * The votes as VoteView cards. A card whose vote is gone from the server (DeleteEvent) is removed.
 */
public class VoteListActivity extends Activity {

    /**
     * The container the cards are added to and removed from.
     */
    private ViewGroup mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ndvote_vote_list);
        mList = (ViewGroup) findViewById(R.id.ndvote_vote_list);
        // Registering before the list request means a DeleteEvent posted while the votes are
        // loading still reaches this screen.
        EventBus.getDefault().register(this);
        VoteDataRepository.getInstance().getVoteList(new VoteResultCallback<List<VoteInfo>>() {
            @Override
            public void onResult(boolean isOk, List<VoteInfo> result, DaoException ex) {
                if (!isOk) {
                    ToastUtil2.showToast(VoteListActivity.this, VoteErrorHelper.getErrorMessage(ex));
                    return;
                }
                // The result is added in its given order, so the screen shows votes in the order
                // the repository returned them.
                for (VoteInfo vote : result) {
                    VoteView card = (VoteView) LayoutInflater.from(VoteListActivity.this)
                            .inflate(R.layout.ndvote_vote_list_card, mList, false);
                    // The vote id as tag is the lookup key for onEventMainThread; findViewWithTag
                    // compares tags with equals, so the id string matches even when it is a
                    // different instance.
                    card.setTag(vote.getId());
                    card.setVoteInfo(vote);
                    mList.addView(card);
                }
            }
        });
    }

    /**
     * EventBus calls this on the main thread, so it can touch the views directly; an id with no
     * card, such as one already removed, does nothing.
     */
    public void onEventMainThread(DeleteEvent event) {
        View card = mList.findViewWithTag(event.getVoteId());
        if (card != null) {
            mList.removeView(card);
        }
    }

    @Override
    protected void onDestroy() {
        // Without this, the bus would keep a reference to the destroyed screen and still deliver
        // events to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
