/*
 * Hosts the paper's ViewPager and position label and implements the View side of
 * PaperPlayerContract, with a PaperPlayerPresenter created in afterCreate. setProblemContext must
 * come before showQuizPlayer, because page creation, the label and every bus handler read
 * mProblemContext. Page selection is reported to the presenter; bus events from quiz pages and
 * title bars become presenter events, delayed page moves, the answer card or paper submission.
 * Submission uploads all answers and then submits the paper by its user answer id, guarded by a
 * single subscription. onDestroy cancels pending moves, the submission and the presenter.
 */
package com.nd.ele.android.exp.core.player.paper;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.base.BaseCoreFragment;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.core.data.inject.ExpDataLayerHelper;
import com.nd.ele.android.exp.core.data.manager.ExpAnswerRestoreManager;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.extra.card.AnswerCardDialogFragment;
import com.nd.ele.android.exp.core.player.quiz.QuizPlayerFragment;
import com.nd.ele.android.exp.core.provider.ExpPlayerEventProvider;
import com.nd.ele.android.exp.data.model.UserPaperAnswer;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * The paper player: one QuizPlayerFragment page per quiz, driven by PaperPlayerPresenter's
 * drama. It turns the quiz pages' and the title bar's bus events into pager moves, drama events,
 * the answer card and the paper's submission.
 */
public class PaperPlayerFragment extends BaseCoreFragment implements PaperPlayerContract.View {

    private static final String ARG_EXP_CORE_CONFIG = "exp_core_config";

    @Restore(ARG_EXP_CORE_CONFIG)
    private ExpCoreConfig mExpCoreConfig;

