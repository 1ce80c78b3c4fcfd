package com.nd.hy.android.problem.core.theatre.director;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.nd.hy.android.problem.core.event.IEvent;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.core.theatre.ProblemDrama;

import rx.Observable;

/**
 * Stand-in for the problem-core SDK's drama director: maps each event of the drama to the next
 * one (a null event ends that chain), and may post events of its own.
 */
public abstract class DramaDirector {

    private ProblemDrama mDrama;

    public void setDrama(ProblemDrama drama) {
        mDrama = drama;
    }

    @NonNull
    public abstract Observable<IEvent> onEvent(ProblemContext context, IEvent event);

    public void onSaveInstanceState(Bundle outState) {
    }

    protected void postEvent(IEvent event) {
        if (mDrama != null) {
            mDrama.postEvent(event);
        }
    }
}
