/*
 * Fans each activity life-cycle callback out to the observers that AppFactory keeps in two lists,
 * common first and then container. Each callback takes a fresh snapshot of both lists before
 * calling them, so an observer may register or unregister while being called without disturbing
 * the loop. The class is itself an observer and reports a fixed name.
 */
package com.nd.smartcan.appfactory.businessInterface.OperateImp;

import android.app.Activity;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.IActivityLifeCycle;

import java.util.ArrayList;
import java.util.List;

/**
 * Forwards each activity's life cycle to the registered observers: the common ones for every
 * activity, the container ones too.
 */
public class IActivityLifeCycleImp implements IActivityLifeCycle {

    /**
     * Copies the common list, then the container list, into a new list. A null list adds nothing,
     * so with neither list present each callback's loop runs zero times.
     */
    private static List<IActivityLifeCycle> observers() {
        List<IActivityLifeCycle> list = new ArrayList<>();
        // The copy is made under the AppFactory.class lock, the same lock IContextTypeImp takes to
        // copy the task list. Code that changes these lists must hold that lock for the copy to be
        // consistent.
        synchronized (AppFactory.class) {
            List<IActivityLifeCycle> common = AppFactory.instance().getCommonActivityObserverList();
            List<IActivityLifeCycle> container = AppFactory.instance().getContainerActivityObserverList();
            if (common != null) {
                list.addAll(common);
            }
            if (container != null) {
                list.addAll(container);
            }
        }
        return list;
    }

    @Override
    public void onCreated(Activity activity) {
        // There is no catch, so an observer that throws stops the remaining observers for this
        // callback.
        for (IActivityLifeCycle observer : observers()) {
            observer.onCreated(activity);
        }
    }

    @Override
    public void onStarted(Activity activity) {
        for (IActivityLifeCycle observer : observers()) {
            observer.onStarted(activity);
        }
    }

    @Override
    public void onResumed(Activity activity) {
        for (IActivityLifeCycle observer : observers()) {
            observer.onResumed(activity);
        }
    }

    @Override
    public void onPaused(Activity activity) {
        for (IActivityLifeCycle observer : observers()) {
            observer.onPaused(activity);
        }
    }

    @Override
    public void onStopped(Activity activity) {
        for (IActivityLifeCycle observer : observers()) {
            observer.onStopped(activity);
        }
    }

    @Override
    public void onDestroyed(Activity activity) {
        for (IActivityLifeCycle observer : observers()) {
            observer.onDestroyed(activity);
        }
    }

    @Override
    public String getName() {
        // The fixed name by which this observer identifies itself.
        return "IActivityLifeCycleImp";
    }
}
