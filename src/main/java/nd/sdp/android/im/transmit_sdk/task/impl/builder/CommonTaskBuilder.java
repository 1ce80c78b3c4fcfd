package nd.sdp.android.im.transmit_sdk.task.impl.builder;

import com.nd.smartcan.content.base.authorize.IGetSession;
import com.nd.smartcan.content.base.authorize.IGetToken;

import nd.sdp.android.im.transmit_sdk.task.impl.task.BaseTransmitTask;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.ITransmitTask;

/**
 * 所有任务建造者的基类: the transfer a task is built for (paths and tag, set by
 * TaskBuilderFactory) and its credentials.
 *
 * @param <T> 任务实体类型
 */
abstract class CommonTaskBuilder<T extends ITransmitTask> {

    protected String mServiceName;
    protected String mDentryId;
    protected boolean mIsUpload;
    protected IGetSession mSession;
    protected IGetToken mToken;
    protected String mRemotePath;
    protected String mLocalPath;
    protected String mTag;

    public abstract T build();

    protected void initTask(BaseTransmitTask task) {
        task.init(mServiceName, mDentryId, mRemotePath, mLocalPath, mTag, mIsUpload, mSession, mToken);
    }

    /**
     * Sets the builder's paths, tag and credentials.
     */
    static <B extends CommonTaskBuilder<?>> B with(B builder, String remotePath, String localPath, String tag,
                                                   IGetSession session, IGetToken token) {
        builder.mRemotePath = remotePath;
        builder.mLocalPath = localPath;
        builder.mTag = tag;
        builder.mSession = session;
        builder.mToken = token;
        return builder;
    }

    /**
     * Gives the other builder this builder's paths, tag and credentials.
     */
    <B extends CommonTaskBuilder<?>> B copyTo(B builder) {
        return with(builder, mRemotePath, mLocalPath, mTag, mSession, mToken);
    }
}
