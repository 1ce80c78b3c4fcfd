/*
 * A blocking upload. upload calls doUpload, which a subclass can override, as the cover upload
 * does, and then hands the resulting dentry to the optional after-upload action. Exceptions from
 * either step propagate to the caller. If the action throws, the file is already uploaded but the
 * dentry is not returned.
 */
package nd.sdp.android.im.transmit_sdk.task.impl.task.upload;

import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.obj.CSClient;

import nd.sdp.android.im.transmit_sdk.task.impl.task.BaseTransmitTask;
import nd.sdp.android.im.transmit_sdk.task.interfaces.IDoAfterTransmit;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.ISyncUploadTask;

/**
 * 同步上传任务: uploads on the calling thread, then runs the after-upload action with the dentry.
 */
public class SyncUploadTask extends BaseTransmitTask implements ISyncUploadTask {

    /**
     * Scope code sent to the content service; it is 0 unless setScope is called, and 0 matches
     * FileScope.PRIVATE.
     */
    protected int mScope;
    private IDoAfterTransmit<Dentry> mDoAfterTransmit;

    public void setScope(int scope) {
        mScope = scope;
    }

    public void setDoAfterTransmit(IDoAfterTransmit<Dentry> doAfterTransmit) {
        mDoAfterTransmit = doAfterTransmit;
    }

    @Override
    public Dentry upload() throws Exception {
        Dentry dentry = doUpload();
        // The action is optional; without one, the dentry is simply returned.
        if (mDoAfterTransmit != null) {
            mDoAfterTransmit.doAfterTransmit(dentry);
        }
        return dentry;
    }

    protected Dentry doUpload() throws Exception {
        return CSClient.uploadSync(mServiceName, mLocalPath, mRemotePath, mScope, mTag, mSession, mToken);
    }
}
