/*
 * A read-only view of a transfer: its identity (task, dentry, tag, local path, type), its progress
 * figures, its status with error and update time, and a result of type T.
 */
package nd.sdp.android.im.transmit_sdk.task.interfaces.data;

import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitStatus;

/**
 * 任务信息
 *
 * @param <T> 传输结果类型
 */
public interface ITransmitTaskInfo<T> {

    String getLocalPath();

    String getMd5();

    T getData();

    int getType();

    String getTag();

    String getDentryId();

    float getSpeed();

    String getTaskId();

    Exception getError();

    long getTotal();

    long getProgress();

    TransmitStatus getTransmitStatus();

    long getLastUpdateTime();
}
