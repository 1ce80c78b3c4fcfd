/*
 * Builds a synchronous upload task: a cover task when a dentry id was set through coverBy,
 * otherwise a plain upload. It then applies the scope, the shared settings and the after-upload
 * callback, and returns a new task on every build().
 */
package nd.sdp.android.im.transmit_sdk.task.impl.builder;

import android.text.TextUtils;

import nd.sdp.android.im.transmit_sdk.task.impl.task.upload.SyncUploadCoverTask;
import nd.sdp.android.im.transmit_sdk.task.impl.task.upload.SyncUploadTask;
import nd.sdp.android.im.transmit_sdk.task.interfaces.builder.ISyncUploadTaskBuilder;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.ISyncUploadTask;

/**
 * 不可停止的同步上传任务建造者
 */
class SyncUploadTaskBuilder extends CommonUploadTaskBuilder<ISyncUploadTask,ISyncUploadTaskBuilder> implements ISyncUploadTaskBuilder{
    SyncUploadTaskBuilder(String serviceName) {
        super(serviceName);
    }

    @Override
    public ISyncUploadTask build() {
        SyncUploadTask mTask;
        if(TextUtils.isEmpty(mDentryId)) {
            mTask = new SyncUploadTask();
        }else{
            mTask = new SyncUploadCoverTask();
        }
        mTask.setScope(mScope.getValue());
        initTask(mTask);

        // The callback is null if doAfterUpload was never called, and it is passed on as is.
        mTask.setDoAfterTransmit(mDoAfterTransmit);

        return mTask;
    }


}