    private PaperPlayerPresenter mPresenter;
    private ProblemContext mProblemContext;
    private ViewPager mViewPager;
    private TextView mTvPosition;
    /**
     * Makes the load-success event fire once per fragment instance, even if showQuizPlayer runs
     * again.
     */
    private boolean mLoadSuccessPosted;
    /**
     * Non-null while a submission is running and after it succeeded; submitPaper returns early
     * then, and only the error path clears it.
     */
    private Subscription mSubmitSubscription;
    /**
     * Main-looper handler for the delayed next-page move; its callbacks are cleared in onDestroy.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static PaperPlayerFragment newInstance(ExpCoreConfig expCoreConfig) {
        return FragmentBuilder.create(new PaperPlayerFragment())
                .putSerializable(ARG_EXP_CORE_CONFIG, expCoreConfig)
                .build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_core_fragment_paper_player;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        mViewPager = findView(R.id.vp_paper_player);
        mTvPosition = findView(R.id.tv_quiz_position);
        mTvPosition.setVisibility(mExpCoreConfig.isHidePositionIndicator() ? View.GONE : View.VISIBLE);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The presenter hears of every page selection before the label is refreshed.
                mPresenter.onQuizPositionChange(position);
                showPosition(position);
            }
        });
        // Created after the listener is attached; savedInstanceState lets the presenter read back
        // what it wrote in onSaveInstanceState.
        mPresenter = new PaperPlayerPresenter(this, mExpCoreConfig, SchedulerProvider.getInstance(), savedInstanceState);
        mPresenter.start();
    }

    @Override
    public void setProblemContext(ProblemContext problemContext) {
        mProblemContext = problemContext;
    }

    @Override
    public void showQuizPlayer(final int quizCount, int position) {
        // Each call installs a fresh adapter of quizCount pages, where page i is built for quiz
        // index i.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return QuizPlayerFragment.newInstance(mProblemContext, mExpCoreConfig, i);
            }

            @Override
            public int getCount() {
                return quizCount;
            }
        });
        // Jumps without animation; the label is set directly as well, since a jump to the already
        // current page would not trigger onPageSelected.
        mViewPager.setCurrentItem(position, false);
        showPosition(position);
        if (!mLoadSuccessPosted) {
            mLoadSuccessPosted = true;
            ExpPlayerEventProvider.postPaperPlayerLoadSuccess(ExpCacheManager.getInstance().getStartAnswerInfo());
        }
    }

    private void showPosition(int position) {
        // Shows a one-based position against the current quiz count, e.g. index 4 of 20 quizzes is
        // formatted with 5 and 20.
        mTvPosition.setText(getString(R.string.ele_exp_core_position, position + 1, mProblemContext.getCurrentQuizCount()));
    }

    @ReceiveEvents(name = "ele.exp.core.ON_PREPARE_QUIZ")
    private void onPrepareQuiz(int position) {
        // Forwards the position under the drama's problem.core.ON_PREPARE_QUIZ name.
        mPresenter.postEvent("problem.core.ON_PREPARE_QUIZ", position);
    }

    @ReceiveEvents(name = "ele.exp.core.ON_NEXT_QUIZ")
    private void onNextQuiz(final int position) {
        // No move when paging is off or at the last quiz: with 10 quizzes, position 9 gives 10 >=
        // 10 and returns.
        if (!mExpCoreConfig.isPagingEnable() || position + 1 >= mProblemContext.getCurrentQuizCount()) {
            return;
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Moves only if the user is still on the quiz that asked, so a manual page change
                // during the delay is not overridden.
                if (mViewPager.getCurrentItem() == position) {
                    mViewPager.setCurrentItem(position + 1, true);
                }
            }
        }, mExpCoreConfig.getNextQuizDelayMs());
    }

    @ReceiveEvents(name = "ele.exp.core.CHANGE_QUIZ_POSITION")
    private void onChangeQuizPosition(int position) {
        // Without animation; when the page differs, onPageSelected then updates the presenter and
        // the label.
        mViewPager.setCurrentItem(position, false);
    }

    @ReceiveEvents(name = "ele.exp.core.ON_RESET_PAPER_PLAYER")
    private void onResetPaperPlayer() {
        mPresenter.postEvent("exp.core.ON_RESET_PAPER_PLAYER");
    }

    @ReceiveEvents(name = "ele.exp.core.ON_SHOW_ANSWER_CARD")
    private void onShowAnswerCard() {
        // The presenter's current position, not the pager's, is passed to the card.
        AnswerCardDialogFragment.show(getChildFragmentManager(), mPresenter.getCurrentPosition());
    }

    @ReceiveEvents(name = "ele.exp.core.ON_MANUAL_SUBMIT_PAPER")
    private void onManualSubmitPaper() {
        // A missing answer or one not done counts as undone; e.g. 3 blank quizzes of 20 gives 3
        // and a confirmation showing that count.
        int undone = 0;
        for (int i = 0; i < mProblemContext.getCurrentQuizCount(); i++) {
            Answer answer = mProblemContext.getUserAnswer(i);
            if (answer == null || !answer.isDone()) {
                undone++;
            }
        }
        // Confirmation is skipped only when every quiz is done and the config allows it.
        if (undone == 0 && mExpCoreConfig.isAllDoneSubmitNoConfirm()) {
            submitPaper();
            return;
        }
        new AlertDialog.Builder(getActivity())
                .setMessage(undone > 0 ? getString(R.string.ele_exp_core_submit_confirm_undone, undone)
                        : getString(R.string.ele_exp_core_submit_confirm))
                .setNegativeButton(R.string.ele_exp_core_cancel, null)
                .setPositiveButton(R.string.ele_exp_core_submit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        submitPaper();
                    }
                })
                .show();
    }

    /**
     * Reached from the manual flow and directly from the auto-submit and no-confirm bus events.
     */
    @ReceiveEvents(name = {"ele.exp.core.ON_AUTO_SUBMIT_PAPER", "ele.exp.core.ON_NO_CONFIRM_SUBMIT_PAPER"})
    private void submitPaper() {
        // A missing user paper answer id or an existing subscription stops here, which also blocks
        // any repeat after a successful submission.
        if (mExpCoreConfig.getUserPaperAnswerId() == null || mSubmitSubscription != null) {
            return;
        }
        // The paper submission is chained after the answer upload, so it starts only once the
        // upload emits; the emitted Boolean is not checked.
        mSubmitSubscription = ExpAnswerRestoreManager.submitAnswerInAll(mProblemContext, mExpCoreConfig, true)
                .flatMap(new Func1<Boolean, Observable<UserPaperAnswer>>() {
                    @Override
                    public Observable<UserPaperAnswer> call(Boolean uploaded) {
                        return ExpDataLayerHelper.INSTANCE.getAnswerService().submitPaper(mExpCoreConfig.getUserPaperAnswerId());
                    }
                })
                .subscribeOn(SchedulerProvider.getInstance().io())
                .observeOn(SchedulerProvider.getInstance().ui())
                .subscribe(new Action1<UserPaperAnswer>() {
                    @Override
                    public void call(UserPaperAnswer userPaperAnswer) {
                        ExpPlayerEventProvider.postSubmitSuccess(userPaperAnswer);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Clearing the subscription lets a later submit try again; on success it
                        // stays set so no second submission starts.
                        mSubmitSubscription = null;
                        showMessage(throwable.getMessage());
                    }
                });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The presenter adds its own state to the same bundle it later receives through its
        // constructor.
        mPresenter.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // Drops any pending next-page runnable so it cannot touch the destroyed pager.
        mHandler.removeCallbacksAndMessages(null);
        if (mSubmitSubscription != null) {
            // Unsubscribing keeps the success and error callbacks from running on a destroyed
            // fragment.
            mSubmitSubscription.unsubscribe();
        }
        mPresenter.unSubscribe();
        mPresenter.onDestroy();
        super.onDestroy();
    }
}
