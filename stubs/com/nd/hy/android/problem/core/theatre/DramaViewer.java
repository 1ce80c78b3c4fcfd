package com.nd.hy.android.problem.core.theatre;

import com.nd.hy.android.problem.core.event.IEvent;

/**
 * Stand-in for the problem-core SDK's drama viewer: told of every event of the drama, on the UI
 * scheduler.
 */
public abstract class DramaViewer {

    protected abstract void onReceiveEvent(ProblemContext context, IEvent event);
}
