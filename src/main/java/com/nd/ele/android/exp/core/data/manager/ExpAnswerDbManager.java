/*
 * Copies the user's question marks from the local answer database into the problem context. Marked
 * entries are matched to quiz indexes by question id and written into existing or placeholder
 * answers, while unmarked entries are ignored. The returned Observable always maps to true, so it
 * serves only as a completion signal; errors from the database query reach the subscriber
 * unchanged.
 */
package com.nd.ele.android.exp.core.data.manager;

import com.nd.ele.android.exp.core.data.inject.ExpDataLayerHelper;
import com.nd.ele.android.exp.core.data.quiztype.QtiUnknownQuizType;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.data.model.AnswerMarkInfo;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class ExpAnswerDbManager {

    public ExpAnswerDbManager() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 更新试题标记信息
     */
    public static Observable<Boolean> updateAnswerMarkInfo(final ProblemContext context, final ExpCoreConfig expCoreConfig) {
        // Marks are looked up by the config's resource id and session id together.
        return ExpDataLayerHelper.INSTANCE.getAnswerDbService()
                .getUserMarkList(expCoreConfig.getResourceId(), expCoreConfig.getSessionId())
                .doOnNext(new Action1<List<AnswerMarkInfo>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void call(List<AnswerMarkInfo> answerMarkInfoList) {
                        // A null or empty list changes nothing, but true is still emitted.
                        if (answerMarkInfoList != null && !answerMarkInfoList.isEmpty()) {
                            Answer userAnswer;
                            for (AnswerMarkInfo answerMarkInfo : answerMarkInfoList) {
                                // Only entries with a true mark are applied, so a mark already set
                                // in the context is never cleared here.
                                if (answerMarkInfo.getMark()) {
                                    int quizIndex = ExpPaperManager.findQuizIndexById(answerMarkInfo.getQuestionId());
                                    userAnswer = context.getUserAnswer(quizIndex);
                                    if (userAnswer == null) {
                                        // A quiz with no answer yet gets an answer of unknown
                                        // type, so the mark can still be stored.
                                        userAnswer = new Answer(new QtiUnknownQuizType());
                                    }
                                    // Marked answers are flagged as neither saved locally nor
                                    // submitted before the mark is set and the answer is written
                                    // back at the quiz's index.
                                    userAnswer.setSaveLocal(false);
                                    userAnswer.setSubmitted(false);
                                    userAnswer.setMark(answerMarkInfo.getMark());
                                    context.updateAnswerByIndex(quizIndex, userAnswer);
                                }
                            }
                        }
                    }
                })
                .map(new Func1<List<AnswerMarkInfo>, Boolean>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public Boolean call(List<AnswerMarkInfo> answerMarkInfos) {
                        // The list content is ignored here; it was already applied in doOnNext.
                        return true;
                    }
                });
    }
}
