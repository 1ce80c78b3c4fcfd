/*
 * Process-wide cache of task records keyed by task id, held in a ConcurrentHashMap.
 * getTransmitInfo reads through the cache and fills it from QueryHelper on a miss. The tag-based
 * lookups always go to QueryHelper and neither read nor fill the cache. putTransmitInfo keeps the
 * first entry stored for an id, and removeTransmitInfo or clear drop entries.
 */
package nd.sdp.android.im.transmit_sdk.task;

import android.support.annotation.Nullable;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.content.obj.bean.TaskInfo;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import nd.sdp.android.im.transmit_sdk.common.TransmitSdkTool;
import nd.sdp.android.im.transmit_sdk.query.QueryHelper;
import nd.sdp.android.im.transmit_sdk.task.impl.data.TransmitTaskInfo;
import nd.sdp.android.im.transmit_sdk.task.interfaces.data.ITransmitTaskInfo;

/**
 * 任务信息缓存池
 */

public enum TaskInfoPool {
    INSTANCE;

    private ConcurrentHashMap<String, ITransmitTaskInfo> mCachedTransmitInfo = new ConcurrentHashMap<>();

    TaskInfoPool() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 清空缓存
     */
    public void clear() {
        mCachedTransmitInfo.clear();
    }

    public void putTransmitInfo(String taskId, ITransmitTaskInfo transmitInfo) {
        // Skips null keys and values, which ConcurrentHashMap rejects, and never replaces an
        // existing entry; call removeTransmitInfo first to swap one.
        if (taskId != null && transmitInfo != null && !mCachedTransmitInfo.containsKey(taskId)) {
            mCachedTransmitInfo.put(taskId, transmitInfo);
        }
    }

    public void removeTransmitInfo(String taskId) {
        if (taskId != null) {
            mCachedTransmitInfo.remove(taskId);
        }
    }

    /**
     * 根据标签获取TransmitInfo
     *
     * @param tag 标签
     * @return 符合条件的TaskInfo
     */
    public List<ITransmitTaskInfo> getTransmitInfos(String tag) {
        List<TaskInfo> taskInfos = QueryHelper.getTaskInfos(tag);
        return TransmitSdkTool.translate(taskInfos);
    }

    /**
     * 根据标签获取TransmitInfo
     *
     * @param tag 标签
     * @return 符合条件的TaskInfo
     */
    public List<ITransmitTaskInfo> getTransmitInfos(String tag, int status, int taskType) {
        List<TaskInfo> taskInfos = QueryHelper.getTaskInfos(tag, status, taskType);
        return TransmitSdkTool.translate(taskInfos);
    }

    /**
     * 根据id获取TransmitInfo
     *
     * @param taskId 任务id
     * @return 符合条件的TransmitTaskInfo
     */
    public <T extends ITransmitTaskInfo> T getTransmitInfo(String taskId) {
        T transmitTaskInfo = getTransmitInfoFromCache(taskId);

        if (transmitTaskInfo == null) {
            TaskInfo taskInfo = QueryHelper.getTaskInfo(taskId);
            if (null != taskInfo) {
                // Builds the subclass that matches the record's task type, then fills it from the
                // record; the cast requires createByType to return a TransmitTaskInfo.
                T info = TransmitTaskInfo.createByType(taskInfo.getTaskType());
                ((TransmitTaskInfo) info).initFromTaskInfo(taskInfo);
                // A plain put, unlike putTransmitInfo, so the next call for this id is served from
                // the cache.
                mCachedTransmitInfo.put(taskId, info);
                transmitTaskInfo = info;
            }
        }
        return transmitTaskInfo;
    }

    /**
     * 根据taskId 从本地缓存里面取出数据
     *
     * @param taskId 任务id
     * @return 返回命中的对象，没有命中则返回null
     */
    @Nullable
    public <T extends ITransmitTaskInfo> T getTransmitInfoFromCache(String taskId) {
        // The caller picks T, so the stored object must actually be of that type or the caller's
        // assignment fails with a ClassCastException.
        return (T) mCachedTransmitInfo.get(taskId);
    }
}
