/*
 * Drives one quiz page for the fragment view. start() loads the player when the ProblemContext
 * reports the quiz ready, taking the type from the quiz's QUIZ_PLAYER_TYPE extra; otherwise it
 * posts ON_PREPARE_QUIZ and waits to be started again. On a submit click, a quiz whose
 * IS_SUPPORT_QUIZ_TYPE extra is true has its answer submitted, then its mark is fetched and posted
 * before moving on; other quizzes move on at once. Moving on posts ON_NEXT_QUIZ with this
 * position, or ON_MANUAL_SUBMIT_PAPER on the last quiz. Subscriptions are gathered in one
 * CompositeSubscription, which unSubscribe clears.
 */
package com.nd.ele.android.exp.core.player.quiz;

import com.nd.ele.android.exp.common.utils.TimeUtils;
import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.core.data.inject.ExpDataLayerHelper;
import com.nd.ele.android.exp.core.data.manager.ExpAnswerRestoreManager;
import com.nd.ele.android.exp.core.data.manager.ExpPaperManager;
import com.nd.ele.android.exp.core.data.model.QuestionMarkInfo;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.player.quiz.adapter.base.QuizPlayerType;
import com.nd.ele.android.exp.core.provider.ExpPlayerEventProvider;
import com.nd.ele.android.exp.data.model.UserAnswerInfo;
import com.nd.ele.android.exp.data.model.UserQuestionMark;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import java.io.Serializable;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

/**
 * 试题播放器
 */
class QuizPlayerPresenter implements QuizPlayerContract.Presenter {

    private final QuizPlayerContract.View mView;

    private final ExpCoreConfig mExpCoreConfig;

    private final BaseSchedulerProvider mSchedulerProvider;
    private final ProblemContext mProblemContext;
    private final int mQuizPosition;
    /**
     * clear() unsubscribes the current work but leaves the composite usable for later submissions.
     */
    private CompositeSubscription mSubscriptions;
    /**
     * Records whether the submit step emitted, so the error handler can tell a failed submission
     * from a failed mark request.
     */
    private boolean mIsSubmitSuccess;

    QuizPlayerPresenter(
            QuizPlayerContract.View view,
            ExpCoreConfig expCoreConfig,
            BaseSchedulerProvider schedulerProvider,
            ProblemContext problemContext,
            int quizPosition) {
        mView = view;
        mExpCoreConfig = expCoreConfig;
        this.mSchedulerProvider = schedulerProvider;
        this.mProblemContext = problemContext;
        this.mQuizPosition = quizPosition;

        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void start() {
        remoteQuizData();
    }

    @Override
    public void unSubscribe() {
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
    }

    @Override
    public void handleSubmitClick() {
        // A missing or non-Boolean IS_SUPPORT_QUIZ_TYPE counts as unsupported, which skips the
        // server submission and mark lookup.
        if (!isSupportQuizType()) {
            nextQuizOrSubmitPaper();
        } else {
            submitUserAnswer();
        }
    }

    private void submitUserAnswer() {
        mView.setSubmitAnswerLoadingIndicator(true);
        // Reset for each attempt so an earlier success cannot change the message shown for a new
        // failure.
        mIsSubmitSuccess = false;

        Subscription subscription = ExpAnswerRestoreManager.submitAnswerInPosition(mProblemContext, mExpCoreConfig, mQuizPosition)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .flatMap(new Func1<UserAnswerInfo, Observable<UserQuestionMark>>() {
                    @Override
                    public Observable<UserQuestionMark> call(UserAnswerInfo userAnswerInfo) {
                        Observable<UserQuestionMark> observable;
                        mIsSubmitSuccess = true;
                        // A null UserAnswerInfo still counts as submitted; it skips the mark
                        // request and passes on a null mark.
                        if (userAnswerInfo == null) {
                            observable = Observable.just(null);
                        } else {
                            String quizId = ExpPaperManager.findQuizIdByIndex(mQuizPosition);
                            // The answer's update time, turned into a long by TimeUtils, is sent
                            // with the session id and quiz id to ask for the mark.
                            long userLastAnswerTime = TimeUtils.formatLong(userAnswerInfo.getUpdateTime());
                            observable = ExpDataLayerHelper.INSTANCE.getMarkService().getUserQuestionMark(mExpCoreConfig.getSessionId(), quizId, userLastAnswerTime);
                        }
                        return observable;
                    }
                })
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<UserQuestionMark>() {
                    @Override
                    public void call(UserQuestionMark userQuestionMark) {
                        // A null mark gives a QuestionMarkInfo holding only the position, so a
                        // mark event is posted in either case before moving on.
                        QuestionMarkInfo questionMark = null;
                        if (userQuestionMark != null) {
                            questionMark = new QuestionMarkInfo(userQuestionMark.getScore(), userQuestionMark.getStatus(), mQuizPosition);
                        } else {
                            questionMark = new QuestionMarkInfo(mQuizPosition);
                        }
                        ExpPlayerEventProvider.postQuestionMark(questionMark);
                        nextQuizOrSubmitPaper();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.setSubmitAnswerLoadingIndicator(false);
                        // For example, if the submit succeeded but the mark request failed,
                        // mIsSubmitSuccess is true and the mark-failure message shows; if the
                        // submit itself failed, the submit-failure message shows. The spinner is
                        // cleared so the user can retry.
                        mView.showToast(AppContextUtil.getString(mIsSubmitSuccess ? R.string.ele_exp_core_mark_user_answer_fail : R.string.ele_exp_core_submit_user_answer_fail));
                    }
                });
        mSubscriptions.add(subscription);
    }

