/*
 * Talks to the vote service whose host comes from the vote component's ndvote_service_host
 * property. It lists votes, each with its author filled in, and casts votes. run executes each
 * request on a cached thread pool and posts success, result and error to the main thread. Callers
 * use the single shared instance.
 */
package com.nd.sdp.android.ndvote.module;

import android.os.Handler;
import android.os.Looper;

import com.nd.sdp.android.ndvote.VoteComponent;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteResult;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteUser;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The vote service (ndvote_service_host): the votes and casting a vote. Calls run in the
 * background and answer on the main thread.
 */
public class VoteDataRepository {

    private static final VoteDataRepository INSTANCE = new VoteDataRepository();

    private final ExecutorService mExecutor = Executors.newCachedThreadPool();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static VoteDataRepository getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the same singleton, not a new repository.
     */
    public VoteDataRepository getRepository() {
        return this;
    }

    /**
     * Read on every call, so the host comes from the component's current configuration: host "h"
     * gives "h/v0.1/votes".
     */
    private static String votesUrl() {
        return AppFactory.instance().getConfigManager().getServiceBean(VoteComponent.COMPONENT_ID)
                .getProperty("ndvote_service_host", null) + "/v0.1/votes";
    }

    /**
     * The votes, newest first, each with its author from the user service.
     */
    public void getVoteList(final VoteResultCallback<List<VoteInfo>> callback) {
        run(new Call<List<VoteInfo>>() {
            @Override
            public List<VoteInfo> call() throws ResourceException {
                // The array is wrapped by Arrays.asList, so the list has a fixed size: elements
                // can be replaced but not added or removed.
                List<VoteInfo> votes = Arrays.asList(ClientResourceUtils.stringToObj(new ClientResource(votesUrl()).get(), VoteInfo[].class));
                for (VoteInfo vote : votes) {
                    try {
                        // Looks up each author one by one on the pool thread, so a list of n votes
                        // makes n further user requests.
                        vote.setUser(new VoteUser(UCManager.getInstance().getUserById(vote.getUid(), null)));
                    } catch (DaoException e) {
                        // A failed author lookup leaves that vote without a user instead of
                        // failing the whole list.
                        vote.setUser(null);
                    }
                }
                return votes;
            }
        }, callback);
    }

    public void vote(final String voteId, final List<Long> itemIds, VoteResultCallback<VoteResult> callback) {
        run(new Call<VoteResult>() {
            @Override
            public VoteResult call() throws ResourceException {
                // The vote id goes straight into the path, for example
                // "h/v0.1/votes/42/actions/vote".
                ClientResource resource = new ClientResource(votesUrl() + "/" + voteId + "/actions/vote");
                try {
                    // Item ids 3 and 7 give the body {"item_ids":[3,7]}.
                    resource.addField(new JSONObject().put("item_ids", new JSONArray(itemIds)).toString());
                } catch (org.json.JSONException e) {
                    throw new IllegalArgumentException(e);
                }
                return ClientResourceUtils.stringToObj(resource.post(), VoteResult.class);
            }
        }, callback);
    }

    /**
     * A request that runs on a pool thread. Its ResourceException is turned into a DaoException by
     * run.
     */
    private interface Call<T> {
        T call() throws ResourceException;
    }

    private <T> void run(final Call<T> call, final VoteResultCallback<T> callback) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // A DaoException wraps the ResourceException, so callbacks only deal with one
                // exception type.
                T result = null;
                DaoException error = null;
                try {
                    result = call.call();
                } catch (ResourceException e) {
                    error = new DaoException(e);
                }
                // Copied into final variables so the posted Runnable can read them.
                final T answer = result;
                final DaoException failure = error;
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Success is true exactly when no error was caught. On failure the result
                        // is null, and on success the error is null.
                        callback.onResult(failure == null, answer, failure);
                    }
                });
            }
        });
    }
}
