/*
 * Runs a paper player session by wiring a ProblemDrama to the view. start() creates or reuses a
 * ProblemContext, sets its problem type from ExpCoreConfig, builds a director, wraps both in a
 * ProblemDrama with io and ui schedulers, registers an anonymous DramaViewer and calls action().
 * The viewer picks the starting quiz on the first prepare-ready event and reposts later ones as
 * sticky bus events. It also handles reset and error events. mCurQuizPosition tracks the page the
 * view reports. postEvent and onQuizPositionChange use mDrama and mProblemContext, so start() must
 * run before them.
 */
package com.nd.ele.android.exp.core.player.paper;

import android.os.Bundle;

import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.core.data.director.BaseDramaDirector;
import com.nd.ele.android.exp.core.data.director.DramaResponseDirector;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.provider.ExpPlayerEventProvider;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.problem.core.event.FlowEvent;
import com.nd.hy.android.problem.core.event.IEvent;
import com.nd.hy.android.problem.core.model.ProblemErrorEntry;
import com.nd.hy.android.problem.core.theatre.DramaViewer;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.core.theatre.ProblemDrama;
import com.nd.hy.android.problem.core.util.Arguments;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import rx.subscriptions.CompositeSubscription;

/**
 * 试卷播放器 Presenter
 */

class PaperPlayerPresenter implements PaperPlayerContract.Presenter {

    private final PaperPlayerContract.View mView;

    private CompositeSubscription mSubscriptions;

    private ProblemDrama mDrama;
    /**
     * If this is already set, for example by restoring under the annotation key, initDrama reuses
     * it instead of creating a new context.
     */
    @Restore("problem_context")
    private ProblemContext mProblemContext;
    /**
     * Stays true until the first prepare-ready event; handleCommonError also reads it to report
     * prepare errors only while the first load is pending.
     */
    private boolean mIsFirstPrepareQuiz = true;

    private final BaseSchedulerProvider mSchedulerProvider;
    //Exp Core 配置对象
    private final ExpCoreConfig mExpCoreConfig;
    //选中题目下标
    @Restore("quiz_current_position")
    private int mCurQuizPosition;

