/*
 * Submits a user's chosen options for one vote through the shared data repository and reports the
 * outcome to an IVoteDoView. The caller sets the vote with setVoteInfo before submitVote, because
 * the success path writes the returned result into that object. The view shows progress during the
 * call and then gets a success or error message. Both outcomes are also broadcast through
 * VoteComponent, and a vote the server reports as not found also posts a DeleteEvent on EventBus.
 */
package com.nd.sdp.android.ndvote.module.voteoption.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.VoteComponent;
import com.nd.sdp.android.ndvote.module.VoteDataRepository;
import com.nd.sdp.android.ndvote.module.VoteErrorHelper;
import com.nd.sdp.android.ndvote.module.VoteResultCallback;
import com.nd.sdp.android.ndvote.module.voteevent.DeleteEvent;
import com.nd.sdp.android.ndvote.module.voteoption.view.IVoteDoView;
import com.nd.sdp.android.ndvote.util.ResourceUtil;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteResult;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.frame.exception.DaoException;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class VoteDoPresenter {

    private IVoteDoView view;
    private VoteDataRepository dataRepository;

    private Context context;

    private VoteInfo voteInfo;

    public VoteDoPresenter(Context ctx, IVoteDoView view) {
        this.context = ctx;
        this.view = view;
        // The repository is taken from the singleton holder once, at construction.
        dataRepository = VoteDataRepository.getInstance().getRepository();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void setVoteInfo(VoteInfo voteInfo) {
        this.voteInfo = voteInfo;
    }

    public void submitVote(final String voteId, List<VoteItem> voteItems) {
        // An empty selection or a missing view returns silently: no progress is shown and no
        // callback follows.
        if (voteItems == null || voteItems.size() <= 0 || view == null) {
            return;
        }
        view.showProgress(ResourceUtil.getString(R.string.ndvote_do_vote_dovoting));
        // Only item ids are sent; for example, items with ids 7 and 9 become [7, 9].
        List<Long> itemIds = new ArrayList<Long>();
        for (int i = 0; i < voteItems.size(); i++) {
            itemIds.add(voteItems.get(i).getItemId());
        }
        dataRepository.vote(voteId, itemIds, new VoteResultCallback<VoteResult>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onResult(boolean isOk, VoteResult result, DaoException ex) {
                // Progress is dismissed before either branch runs, so the dialog closes on success
                // and on failure alike.
                view.hideProgress();
                if (!isOk) {
                    String errorCode = VoteErrorHelper.getErrorCode(ex);
                    // A not-found error code means the vote no longer exists on the server, so
                    // subscribers are told by id to drop it.
                    if (!TextUtils.isEmpty(errorCode) && errorCode.equals("VOTE/VOTEINFO_NOT_FOUND")) {
                        EventBus.getDefault().post(new DeleteEvent(voteId));
                    }
                    // On failure a null VoteInfo and the error code are broadcast, and the view
                    // gets the error message taken from the exception.
                    VoteComponent.triggerDoVoteEvent(context, voteId, null, false, errorCode);
                    view.onDoVoteResult(false, voteId, null, VoteErrorHelper.getErrorMessage(ex));
                } else {
                    // Writes into the VoteInfo given by setVoteInfo, so the same object held by
                    // the status view and its card also carries the new result.
                    voteInfo.setResult(result);
                    VoteComponent.triggerDoVoteEvent(context, voteId, voteInfo, true, null);
                    view.onDoVoteResult(true, voteId, result, ResourceUtil.getString(R.string.ndvote_do_vote_success));
                }
            }
        });
    }

}
