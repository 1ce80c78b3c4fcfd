/*
 * Upload task info whose result is a Dentry; storing a non-null one also copies its id into the
 * dentry id field.
 */
package nd.sdp.android.im.transmit_sdk.task.impl.data;

import com.nd.smartcan.content.base.bean.Dentry;

import nd.sdp.android.im.transmit_sdk.task.interfaces.data.IUploadTaskInfo;

/**
 * 上传任务信息
 */

public class UploadTaskInfo extends TransmitTaskInfo<Dentry> implements IUploadTaskInfo {
    @Override
    public void setData(Dentry data) {
        super.setData(data);

        if(data != null){
            setDentryId(data.getDentryId().toString());
        }
    }
}
