package com.nd.sdp.android.ndvote;

import android.content.Context;
import android.content.Intent;

import com.nd.sdp.android.ndvote.module.votelist.VoteListActivity;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * The vote component (com.nd.social.component.ndvote): page "vote_list" shows the votes as cards;
 * every vote cast goes out as the AppFactory event EVENT_DO_VOTE.
 */
public class VoteComponent extends ComponentBase {

    public static final String COMPONENT_ID = "com.nd.social.component.ndvote";
    public static final String PAGE_VOTE_LIST = "vote_list";
    public static final String EVENT_DO_VOTE = "ndvote_event_do_vote";

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        if (!PAGE_VOTE_LIST.equals(pageUri.getPageName())) {
            return null;
        }
        PageWrapper wrapper = new PageWrapper(VoteListActivity.class.getName(), pageUri);
        wrapper.setIntent(new Intent(context, VoteListActivity.class));
        return wrapper;
    }

    /**
     * Tells the other components that a vote was cast (result true, with the updated vote) or
     * failed (result false, with the server's error code).
     */
    public static void triggerDoVoteEvent(Context context, String voteId, VoteInfo voteInfo, boolean success, String errorCode) {
        MapScriptable<String, Object> param = new MapScriptable<>();
        param.put("vote_id", voteId);
        param.put("result", success);
        param.put("vote_info", voteInfo);
        param.put("error_code", errorCode);
        AppFactory.instance().triggerEvent(context, EVENT_DO_VOTE, param);
    }
}
