/*
 * Receives callbacks from the QTI player page through the JsNotifyApi bridge and turns them into
 * changes on the shared ProblemContext plus EventBus events. onLoadQuizFinish records per-quiz
 * flags and announces that a quiz finished loading. onUserAnswerChange checks the position and
 * answer, then updateUserAnswer parses the JSON, scores it through ExpAnswerResponseManager and
 * writes the answer back into the context before the change event is posted.
 */
package com.nd.ele.android.exp.core.player.quiz.adapter.qti.js;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.nd.ele.android.exp.core.data.manager.ExpAnswerResponseManager;
import com.nd.ele.android.exp.data.common.ExpLog;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import java.io.IOException;
import java.util.Map;

/**
 * QtiAPI
 * js调用原生的方法接口，定义
 */
public class JsNotifyService implements JsNotifyApi {

    public static final String TAG = "JsNotifyService";

    private ProblemContext mProblemContext;

    public JsNotifyService(ProblemContext problemContext) {
        ExpLog.d(TAG, "JsNotifyService create");
        this.mProblemContext = problemContext;
    }

    /**
     * This is called from page script, so it may run off the main thread. The flags are stored on
     * the quiz under IS_SUPPORT_QUIZ_TYPE and AUTO_CHANGE_PAGE; if the context has no quiz at the
     * position, nothing is stored and no load event is posted.
     */
    @JavascriptInterface
    @Override
    public void onLoadQuizFinish(int position, boolean isSupportQuizType, boolean autoChangePage) {
        ExpLog.d("JsNotifyService#onLoadQuizFinish()", "position=" + position + "; isSupportQuizType=" + isSupportQuizType);

        Quiz quiz = mProblemContext.getQuiz(position);
        if (quiz != null) {
            quiz.putSerialExpand("IS_SUPPORT_QUIZ_TYPE", isSupportQuizType);
            quiz.putSerialExpand("AUTO_CHANGE_PAGE", autoChangePage);
            EventBus.postEvent("ele.exp.core.ON_QUIZ_LOAD_FINISHED", position);
        }
    }

    @Override
    @JavascriptInterface
    public void onUserAnswerChange(int position, String answerJson, boolean autoChangePage) {
        ExpLog.d("JsNotifyService#onUserAnswerChange()", "position=" + position + "; userAnswerJson=" + answerJson);

        // 更新用户的答案
        if (mProblemContext.isResponseType(position)) {
            ExpLog.d("JsNotifyService#onUserAnswerChange()", "need update user answer position=" + position);
            // Out-of-range positions and empty JSON are rejected; with 10 quizzes, positions 0 to
            // 9 pass.
            if (position >= 0 && position < mProblemContext.getCurrentQuizCount() && !TextUtils.isEmpty(answerJson)) {
                updateUserAnswer(answerJson, position);
                // This is posted after updateUserAnswer returns, so listeners see the stored
                // answer.
                EventBus.postEvent("ele.exp.core.ON_ANSWER_CHANGE", position);
                if (autoChangePage) {
                    int pageStyle = mProblemContext.getProblemType();
                    switch (pageStyle) {
                        // Only problem type 1 advances to the next quiz automatically; every other
                        // type stays on the current one.
                        case 1:
                            EventBus.postEvent("ele.exp.core.ON_NEXT_QUIZ", position);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    private void updateUserAnswer(String qtiAnswerJson, int page) {
        if (qtiAnswerJson != null) {
            Map qtiAnswerMap = null;
            try {
                qtiAnswerMap = ObjectMapperUtils.getMapperInstance().readValue(qtiAnswerJson, Map.class);
            } catch (IOException e) {
                // If parsing fails the map stays null, yet the null map is still passed to the
                // scoring step and the raw JSON is still stored as the answer content below.
                e.printStackTrace();
            }
            // This fetches the stored answer or creates one for the page, so a first answer has an
            // object to fill.
            Answer userAnswer = mProblemContext.getUserAnswerIfNullCreate(page);
            if (userAnswer != null) {
                ExpAnswerResponseManager.updateUserAnswerResult(mProblemContext, userAnswer, qtiAnswerMap, page);
                //新设置用户作答
                userAnswer.setContent(qtiAnswerJson);
                userAnswer.updateDataChange();
                // The updated answer is written back into the context at the same index.
                mProblemContext.updateAnswerByIndex(page, userAnswer);
            }
        }
    }
}
