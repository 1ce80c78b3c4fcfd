package com.nd.smartcan.appfactory.businessInterface;

import android.content.Context;

/**
 * A task run once the main process has launched.
 */
public interface IRunnableWithContext {

    void run(Context context);
}
