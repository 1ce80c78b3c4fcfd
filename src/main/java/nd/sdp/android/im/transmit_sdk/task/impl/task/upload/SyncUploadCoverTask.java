package nd.sdp.android.im.transmit_sdk.task.impl.task.upload;

import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.obj.CSClient;

import java.util.UUID;

/**
 * 覆盖上传任务: the local file becomes the new content of an existing dentry.
 */
public class SyncUploadCoverTask extends SyncUploadTask {

    @Override
    protected Dentry doUpload() throws Exception {
        return CSClient.coverUploadSync(mServiceName, UUID.fromString(mDentryId), mLocalPath, mScope, mTag, mSession, mToken);
    }
}
