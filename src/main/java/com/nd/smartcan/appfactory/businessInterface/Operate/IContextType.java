/*
 * Context-bound operations: the app's storage folder and post-launch tasks.
 */
package com.nd.smartcan.appfactory.businessInterface.Operate;

import android.content.Context;

public interface IContextType {

    String getAppRootSdCardDir(Context context);

    void callTask(Context context);
}
