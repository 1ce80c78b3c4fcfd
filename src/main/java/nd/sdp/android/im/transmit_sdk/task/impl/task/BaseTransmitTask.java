/*
 * Base of every transfer task. init stores the service, the remote side, the local path, the tag
 * and the credentials, and computes the task id. Subclasses read these protected fields when they
 * call the content service. init must run before a transfer starts, and getTaskId returns null
 * until then.
 */
package nd.sdp.android.im.transmit_sdk.task.impl.task;

import android.text.TextUtils;

import com.nd.smartcan.content.base.authorize.IGetSession;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.datatransfer.assist.keying.DefaultKeyGenerator;

import nd.sdp.android.im.transmit_sdk.task.interfaces.task.ITransmitTask;

/**
 * 传输任务基类: what every task transfers (service, remote side, local file, tag) and with which
 * credentials. Its id is the content service's task id of the same transfer.
 */
public abstract class BaseTransmitTask implements ITransmitTask {

    protected String mTaskId;
    protected String mServiceName;
    protected String mDentryId;
    protected String mRemotePath;
    protected String mLocalPath;
    protected String mTag;
    protected IGetSession mSession;
    protected IGetToken mToken;

    public void init(String serviceName, String dentryId, String remotePath, String localPath, String tag,
                     boolean isUpload, IGetSession session, IGetToken token) {
        mServiceName = serviceName;
        mDentryId = dentryId;
        mRemotePath = remotePath;
        mLocalPath = localPath;
        mTag = tag;
        mSession = session;
        mToken = token;
        // The key uses the dentry id when it is non-empty and otherwise the remote path, plus the
        // local path and a flag that is true for downloads. An upload with no dentry is therefore
        // keyed on its remote path with the flag false.
        mTaskId = new DefaultKeyGenerator().generate(TextUtils.isEmpty(dentryId) ? remotePath : dentryId, localPath, !isUpload);
    }

    /**
     * The credentials can be replaced after init without changing the id, since the id does not
     * depend on them.
     */
    public void setSession(IGetSession session) {
        mSession = session;
    }

    public void setToken(IGetToken token) {
        mToken = token;
    }

    @Override
    public String getTaskId() {
        return mTaskId;
    }
}
