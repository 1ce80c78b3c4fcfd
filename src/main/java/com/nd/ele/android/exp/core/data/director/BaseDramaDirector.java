/*
 * Runs the opening stages of a problem session as a chain of events, where each handled event
 * returns an Observable that emits the next event to dispatch. ON_CREATE clears the shared
 * ExpCacheManager and loads the resource reference path, and a true result sets problem status 1
 * and yields ON_START. ON_START asks the subclass for a starting position, and a non-negative one
 * sets status 2 and yields ON_PREPARE_QUIZ. ON_PREPARE_QUIZ clamps the position, asks the subclass
 * to prepare that quiz, and on true sets status 3 and yields ON_PREPARE_QUIZ_READY. The
 * ExpCacheManager singleton is carried across saved state through the Bundle.
 */
package com.nd.ele.android.exp.core.data.director;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.data.manager.ExpResourceManager;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.data.common.ExpLog;
import com.nd.hy.android.problem.core.event.FlowEvent;
import com.nd.hy.android.problem.core.event.IEvent;
import com.nd.hy.android.problem.core.event.QuizEvent;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.core.theatre.director.DramaDirector;
import com.nd.sdp.imapp.fix.Hack;

import rx.Observable;
import rx.functions.Func1;

public abstract class BaseDramaDirector extends DramaDirector {

    public final static String TAG = "BaseDramaDirector";
    protected ExpCoreConfig mExpCoreConfig;
    /**
     * Holds the data Bundle of the latest event; onEvent overwrites it on every call, and the code
     * shown here only writes it.
     */
    protected Bundle        mEventBundle;

    public BaseDramaDirector(ExpCoreConfig expCoreConfig, Bundle outState) {
        this.mExpCoreConfig = expCoreConfig;
        // A non-null Bundle comes from an earlier onSaveInstanceState, and its cache manager
        // replaces the singleton; the key must match the one written there.
        if (outState != null) {
            ExpCacheManager cacheManager = (ExpCacheManager) outState.getSerializable("data_cache_manager");
            ExpCacheManager.setInstance(cacheManager);
        }
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the same key that the constructor reads back when it restores state.
        outState.putSerializable("data_cache_manager", ExpCacheManager.getInstance());
    }

    @Override
    @NonNull
    public Observable<IEvent> onEvent(final ProblemContext context, IEvent event) {
        this.mEventBundle = event.getData();
        Observable<IEvent> result = null;
        // Event names not listed leave result null, and the check below turns that into one null
        // event, so the @NonNull contract holds.
        switch (event.getName()) {
            case "problem.core.ON_CREATE":
                result = onHandleCreate(context);
                break;
            case "problem.core.ON_START":
                result = onHandleStart(context);
                break;
            case "problem.core.ON_PREPARE_QUIZ":
                // A missing position defaults to -1, which is passed on to onHandlePrepareQuiz.
                int quizPosition = event.getData().getInt("problem.core.QUIZ_POSITION", -1);
                result = onHandlePrepareQuiz(context, quizPosition);
                break;
        }

        if (result == null) {
            result = Observable.just((IEvent) null);
        }
        return result;
    }

    private Observable<IEvent> onHandleCreate(final ProblemContext context) {
        Observable<Boolean> observable = onCreate();
        if (observable != null) {
            return observable.map(new Func1<Boolean, IEvent>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public IEvent call(Boolean aBoolean) {
                    // Only a true emission moves the flow on; false emits a null event, so no next
                    // stage is dispatched.
                    if (aBoolean) {
                        context.setProblemStatus(1);
                        return FlowEvent.create("problem.core.ON_START");
                    }
                    return null;
                }
            });
        }
        return Observable.just((IEvent) null);
    }

    protected Observable<IEvent> onHandleStart(final ProblemContext context) {
        Observable<Integer> observable = onStart(context, mExpCoreConfig);
        if (observable != null) {
            return observable.map(new Func1<Integer, IEvent>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public IEvent call(Integer quizPosition) {
                    // A negative position stops the chain; for example, a subclass emitting 0
                    // produces ON_PREPARE_QUIZ for position 0.
                    if (quizPosition >= 0) {
                        context.setProblemStatus(2);
                        return QuizEvent.create("problem.core.ON_PREPARE_QUIZ", quizPosition);
                    }
                    return null;
                }
            });
        }

        return Observable.just((IEvent) null);
    }

    private Observable<IEvent> onHandlePrepareQuiz(final ProblemContext context, final int quizPosition) {
        int tempQuizIndex;
        // Positions at or past the quiz count map to the last index, so with 5 quizzes a position
        // of 7 gives index 4; smaller positions go through the context's own position-to-index
        // lookup.
        if (quizPosition >= context.getCurrentQuizCount()) {
            tempQuizIndex = context.getCurrentQuizCount() - 1;
        } else {
            tempQuizIndex = context.getQuizIndexByPosition(quizPosition);
        }
        final int quizIndex = tempQuizIndex;
        Observable<Boolean> observable = onPrepareQuiz(context, mExpCoreConfig, quizIndex);
        if (observable != null) {
            return observable.map(new Func1<Boolean, IEvent>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public IEvent call(Boolean result) {
                    if (result) {
                        context.setProblemStatus(3);
                        // The ready event carries the requested position, not the clamped index
                        // passed to onPrepareQuiz.
                        return QuizEvent.create("problem.core.ON_PREPARE_QUIZ_READY", quizPosition);
                    }
                    return null;
                }
            });
        }
        return Observable.just((IEvent) null);
    }


    private Observable<Boolean> onCreate() {
        // The cache is emptied before the reference path is requested, so the new session starts
        // with no cached data.
        ExpCacheManager.clearCache();
        return ExpResourceManager.getRefPath();
    }

    /**
     * 销毁
     */
    public void onDestroy() {
        ExpLog.d(TAG, "onDestroy");
        // Clears the same shared cache that ON_CREATE clears and that onSaveInstanceState stores.
        ExpCacheManager.clearCache();
    }

    /**
     * Emits the position to start from; a negative value ends the flow at status 1.
     */
    protected abstract Observable<Integer> onStart(ProblemContext context, ExpCoreConfig expCoreConfig);

    /**
     * Emits true once the quiz at quizIndex is ready; false or a null Observable stops the flow
     * before status 3.
     */
    protected abstract Observable<Boolean> onPrepareQuiz(ProblemContext context, ExpCoreConfig expCoreConfig,
                                                         int quizIndex);
}
