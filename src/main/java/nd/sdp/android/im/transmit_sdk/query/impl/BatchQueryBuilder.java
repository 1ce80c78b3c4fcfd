/*
 * Collects optional tag, type and status filters through chained by* calls, then returns an
 * Observable that runs one lookup per subscription and emits every match as one list. The filters
 * are read when a subscriber arrives, not when queryTask or queryInfo is called, so a later by*
 * call changes what an already returned Observable yields.
 */
package nd.sdp.android.im.transmit_sdk.query.impl;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.content.obj.CSClient;
import com.nd.smartcan.content.obj.bean.TaskInfo;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.transmit_sdk.common.TransmitSdkTool;
import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitStatus;
import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitType;
import nd.sdp.android.im.transmit_sdk.query.interfaces.IBatchQueryBuilder;
import nd.sdp.android.im.transmit_sdk.task.TaskInfoPool;
import nd.sdp.android.im.transmit_sdk.task.interfaces.data.ITransmitTaskInfo;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.IAsyncTask;

import rx.Observable;
import rx.Subscriber;

/**
 * 批量任务查询构造器
 */

public class BatchQueryBuilder implements IBatchQueryBuilder<ITransmitTaskInfo> {
    private String mTag;
    /**
     * -1 means no type filter; both query guards treat it as unset.
     */
    private int mType = -1;
    /**
     * 0 is the unset status, so a status whose getValue is 0 counts as no condition.
     */
    private int mStatus = 0;

    /**
     * 构造器
     */
    public BatchQueryBuilder() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public IBatchQueryBuilder<ITransmitTaskInfo> byTag(String tag) {
        mTag = tag;

        return this;
    }

    @Override
    public IBatchQueryBuilder<ITransmitTaskInfo> byType(TransmitType transmitType) {
        // A null argument keeps the previous filter instead of clearing it.
        if (transmitType != null) {
            mType = transmitType.getValue();
        }

        return this;
    }

    @Override
    public IBatchQueryBuilder<ITransmitTaskInfo> byStatus(TransmitStatus transmitStatus) {
        if (transmitStatus != null) {
            mStatus = transmitStatus.getValue();
        }

        return this;
    }

    @Override
    public Observable<List<IAsyncTask<ITransmitTaskInfo>>> queryTask() {
        // Thrown synchronously, before any Observable exists, when the tag is null or empty and
        // neither type nor status has left its default.
        if (TextUtils.isEmpty(mTag) && mType == -1 && mStatus == 0) {
            throw new IllegalArgumentException("please set a query condition");
        }

        return Observable.create(new Observable.OnSubscribe<List<IAsyncTask<ITransmitTaskInfo>>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super List<IAsyncTask<ITransmitTaskInfo>>> subscriber) {
                // Unset filters go to CSClient as they are (empty tag, -1, 0); note that status
                // comes before type in this call.
                List<TaskInfo> taskInfos = CSClient.getTasks(mTag, mStatus, mType);

                List<IAsyncTask<ITransmitTaskInfo>> tasks = new ArrayList<>();

                for (TaskInfo info : taskInfos) {
                    IAsyncTask<ITransmitTaskInfo> task = TransmitSdkTool.getTaskFromTaskInfo(info);
                    tasks.add(task);
                }

                // Emits exactly one list, possibly empty, then completes.
                subscriber.onNext(tasks);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<ITransmitTaskInfo>> queryInfo() {
        if (TextUtils.isEmpty(mTag) && mType == -1 && mStatus == 0) {
            throw new IllegalArgumentException("please set a query condition");
        }

        return Observable.create(new Observable.OnSubscribe<List<ITransmitTaskInfo>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super List<ITransmitTaskInfo>> subscriber) {
                // TaskInfoPool answers tag queries through QueryHelper and converts the results;
                // its id cache is not consulted.
                List<ITransmitTaskInfo> taskInfos = TaskInfoPool.INSTANCE.getTransmitInfos(mTag, mStatus, mType);

                subscriber.onNext(taskInfos);
                subscriber.onCompleted();
            }
        });
    }


}
