package com.nd.hy.android.problem.core.event;

import android.os.Bundle;

/**
 * Stand-in for the problem-core SDK's flow event: a name and its data.
 */
public interface IEvent {
    String getName();

    Bundle getData();
}
