/*
 * Drives a periodic answering session on top of BaseDramaDirector. On start, onStart loads the
 * questions from PeriodPrepareDataCache into the problem context, and for a continued session the
 * saved answers as well. It then fetches the user's paper answer, updates answer mark info when
 * continuing, and yields the first position to answer. onHandleStart turns a non-negative position
 * into a quiz-ready event and starts a timer that posts a save event every
 * SAVE_ANSWER_INTERVAL_TIME ticks; onEvent matches that event's name and runs a full answer
 * submission. onDestroy stops the timer.
 */
package com.nd.ele.android.exp.period.vp.response;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.nd.ele.android.exp.core.data.director.BaseDramaDirector;
import com.nd.ele.android.exp.core.data.manager.ExpAnswerDbManager;
import com.nd.ele.android.exp.core.data.manager.ExpAnswerResponseManager;
import com.nd.ele.android.exp.core.data.manager.ExpAnswerRestoreManager;
import com.nd.ele.android.exp.core.data.manager.ExpPaperManager;
import com.nd.ele.android.exp.core.data.manager.ExpResourceManager;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.data.common.ExpLog;
import com.nd.ele.android.exp.data.model.Question;
import com.nd.ele.android.exp.data.model.period.PeriodicContinuePrepare;
import com.nd.ele.android.exp.data.model.period.PeriodicPrepare;
import com.nd.ele.android.exp.data.model.period.PeriodicUserAnswerAndQuestion;
import com.nd.hy.android.problem.core.event.FlowEvent;
import com.nd.hy.android.problem.core.event.IEvent;
import com.nd.hy.android.problem.core.event.QuizEvent;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.sdp.android.ele.timer.core.RxTimer;

import java.util.List;
import java.util.Random;

import rx.Observable;
import rx.functions.Func1;

public class PeriodDramaResponseDirector extends BaseDramaDirector {

    /**
     * Serves both as the exclusive upper bound of the random timer offset and as the period, in
     * timer seconds, between automatic answer saves.
     */
    private static final int SAVE_ANSWER_INTERVAL_TIME = 10;
    public static final String TAG = "PeriodDramaResponseDirector";

    /**
     * Created only by startTimer and released by destroyTimer from onDestroy; null whenever no
     * timer is running.
     */
    private RxTimer mTimer;

    public PeriodDramaResponseDirector(ExpCoreConfig expCoreConfig, Bundle savedState) {
        super(expCoreConfig, savedState);
    }

    @NonNull
    @Override
    public Observable<IEvent> onEvent(final ProblemContext context, IEvent event) {
        // The base class result is kept for every event except the save event, whose submission
        // replaces it. A null result from either path becomes Observable.just(null), so callers
        // always receive an observable.
        Observable<IEvent> observable = super.onEvent(context, event);
        switch (event.getName()) {
            case "exp.core.SAVE_ANSWER_INTERVAL_TIME":
                // This event is posted by the listener set up in startTimer, so each tick that
                // lands on the interval triggers one full submission.
                observable = onHandleAnswerToRemote(context);
                break;
            default:
                break;
        }
        if (observable == null) {
            return Observable.just(null);
        }
        return observable;
    }

    @Override
    public Observable<IEvent> onHandleStart(final ProblemContext context) {
        Observable<Integer> integerObservable = onStart(context, mExpCoreConfig);
        // If onStart gives no observable, a single null event is emitted instead.
        Observable<IEvent> result =  integerObservable != null ? integerObservable.map(new Func1<Integer, IEvent>() {
            @Override
            public IEvent call(Integer quizPosition) {
                IEvent quizEvent = null;
                // A negative position emits a null event and leaves both the problem status and
                // the timer untouched, so automatic saving starts only once a valid first quiz
                // exists.
                if (quizPosition >= 0) {
                    context.setProblemStatus(3);
                    startTimer();
                    quizEvent = QuizEvent.create("problem.core.ON_PREPARE_QUIZ_READY", quizPosition);
                }
                return quizEvent;
            }
        }) : Observable.just(null);
        return result;
    }

