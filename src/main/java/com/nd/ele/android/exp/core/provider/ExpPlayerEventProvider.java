/*
 * Gathers the paper player's outgoing events in one place. Each static method posts its payload on
 * the EventBus under a fixed event name, so the host subscribes to that name and receives the
 * object passed here.
 */
package com.nd.ele.android.exp.core.provider;

import com.nd.ele.android.exp.core.data.model.QuestionMarkInfo;
import com.nd.ele.android.exp.core.data.model.StartAnswerInfo;
import com.nd.ele.android.exp.data.model.UserPaperAnswer;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.problem.core.model.ProblemErrorEntry;

/**
 * The events the paper player tells its host screen.
 */
public final class ExpPlayerEventProvider {

    /**
     * No instances; static helpers only.
     */
    private ExpPlayerEventProvider() {
    }

    public static void postPaperPlayerLoadSuccess(StartAnswerInfo startAnswerInfo) {
        EventBus.postEvent("ele.exp.core.ON_PAPER_PLAYER_LOAD_SUCCESS", startAnswerInfo);
    }

    /**
     * Uses a name separate from the success event, so load success and load failure reach
     * different subscribers.
     */
    public static void postPaperPlayerLoadError(ProblemErrorEntry errorEntry) {
        EventBus.postEvent("ele.exp.core.ON_PAPER_PLAYER_LOAD_ERROR", errorEntry);
    }

    public static void postQuestionMark(QuestionMarkInfo questionMarkInfo) {
        EventBus.postEvent("ele.exp.core.ON_QUESTION_MARK", questionMarkInfo);
    }

    /**
     * The name and payload type here must match what the host's subscriber expects.
     */
    public static void postSubmitSuccess(UserPaperAnswer userPaperAnswer) {
        EventBus.postEvent("ele.exp.core.ON_SUBMIT_SUCCESS", userPaperAnswer);
    }
}
