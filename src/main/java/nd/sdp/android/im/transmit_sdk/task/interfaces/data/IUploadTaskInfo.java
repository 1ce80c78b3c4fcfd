package nd.sdp.android.im.transmit_sdk.task.interfaces.data;

import com.nd.smartcan.content.base.bean.Dentry;

/**
 * 上传任务信息
 */
public interface IUploadTaskInfo extends ITransmitTaskInfo<Dentry> {
}
