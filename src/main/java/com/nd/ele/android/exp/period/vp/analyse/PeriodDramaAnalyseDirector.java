/*
 * Loads everything the analysis paper needs before the first quiz is shown. onStart fetches the
 * session's answer keys, builds the quiz ids and answer card from the paper's parts, stores the
 * questions, answers and marks that came with that response, and then prepares the error-analysis
 * paper. It next fetches the remaining quiz ids in pages of QUIZ_PAGE_SIZE and stores each batch
 * in the ProblemContext. When that chain ends with true, the result becomes the quiz index at
 * position 0. onPrepareQuiz therefore loads nothing per quiz. The data layer is injected in the
 * constructor.
 */
package com.nd.ele.android.exp.period.vp.analyse;

import android.os.Bundle;

import com.nd.ele.android.exp.core.data.director.BaseDramaDirector;
import com.nd.ele.android.exp.core.data.manager.ExpMarkManager;
import com.nd.ele.android.exp.core.data.manager.ExpPaperManager;
import com.nd.ele.android.exp.core.data.manager.ExpResourceManager;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.data.model.Paper;
import com.nd.ele.android.exp.data.model.Question;
import com.nd.ele.android.exp.data.model.period.UserExamSessionAnswerKey;
import com.nd.ele.android.exp.data.model.period.UserQuestionAnswerKeyItem;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.period.inject.component.AppComponent;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class PeriodDramaAnalyseDirector extends BaseDramaDirector {

    /**
     * Number of quiz ids requested per paged call.
     */
    public static final int QUIZ_PAGE_SIZE = 20;

    @Inject
    DataLayer mDataLayer;

    public PeriodDramaAnalyseDirector(ExpCoreConfig expCoreConfig, Bundle bundle) {
        super(expCoreConfig, bundle);
        // Injection happens here so mDataLayer is set before onStart uses it.
        AppComponent.Instance.get().inject(this);
    }

    @Override
    protected Observable<Integer> onStart(final ProblemContext context, ExpCoreConfig expCoreConfig) {
        return getUserExamSessionAnswerKeys(mDataLayer, context, expCoreConfig)
                .map(new Func1<Boolean, Integer>() {
                    @Override
                    public Integer call(Boolean aBoolean) {
                        // The Boolean is ignored; once loading is done, the player is sent to the
                        // first quiz.
                        return context.getQuizIndexByPosition(0);
                    }
                });
    }

    @Override
    protected Observable<Boolean> onPrepareQuiz(ProblemContext context, ExpCoreConfig expCoreConfig, int quizPosition) {
        // All data was loaded in onStart, so each quiz is reported ready at once.
        return Observable.just(true);
    }

    private static Observable<Boolean> getUserExamSessionAnswerKeys(final DataLayer dataLayer, final ProblemContext context, final ExpCoreConfig expCoreConfig) {
        return dataLayer.getPeriodGatewayService().getUserExamSessionAnswerKeys(expCoreConfig.getSessionId())
                .doOnNext(new Action1<UserExamSessionAnswerKey>() {
                    @Override
                    public void call(UserExamSessionAnswerKey userExamSessionAnswerKey) {
                        // A null response or paper skips this setup, but the flatMap below still
                        // runs and pages from position 0.
                        if (userExamSessionAnswerKey != null) {
                            Paper paper = userExamSessionAnswerKey.getPaper();
                            if (paper != null) {
                                // Order matters: quiz ids must exist before answers are matched to
                                // them and before the paging step reads ids. The error-analysis
                                // paper is built after the first answers are recorded.
                                ExpPaperManager.initQuizIdAndAnswerCardInfo(context, paper.getParts());
                                updateUserQuestionAnswerKeyItem(context, userExamSessionAnswerKey.getUserQuestionAnswerKeys());
                                ExpPaperManager.initErrorAnalysePaper(context);
                            }
                        }
                    }
                })
                .flatMap(new Func1<UserExamSessionAnswerKey, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(UserExamSessionAnswerKey userExamSessionAnswerKey) {
                        // Paging resumes after the items already delivered with the paper. For
                        // example, 5 items in the first response start the paging at position 5.
                        int startPosition = 0;
                        if (userExamSessionAnswerKey != null) {
                            List<UserQuestionAnswerKeyItem> userQuestionAnswerKeyItemList = userExamSessionAnswerKey.getUserQuestionAnswerKeys();
                            if (userQuestionAnswerKeyItemList != null) {
                                startPosition = userQuestionAnswerKeyItemList.size();
                            }
                        }
                        return getUserExamSessionAnswerKeyItems(dataLayer, context, expCoreConfig.getSessionId(), startPosition);
                    }
                });
    }

    private static void updateUserQuestionAnswerKeyItem(ProblemContext context, List<UserQuestionAnswerKeyItem> userQuestionAnswerKeyItemList) {
        // A null or empty list leaves the context unchanged.
        if (userQuestionAnswerKeyItemList == null || userQuestionAnswerKeyItemList.isEmpty()) {
            return;
        }

        for (UserQuestionAnswerKeyItem item : userQuestionAnswerKeyItemList) {
            Question question = item.getQuestion();
            // Items without a question are skipped. The user answer and mark are stored under the
            // question's id.
            if (question != null) {
                ExpResourceManager.updateQuestion(context, question);
                ExpMarkManager.updateMarkUserAnswer(context, question.getId(), item.getUserQuestionAnswer(), item.getUserQuestionMark());
            }
        }
    }

    /**
     * Starts the paging at page 0 with the default page size.
     */
    private static Observable<Boolean> getUserExamSessionAnswerKeyItems(final DataLayer dataLayer, final ProblemContext context, final String sessionId, int startPosition) {
        return getUserExamSessionAnswerKeyItems(dataLayer, context, sessionId, startPosition, 0, QUIZ_PAGE_SIZE);
    }

    // Loads the remaining answer key items page by page until no quiz ids are left.
    private static Observable<Boolean> getUserExamSessionAnswerKeyItems(final DataLayer dataLayer, final ProblemContext context, final String sessionId, final int startPosition, final int pageNo, final int pageSize) {
        List<String> quizIds = ExpPaperManager.getQuizIds(startPosition, pageSize);
        // A null or empty id list ends the recursion and emits true, which is the only way the
        // chain finishes.
        if (quizIds == null || quizIds.isEmpty()) {
            return Observable.just(true);
        }
        return dataLayer.getPeriodGatewayService().getUserExamSessionAnswerKeyItems(sessionId, quizIds)
                .doOnNext(new Action1<List<UserQuestionAnswerKeyItem>>() {
                    @Override
                    public void call(List<UserQuestionAnswerKeyItem> userQuestionAnswerKeyItems) {
                        // A null batch stores nothing, but paging still moves on to the next page.
                        if (userQuestionAnswerKeyItems != null) {
                            updateUserQuestionAnswerKeyItem(context, userQuestionAnswerKeyItems);
                        }
                    }
                })
                .flatMap(new Func1<List<UserQuestionAnswerKeyItem>, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(List<UserQuestionAnswerKeyItem> userQuestionAnswerKeyItems) {
                        // The next start is (pageNo + 1) * pageSize and does not depend on the
                        // first startPosition. With startPosition 5 and size 20, the calls use
                        // positions 5, then 20, then 40, until no ids come back.
                        int startPosition = (pageNo + 1) * pageSize;
                        return getUserExamSessionAnswerKeyItems(dataLayer, context, sessionId, startPosition, pageNo + 1, pageSize);
                    }
                });
    }


}
