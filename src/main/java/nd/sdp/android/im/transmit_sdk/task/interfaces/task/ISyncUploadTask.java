/*
 * Transfer task that uploads synchronously, returning the resulting Dentry or throwing on failure.
 */
package nd.sdp.android.im.transmit_sdk.task.interfaces.task;

import com.nd.smartcan.content.base.bean.Dentry;

/**
 * 同步上传任务
 */
public interface ISyncUploadTask extends ITransmitTask {

    Dentry upload() throws Exception;
}
