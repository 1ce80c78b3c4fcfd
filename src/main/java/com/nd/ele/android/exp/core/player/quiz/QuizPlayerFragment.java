/*
 * Shows one quiz of a paper, chosen by position, and hands data work to a QuizPlayerPresenter that
 * is created and started in afterCreate. The presenter either asks this view to load a player view
 * for the quiz type or posts a prepare request. When ON_PREPARE_QUIZ_READY arrives for this
 * position, the fragment starts the presenter again. When ON_QUIZ_LOAD_FINISHED arrives for this
 * position, the loading overlay is dismissed, ON_QUIZ_PLAYER_LOAD_FINISHED is posted, and the
 * submit button may be set up; its clicks go to the presenter, which switches the button's loading
 * state through this view.
 */
package com.nd.ele.android.exp.core.player.quiz;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.base.BaseCoreFragment;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.player.quiz.adapter.base.QuizPlayerAdapter;
import com.nd.ele.android.exp.core.player.quiz.adapter.base.QuizPlayerAdapterManager;
import com.nd.ele.android.exp.core.player.quiz.adapter.base.QuizPlayerType;
import com.nd.ele.android.exp.data.common.ExpLog;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.ui.CircularProgressBar;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.util.ui.FastClickUtil;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;

/**
 * 试题播放器布局
 */
public class QuizPlayerFragment extends BaseCoreFragment implements QuizPlayerContract.View {

    public static final String TAG = "QuizPlayerFragment";

    private static final String ARG_PROBLEM_CONTEXT = "problem_context";
    private static final String ARG_EXP_CORE_CONFIG = "exp_core_config";
    private static final String ARG_QUIZ_POSITION = "quiz_position";

    @Restore(ARG_PROBLEM_CONTEXT)
    private ProblemContext mProblemContext;
    @Restore(ARG_EXP_CORE_CONFIG)
    private ExpCoreConfig mExpCoreConfig;
    @Restore(ARG_QUIZ_POSITION)
    private int mQuizPosition;

    private LoadingAndTipView mViewLoadingAndTip;
    private FrameLayout mFlQuizPlayerContainer;
    private QuizPlayerContract.Presenter mPresenter;

    private QuizPlayerAdapter mQuizPlayerAdapter;
    private FrameLayout mFlSubmitAnswer;
    private TextView mTvSubmitAnswer;
    private CircularProgressBar mCpbLoading;

    /**
     * Set by the first matching ON_QUIZ_LOAD_FINISHED so repeated events for this position neither
     * post the finish event again nor set up the submit view a second time.
     */
    private boolean mIsLoadQuizFinished;