    private final Bundle mBundle;
    //导剧器
    private BaseDramaDirector mDramaDirector;
    //Drama 处理
    private DramaViewer mDramaViewer = new DramaViewer() {
        {
            // Boolean.FALSE unboxes to false, so this print never runs.
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        protected void onReceiveEvent(ProblemContext ctx, IEvent event) {
            switch (event.getName()) {
                //题目分组准备完毕
                case "problem.core.ON_PREPARE_QUIZ_READY":
                    // Only the first ready event chooses a position and shows the player; the view
                    // is not recreated on later groupings.
                    if (mIsFirstPrepareQuiz) {
                        mIsFirstPrepareQuiz = false;
                        // Keeps the current, possibly restored, position when the event carries
                        // none. Example: the event says 7 with 5 quizzes, so the next check clamps
                        // it to 4.
                        mCurQuizPosition = event.getData().getInt("problem.core.QUIZ_POSITION", mCurQuizPosition);
                        if (mCurQuizPosition >= ctx.getCurrentQuizCount()) {
                            // With zero quizzes this gives -1, but showQuizPlayer then reports a
                            // load error before the position is used.
                            mCurQuizPosition = ctx.getCurrentQuizCount() - 1;
                        }
                        showQuizPlayer();
                    } else {
                        // Later ready events are handed to bus subscribers as sticky events, with
                        // position 0 when the event carries none.
                        EventBus.postEventSticky("ele.exp.core.ON_PREPARE_QUIZ_READY", event.getData().getInt("problem.core.QUIZ_POSITION", 0));
                    }
                    break;
                //处理重置试卷播放器事件
                case "exp.core.ON_RESET_PAPER_PLAYER":
                    // Reset always restarts from the first quiz, whatever position was saved.
                    mCurQuizPosition = 0;
                    showQuizPlayer();
                    break;
                case "problem.core.ON_ERROR":
                    Serializable serializable = event.getData().getSerializable("problem.core.PROBLEM_ERROR_ENTRY");
                    if (serializable != null && serializable instanceof ProblemErrorEntry) {
                        ProblemErrorEntry problemErrorEntry = (ProblemErrorEntry) serializable;
                        PaperPlayerPresenter.this.handleCommonError(problemErrorEntry);
                    }
                    break;
            }
        }
    };

    PaperPlayerPresenter(PaperPlayerContract.View view,
                         ExpCoreConfig expCoreConfig,
                         BaseSchedulerProvider schedulerProvider,
                         Bundle bundle) {
        this.mView = view;
        this.mExpCoreConfig = expCoreConfig;
        this.mSchedulerProvider = schedulerProvider;
        this.mSubscriptions = new CompositeSubscription();
        this.mBundle = bundle;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void start() {
        initDrama();
    }

    @Override
    public void unSubscribe() {
        // The subscriptions are cleared rather than unsubscribed, so the same composite can accept
        // new subscriptions afterwards.
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
    }

    @Override
    public void onDestroy() {

        if (mDramaDirector != null) {
            mDramaDirector.onDestroy();
        }
    }

    @Override
    public void onQuizPositionChange(int position) {
        // Moving forward, for example from 2 to 3, posts ON_QUIZ_DONE for quiz 2 before the
        // position updates. Moving to position 0, or a context without normal response type, posts
        // nothing. This needs start() to have set mProblemContext.
        if (position > 0 && mProblemContext.isNormalResponseType()) {
            int prevQuizPosition = mCurQuizPosition;
            postEvent("problem.core.ON_QUIZ_DONE", prevQuizPosition);
        }
        mCurQuizPosition = position;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (mDrama != null) {
            mDrama.onSaveInstanceState(outState);
        }
    }

    @Override
    public int getCurrentPosition() {
        return mCurQuizPosition;
    }

    /**
     * 获取导剧器
     *
     * @param bundle Bundle
     * @return BaseDramaDirector
     */
    private BaseDramaDirector getDramaDirector(Bundle bundle) {
        // Tries the configured class's public (ExpCoreConfig, Bundle) constructor. Any reflection
        // failure is printed and swallowed, so the caller always gets a director.
        BaseDramaDirector dramaDirector = null;
        Class<? extends BaseDramaDirector> expCoreModeClass = mExpCoreConfig.getDramaDirectorClass();
        if (expCoreModeClass != null) {
            try {
                Constructor<? extends BaseDramaDirector> constructor = expCoreModeClass.getConstructor(ExpCoreConfig.class, Bundle.class);
                if (constructor != null) {
                    Object o = constructor.newInstance(mExpCoreConfig, bundle);
                    if (o instanceof BaseDramaDirector) {
                        dramaDirector = (BaseDramaDirector) o;
                    }
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                // A constructor that throws ends up here wrapped, and the default director is used
                // instead.
                e.printStackTrace();
            }
        }
        if (dramaDirector == null) {
            // This default is used when no class is configured or reflective construction failed.
            dramaDirector = new DramaResponseDirector(mExpCoreConfig, bundle);
        }
        return dramaDirector;
    }

    private void initDrama() {
        // 1. 创建题库实例
        if (mProblemContext == null) {
            mProblemContext = new ProblemContext();
        }

        // 2. 设置题目类型(必须)
        mProblemContext.setProblemType(mExpCoreConfig.getProblemType());

        // 3. 创建导剧器
        mDramaDirector = getDramaDirector(mBundle);

        // 4. 创建戏剧
        mDrama = new ProblemDrama(mProblemContext, mDramaDirector);
        // 5. 配置戏剧
        mDrama.setSubscribeScheduler(mSchedulerProvider.io());
        mDrama.setUiScheduler(mSchedulerProvider.ui());

        // 6. 注册结果订阅者
        mDrama.registerViewer(mDramaViewer);

        // 7. 启动流程
        mDrama.action();

        // 设置主上下文
        mView.setProblemContext(mProblemContext);

        // The cache manager is given the same context object the view holds, so both see one
        // shared state.
        ExpCacheManager.getInstance().setProblemContext(mProblemContext);
    }

    @Override
    public void postEvent(String eventName) {
        // Throws if start() has not yet created mDrama.
        this.mDrama.postEvent(FlowEvent.create(eventName));
    }

    @Override
    public void postEvent(String eventName, int quizPosition) {
        // The position goes under the same key the viewer reads for ON_PREPARE_QUIZ_READY.
        this.mDrama.postEvent(FlowEvent.create(eventName, Arguments.create().putInt("problem.core.QUIZ_POSITION", quizPosition).get()));
    }

    /**
     * 通用错误处理
     */
    protected void handleCommonError(ProblemErrorEntry problemErrorEntry) {
        Throwable throwable = problemErrorEntry.getThrowable();
        String errorEventName = problemErrorEntry.getErrorEventName();
        // Entries missing a throwable or an event name are ignored without any report.
        if (throwable == null || errorEventName == null) return;
        switch (errorEventName) {
            case "problem.core.ON_CREATE"://流程创建错误
            case "problem.core.ON_START"://流程启动错误
                ExpPlayerEventProvider.postPaperPlayerLoadError(problemErrorEntry);
                break;
            case "problem.core.ON_PREPARE_QUIZ"://题目准备错误
                // Prepare failures are reported as load errors only before the first quiz group
                // has loaded; later ones are dropped here.
                if (mIsFirstPrepareQuiz) {
                    ExpPlayerEventProvider.postPaperPlayerLoadError(problemErrorEntry);
                }
                break;
        }
    }

    /**
     * 显示题目播放器
     */
    private void showQuizPlayer() {
        // An empty quiz set is turned into a load error with a localized message, and the player
        // is not shown.
        if (mProblemContext.getCurrentQuizCount() <= 0) {
            ProblemErrorEntry problemErrorEntry = new ProblemErrorEntry(new Throwable(AppContextUtil.getString(R.string.ele_exp_core_get_quiz_fail)), null, 0);
            ExpPlayerEventProvider.postPaperPlayerLoadError(problemErrorEntry);
            return;
        }
        // Passes the count with the already clamped position, so the view gets an index in the
        // range 0 to count minus 1.
        mView.showQuizPlayer(mProblemContext.getCurrentQuizCount(), mCurQuizPosition);
    }
}
