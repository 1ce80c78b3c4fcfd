package com.nd.smartcan.appfactory.businessInterface.OperateImp;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.IRunnableWithContext;
import com.nd.smartcan.appfactory.businessInterface.Operate.IContextType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class IContextTypeImp implements IContextType {

    /**
     * The app's folder on external storage, or in its private files when there is none.
     */
    @Override
    public String getAppRootSdCardDir(Context context) {
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        if (!root.exists()) {
            root.mkdirs();
        }
        return root.getAbsolutePath();
    }

    /**
     * Runs the tasks registered to run after the main process has launched.
     */
    @Override
    public void callTask(Context context) {
        List<IRunnableWithContext> tasks;
        synchronized (AppFactory.class) {
            List<IRunnableWithContext> registered = AppFactory.instance().getTask();
            tasks = registered == null ? new ArrayList<IRunnableWithContext>() : new ArrayList<>(registered);
        }
        for (IRunnableWithContext task : tasks) {
            task.run(context);
        }
    }
}