    public static QuizPlayerFragment newInstance(ProblemContext problemContext, ExpCoreConfig expCoreConfig, int quizPos) {
        return FragmentBuilder.create(new QuizPlayerFragment())
                .putSerializable(ARG_PROBLEM_CONTEXT, problemContext)
                .putSerializable(ARG_EXP_CORE_CONFIG, expCoreConfig)
                .putInt(ARG_QUIZ_POSITION, quizPos)
                .build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_core_fragment_quiz_player;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // initView must run first because the presenter's start() calls setLoadingIndicator, which
        // uses mViewLoadingAndTip straight away.
        initView();

        initPresenter();
    }

    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        // mCpbLoading stays null until initSubmitView runs; a spinner still showing on resume is
        // reset so the button is clickable again and shows its label.
        if (mCpbLoading != null && mCpbLoading.getVisibility() == View.VISIBLE) {
            setSubmitAnswerLoadingIndicator(false);
        }
    }

    private void initView() {
        mViewLoadingAndTip = findView(R.id.view_loading_and_tip);
        mFlQuizPlayerContainer = findView(R.id.fl_paper_player);
    }

    /**
     * Only reached from onLoadQuizFinished, and it must run before
     * setSubmitAnswerLoadingIndicator, which uses these fields without null checks.
     */
    private void initSubmitView() {
        mFlSubmitAnswer = findView(R.id.fl_submit_answer);
        mTvSubmitAnswer = findView(R.id.tv_submit_answer);
        mCpbLoading = findView(R.id.cpb_loading);

        // An already submitted answer goes to the feedback path: no click listener is attached and
        // the container's visibility is not changed here.
        boolean isSubmit = isSubmit();
        if (isSubmit) {
            showResponseResult(); // TODO 显示试题反馈
        } else {
            mFlSubmitAnswer.setVisibility(View.VISIBLE);
            mTvSubmitAnswer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Repeated taps on the same view id inside FastClickUtil's window are dropped,
                    // so one double tap cannot start two submissions.
                    if (!FastClickUtil.isFastDoubleClick(v.getId())) {
                        mPresenter.handleSubmitClick();
                    }
                }
            });
        }
        mTvSubmitAnswer.setText(getSubmitContent());
    }

    @Override
    public void showResponseResult() {
        // TODO 显示试题反馈
    }

    private boolean isSubmit() {
        // A null answer means nothing has been recorded, which counts as not submitted.
        Answer answer = mProblemContext.getUserAnswer(mQuizPosition);
        return answer != null && answer.isSubmitted();
    }

    private String getSubmitContent() {
        // Not the last quiz gives the "next" label, the last gives "submit"; for example position
        // 4 of 5 quizzes is last, so it reads submit.
        int submitContentId = (!mPresenter.isLastQuiz()) ? R.string.ele_exp_core_next : R.string.ele_exp_core_submit;
        return getString(submitContentId);
    }

    private void initPresenter() {
        mPresenter = new QuizPlayerPresenter(this, mExpCoreConfig, SchedulerProvider.getInstance(), mProblemContext, mQuizPosition);
        mPresenter.start();
    }


    @Override
    public void setSubmitAnswerLoadingIndicator(boolean active) {
        // While active the label is cleared so the spinner replaces it, and clicks are disabled so
        // a second submit cannot start; when inactive the label is worked out again.
        mCpbLoading.setVisibility(active ? View.VISIBLE : View.GONE);
        mTvSubmitAnswer.setText(active ? null : getSubmitContent());
        mTvSubmitAnswer.setClickable(!active);
    }

    @Override
    public void loadQuizPlayer(QuizPlayerType quizPlayerType) {
        // A null adapter or a null view both end in the load-failure tip, and nothing is added to
        // the container.
        mQuizPlayerAdapter = QuizPlayerAdapterManager.getInstance().findQuizPlayerAdapter(quizPlayerType, getContext(), mProblemContext, mExpCoreConfig);
        if (mQuizPlayerAdapter == null) {
            ExpLog.e("QuizPlayerFragment#loadQuizPlayer()", "mQuizPlayerAdapter is null.");
            showErrorIndicator(getString(R.string.ele_exp_core_load_quiz_fail));
            return;
        }
        View quizPlayerView = mQuizPlayerAdapter.getQuizView(mQuizPosition);
        if (quizPlayerView == null) {
            ExpLog.e("QuizPlayerFragment#loadQuizPlayer()", "quizPlayerView is null.");
            showErrorIndicator(getString(R.string.ele_exp_core_load_quiz_fail));
            return;
        }

        // The loading overlay is not dismissed here; that waits for ON_QUIZ_LOAD_FINISHED for this
        // position.
        mFlQuizPlayerContainer.addView(quizPlayerView);
    }

    @Override
    public void showToast(String message) {
        showMessage(message);
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        if (active) {
            mViewLoadingAndTip.showLoadingView();
            // An empty click listener makes the overlay clickable, so it takes the touches while
            // loading and the views beneath cannot be used.
            mViewLoadingAndTip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Do nothing
                }
            });
        } else {
            mViewLoadingAndTip.dismissLoadingView();
        }
    }

    @Override
    public void showErrorIndicator(String errorMsg) {
        mViewLoadingAndTip.showTipView(R.drawable.ele_exp_core_ic_error, errorMsg);
    }

    @ReceiveEvents(name = "ele.exp.core.ON_PREPARE_QUIZ_READY")
    public void onPrepareQuizReady(int position) {
        ExpLog.d("QuizPlayerFragment#onPrepareQuizReady()", "mQuizPosition = " + mQuizPosition + "; preparePosition = " + position);
        // Only the fragment with the matching position clears the sticky event and starts again;
        // by then the quiz should be ready, so its player gets loaded.
        if (position == mQuizPosition) {
            EventBus.clearStickyEvents("ele.exp.core.ON_PREPARE_QUIZ_READY");
            mPresenter.start();
        }
    }

    @ReceiveEvents(name = "ele.exp.core.ON_QUIZ_LOAD_FINISHED")
    protected void onLoadQuizFinished(int position) {
        if (position != mQuizPosition || mIsLoadQuizFinished) {
            return;
        }

        ExpLog.d("QuizPlayerFragment#onLoadQuizFinished()", "position = " + position);
        mIsLoadQuizFinished = true;
        setLoadingIndicator(false);

        EventBus.postEvent("ele.exp.core.ON_QUIZ_PLAYER_LOAD_FINISHED");

        // 检查是否需要显示提交按钮
        boolean showSubmitAnswerBtn = mExpCoreConfig.isShowSubmitAnswerBtn() || (mPresenter != null && mPresenter.isLastQuiz());
        if (showSubmitAnswerBtn && mProblemContext.isResponseType(position)) {
            initSubmitView();
        }
    }
}
