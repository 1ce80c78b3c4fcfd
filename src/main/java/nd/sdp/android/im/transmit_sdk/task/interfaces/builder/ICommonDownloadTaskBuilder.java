/*
 * Builder methods shared by download builders. R is the concrete builder type, so sizeOfPic and
 * fromDentryId chain without casts.
 */
package nd.sdp.android.im.transmit_sdk.task.interfaces.builder;

import com.nd.smartcan.content.CsManager;

import nd.sdp.android.im.transmit_sdk.task.interfaces.task.ITransmitTask;

/**
 * 下载任务建造者
 *
 * @param <T> 任务类型
 * @param <R> 建造者类型
 */
public interface ICommonDownloadTaskBuilder<T extends ITransmitTask, R> {

    R sizeOfPic(CsManager.CS_FILE_SIZE size);

    R fromDentryId(String dentryId);

    T build();
}