    private void nextQuizOrSubmitPaper() {
        if (isLastQuiz()) {
            // Only this branch turns the spinner off; on the next-quiz path it stays on, and the
            // fragment's onReadyResume resets a spinner it finds still visible.
            mView.setSubmitAnswerLoadingIndicator(false);
            EventBus.postEvent("ele.exp.core.ON_MANUAL_SUBMIT_PAPER");
        } else {
            EventBus.postEvent("ele.exp.core.ON_NEXT_QUIZ", mQuizPosition);
        }
    }

    @Override
    public boolean isDone() {
        Answer answer = mProblemContext.getUserAnswer(mQuizPosition);
        // A null answer counts as not done.
        return answer != null && answer.isDone();
    }

    @Override
    public boolean isLastQuiz() {
        // With 5 quizzes, position 4 or any higher position counts as last; with a count of 0,
        // every position from -1 up counts as last.
        return (mQuizPosition >= mProblemContext.getCurrentQuizCount() - 1);
    }

    @Override
    public boolean isSupportQuizType() {
        boolean result = false;
        Quiz quiz = mProblemContext.getQuiz(mQuizPosition);
        if (quiz != null) {
            Serializable isSupport = quiz.getSerialExpand("IS_SUPPORT_QUIZ_TYPE");
            if (isSupport != null && isSupport instanceof Boolean) {
                result = (boolean) isSupport;
            }
        }
        return result;
    }

    private void remoteQuizData() {
        mView.setLoadingIndicator(true);

        // When the quiz is not ready, the loading indicator stays on until the fragment calls
        // start() again after ON_PREPARE_QUIZ_READY for this position.
        boolean isQuizReady = mProblemContext.isQuizReady(mQuizPosition);
        if (isQuizReady) {
            QuizPlayerType quizPlayerType = getQuizPlayerType(mProblemContext, mQuizPosition);
            mView.loadQuizPlayer(quizPlayerType);
        } else {
            // 试题数据还没有准备好，则通知请求数据
            EventBus.postEvent("ele.exp.core.ON_PREPARE_QUIZ", mQuizPosition);
        }
    }

    private QuizPlayerType getQuizPlayerType(ProblemContext problemContext, int position) {
        QuizPlayerType quizPlayerType;
        Quiz quiz = problemContext.getQuiz(position);
        // A missing quiz, or a missing or wrongly typed extra, gives UNKNOWN, which is passed to
        // the adapter manager like any other type.
        if (quiz == null) {
            quizPlayerType = QuizPlayerType.UNKNOWN;
        } else {
            Serializable extra = quiz.getSerialExpand("QUIZ_PLAYER_TYPE");
            if (extra != null && extra instanceof QuizPlayerType) {
                quizPlayerType = (QuizPlayerType) extra;
            } else {
                quizPlayerType = QuizPlayerType.UNKNOWN;
            }
        }
        return quizPlayerType;
    }
}
