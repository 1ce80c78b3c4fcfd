/*
 * Answers lookups for a single task id that is fixed at construction. The cached* methods return
 * at once from TaskPool or TaskInfoPool and may return null. The local* methods return Observables
 * that read the stored record when subscribed. The constructor is package-private, so only code in
 * this package creates instances.
 */
package nd.sdp.android.im.transmit_sdk.query.impl;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.content.obj.bean.TaskInfo;

import nd.sdp.android.im.transmit_sdk.common.TransmitSdkTool;
import nd.sdp.android.im.transmit_sdk.query.QueryHelper;
import nd.sdp.android.im.transmit_sdk.query.interfaces.ISingleQueryBuilder;
import nd.sdp.android.im.transmit_sdk.task.TaskInfoPool;
import nd.sdp.android.im.transmit_sdk.task.TaskPool;
import nd.sdp.android.im.transmit_sdk.task.interfaces.data.ITransmitTaskInfo;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.IAsyncTask;

import rx.Observable;
import rx.Subscriber;

/**
 * 单一任务查询构造器
 */

public class SingleQueryBuilder implements ISingleQueryBuilder<ITransmitTaskInfo> {
    /**
     * Set once by the constructor and read by all four queries.
     */
    private String mTaskId;

    SingleQueryBuilder(String taskId) {
        mTaskId = taskId;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 获取缓存的任务
     *
     * @return 任务
     */
    @Override
    public IAsyncTask<ITransmitTaskInfo> queryCachedTask() {
        // Finds only tasks already added to TaskPool; returns null for a null id or an id that was
        // never added.
        return TaskPool.INSTANCE.getTask(mTaskId);
    }

    /**
     * 查询本地的任务（不使用缓存）
     *
     * @return 任务
     */
    @Override
    public Observable<IAsyncTask<ITransmitTaskInfo>> queryLocalTask() {
        // Deferred until subscribe. The task's record is read from CSClient, not from a cache.
        return Observable.create(new Observable.OnSubscribe<IAsyncTask<ITransmitTaskInfo>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super IAsyncTask<ITransmitTaskInfo>> subscriber) {
                // A null id or an unknown task gives a null TaskInfo, which is passed on to
                // getTaskFromTaskInfo unchanged.
                TaskInfo taskInfo = QueryHelper.getTaskInfo(mTaskId);
                IAsyncTask<ITransmitTaskInfo> task = TransmitSdkTool.getTaskFromTaskInfo(taskInfo);
                subscriber.onNext(task);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 获取任务信息
     *
     * @return 任务信息
     */
    @Override
    public ITransmitTaskInfo queryCachedInfo() {
        // Does not fall back to storage; returns null on a cache miss.
        return TaskInfoPool.INSTANCE.getTransmitInfoFromCache(mTaskId);
    }

    /**
     * 获取本地的任务信息
     *
     * @return 任务信息
     */
    @Override
    public Observable<ITransmitTaskInfo> queryLocalInfo() {
        return Observable.create(new Observable.OnSubscribe<ITransmitTaskInfo>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super ITransmitTaskInfo> subscriber) {
                // Checks the info cache first and, on a miss, loads and caches the record; emits
                // null when no record exists.
                ITransmitTaskInfo taskInfo = TaskInfoPool.INSTANCE.getTransmitInfo(mTaskId);
                subscriber.onNext(taskInfo);
                subscriber.onCompleted();
            }
        });
    }
}
