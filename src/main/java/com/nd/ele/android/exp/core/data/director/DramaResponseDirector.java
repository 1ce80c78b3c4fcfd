/*
 * Director for answering a paper: it starts every session at position 0 after loading quiz ids and
 * answer-card info from the configured paper parts. Preparing a quiz loads all quizzes for the
 * response, then, only when the config asks for a remote timer, also starts the paper on the
 * server.
 */
package com.nd.ele.android.exp.core.data.director;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.nd.ele.android.exp.core.data.manager.ExpAnswerResponseManager;
import com.nd.ele.android.exp.core.data.manager.ExpPaperManager;
import com.nd.ele.android.exp.core.data.manager.ExpResourceManager;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.hy.android.problem.core.event.IEvent;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.sdp.imapp.fix.Hack;

import rx.Observable;
import rx.functions.Func1;

public class DramaResponseDirector extends BaseDramaDirector {

    public DramaResponseDirector(ExpCoreConfig expCoreConfig, Bundle bundle) {
        super(expCoreConfig, bundle);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    @NonNull
    public Observable<IEvent> onEvent(ProblemContext context, IEvent event) {
        // The empty switch adds no handling of its own, so the result is whatever the base class
        // produced.
        Observable<IEvent> observable = super.onEvent(context, event);
        switch (event.getName()) {
        }

        if (observable == null) {
            observable = Observable.just((IEvent) null);
        }
        return observable;
    }

    @Override
    protected Observable<Integer> onStart(ProblemContext context, ExpCoreConfig expCoreConfig) {
        // Quiz ids and answer-card data must be in place before ON_PREPARE_QUIZ, which the base
        // class dispatches right after this emits 0.
        ExpPaperManager.initQuizIdAndAnswerCardInfo(context, expCoreConfig.getPaperParts());
        return Observable.just(0);
    }

    @Override
    protected Observable<Boolean> onPrepareQuiz(ProblemContext context, final ExpCoreConfig expCoreConfig,
                                                final int quizPosition) {
        // The Boolean from loading quizzes is not inspected; any emission moves on to the timer
        // step, and the base class receives the quiz index as quizPosition.
        return ExpResourceManager.getResponseAllQuizzes(context).flatMap(new Func1<Boolean, Observable<Boolean>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public Observable<Boolean> call(Boolean aBoolean) {
                if (expCoreConfig.isStartRemoteTimer()) {
                    // The remote start emits true once the start info is cached, so the base class
                    // then reaches status 3.
                    return ExpAnswerResponseManager.startPaper(expCoreConfig.getUserPaperAnswerId(), quizPosition);
                } else {
                    return Observable.just(true);
                }
            }
        });
    }
}
