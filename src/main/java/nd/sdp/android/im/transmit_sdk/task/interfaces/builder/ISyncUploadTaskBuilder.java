package nd.sdp.android.im.transmit_sdk.task.interfaces.builder;

import nd.sdp.android.im.transmit_sdk.task.interfaces.task.ISyncUploadTask;

/**
 * 同步上传任务建造者
 */
public interface ISyncUploadTaskBuilder extends ICommonUploadTaskBuilder<ISyncUploadTask, ISyncUploadTaskBuilder> {
}
