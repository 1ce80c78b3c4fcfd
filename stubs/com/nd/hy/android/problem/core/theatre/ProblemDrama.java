package com.nd.hy.android.problem.core.theatre;

import android.os.Bundle;

import com.nd.hy.android.problem.core.event.FlowEvent;
import com.nd.hy.android.problem.core.event.IEvent;
import com.nd.hy.android.problem.core.model.ProblemErrorEntry;
import com.nd.hy.android.problem.core.theatre.director.DramaDirector;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Stand-in for the problem-core SDK's drama, the flow engine of a paper: action() posts
 * "problem.core.ON_CREATE". Each posted event is handed to the director at once (on the posting
 * thread) and shown to the viewers on the UI scheduler; the director's answer then runs on the
 * subscribe scheduler, and the event it gives is posted in turn. A failure becomes
 * "problem.core.ON_ERROR" carrying a ProblemErrorEntry under "problem.core.PROBLEM_ERROR_ENTRY".
 */
public class ProblemDrama {

    public static final String ON_CREATE = "problem.core.ON_CREATE";
    public static final String ON_ERROR = "problem.core.ON_ERROR";
    public static final String PROBLEM_ERROR_ENTRY = "problem.core.PROBLEM_ERROR_ENTRY";

    private final ProblemContext mContext;
    private final DramaDirector mDirector;
    private final List<DramaViewer> mViewers = new ArrayList<>();
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();
    private Scheduler mSubscribeScheduler = Schedulers.immediate();
    private Scheduler mUiScheduler = Schedulers.immediate();

    public ProblemDrama(ProblemContext context, DramaDirector director) {
        mContext = context;
        mDirector = director;
        director.setDrama(this);
    }

    public void setSubscribeScheduler(Scheduler scheduler) {
        mSubscribeScheduler = scheduler;
    }

    public void setUiScheduler(Scheduler scheduler) {
        mUiScheduler = scheduler;
    }

    public void registerViewer(DramaViewer viewer) {
        mViewers.add(viewer);
    }

    public void action() {
        postEvent(FlowEvent.create(ON_CREATE));
    }

    public void postEvent(final IEvent event) {
        Observable<IEvent> next;
        try {
            next = mDirector.onEvent(mContext, event);
        } catch (RuntimeException e) {
            next = Observable.error(e);
        }
        final Observable<IEvent> chain = next == null ? Observable.just((IEvent) null) : next;
        mSubscriptions.add(Observable.just(event)
                .observeOn(mUiScheduler)
                .doOnNext(new Action1<IEvent>() {
                    @Override
                    public void call(IEvent e) {
                        for (DramaViewer viewer : new ArrayList<>(mViewers)) {
                            viewer.onReceiveEvent(mContext, e);
                        }
                    }
                })
                .flatMap(new Func1<IEvent, Observable<IEvent>>() {
                    @Override
                    public Observable<IEvent> call(IEvent e) {
                        return chain.subscribeOn(mSubscribeScheduler);
                    }
                })
                .observeOn(mUiScheduler)
                .subscribe(new Action1<IEvent>() {
                    @Override
                    public void call(IEvent next) {
                        if (next != null) {
                            postEvent(next);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (ON_ERROR.equals(event.getName())) {
                            return;
                        }
                        Bundle data = new Bundle();
                        data.putSerializable(PROBLEM_ERROR_ENTRY,
                                new ProblemErrorEntry(throwable, event.getName(), mContext.getProblemStatus()));
                        postEvent(FlowEvent.create(ON_ERROR, data));
                    }
                }));
    }

    public void onSaveInstanceState(Bundle outState) {
        mDirector.onSaveInstanceState(outState);
        outState.putSerializable("problem_context", mContext);
    }

    public void onDestroy() {
        mSubscriptions.clear();
        mViewers.clear();
    }
}