    @Override
    protected Observable<Integer> onStart(final ProblemContext context, final ExpCoreConfig expCoreConfig) {
        ExpPaperManager.initQuizIdAndAnswerCardInfo(context, expCoreConfig.getPaperParts());

        // Must run before getFirstResponsePosition, so the position is computed from a context
        // that already holds the cached questions and, for a continued session, the user's
        // answers.
        updateQuestionAndUserAnswer(context);

        final int firstResponsePosition = ExpAnswerResponseManager.getFirstResponsePosition(context);
        // The Boolean results of both steps are ignored. The chain only puts the work in order and
        // always ends with the position computed above.
        return ExpAnswerResponseManager.getUserPaperAnswer(expCoreConfig.getSessionId(), firstResponsePosition)
                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Boolean aBoolean) {
                        Observable<Boolean> booleanObservable;
                        //继续做答时获取保存的做答情况
                        if (PeriodPrepareDataCache.getInstance().isContinueResponse()) {
                            booleanObservable = ExpAnswerDbManager.updateAnswerMarkInfo(context, expCoreConfig);
                        } else {
                            booleanObservable = Observable.just(true);
                        }
                        return booleanObservable;
                    }
                })
                .map(new Func1<Boolean, Integer>() {
                    @Override
                    public Integer call(Boolean aBoolean) {
                        return firstResponsePosition;
                    }
                });
    }

    @Override
    protected Observable<Boolean> onPrepareQuiz(ProblemContext context, ExpCoreConfig expCoreConfig, int quizPosition) {
        return ExpResourceManager.getResponseUnreadyQuizzes(context, quizPosition);
    }

    private void updateQuestionAndUserAnswer(ProblemContext context) {
        // Normal sessions load only questions. Every other response type reads the continue data,
        // which pairs each question with its saved user answer. A missing prepare object or list
        // loads nothing.
        if (PeriodPrepareDataCache.getInstance().isNormalResponse()) {
            PeriodicPrepare periodicPrepare =  PeriodPrepareDataCache.getInstance().getPeriodicPrepare();
            if (periodicPrepare != null) {
                List<Question> questionList = periodicPrepare.getQuestion();
                if (questionList != null) {
                    for (Question question : questionList) {
                        ExpResourceManager.updateQuestion(context, question);
                    }
                }
            }
        } else {
            PeriodicContinuePrepare continuePrepare = PeriodPrepareDataCache.getInstance().getPeriodicContinuePrepare();
            if (continuePrepare != null) {
                List<PeriodicUserAnswerAndQuestion> userAnswerAndQuestions = continuePrepare.getUserQuestionAnswerAndQuestions();
                if (userAnswerAndQuestions != null) {
                    for (PeriodicUserAnswerAndQuestion userAnswerAndQuestion : userAnswerAndQuestions) {
                        ExpResourceManager.updateQuestion(context, userAnswerAndQuestion.getQuestion());
                        ExpAnswerResponseManager.updateUserAnswer(context, userAnswerAndQuestion.getQuestionId(),
                                userAnswerAndQuestion.getUserQuestionAnswer());
                    }
                }
            }
        }
    }

    private Observable<IEvent> onHandleAnswerToRemote(ProblemContext context) {
        // Submits all answers with the flag set to false and maps the outcome to a null event, so
        // a periodic save produces no follow-up event.
        return ExpAnswerRestoreManager.submitAnswerInAll(context, mExpCoreConfig, false)
                .map(new Func1<Boolean, IEvent>() {
                    @Override
                    public IEvent call(Boolean aBoolean) {
                        return null;
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyTimer();
    }

    private void startTimer() {
        Random random = new Random();
        // The offset lies in 0..9. The listener posts when second minus the offset is a multiple
        // of 10: with baseSecond 3 it posts at seconds 3, 13 and 23, while at second 0 the result
        // of (0-3)%10 is -3, so nothing is posted.
        final int baseSecond = random.nextInt(SAVE_ANSWER_INTERVAL_TIME);
        ExpLog.d(TAG, "baseSecond=" + baseSecond);
        mTimer = RxTimer.create()
                .setBaseSecond(baseSecond)
                .setDirection(0)
                .setOnChangeListener(new RxTimer.OnChangeListener() {
                    @Override
                    public void onChange(long second, String formatSecond) {
                        if ((second - baseSecond) % SAVE_ANSWER_INTERVAL_TIME == 0) {
                            postEvent(FlowEvent.create("exp.core.SAVE_ANSWER_INTERVAL_TIME"));
                        }
                    }
                })
                .start();
    }

    private void destroyTimer() {
        if (mTimer != null) {
            mTimer.destroy();
            mTimer = null;
        }
    }
}
