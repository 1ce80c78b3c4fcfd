/*
 * Shared base for upload task builders: the constructor marks the builder as an upload, and the
 * setters record the scope, an after-upload callback and a dentry id to overwrite. Each setter
 * returns this cast to R so calls chain on the concrete builder type.
 */
package nd.sdp.android.im.transmit_sdk.task.impl.builder;

import com.nd.smartcan.content.base.bean.Dentry;

import nd.sdp.android.im.transmit_sdk.common.enumConst.FileScope;
import nd.sdp.android.im.transmit_sdk.task.interfaces.IDoAfterTransmit;
import nd.sdp.android.im.transmit_sdk.task.interfaces.builder.ICommonUploadTaskBuilder;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.ITransmitTask;

/**
 * 所有上传任务的钩子类
 * @param <T> 任务实体类型
 * @param <R> 具体建造者类型
 */
@SuppressWarnings("unchecked")
abstract class CommonUploadTaskBuilder<T extends ITransmitTask, R> extends CommonTaskBuilder<T>implements ICommonUploadTaskBuilder<T,R>{

    /**
     * Uploads default to private scope; setPublic is the only setter here that changes it.
     */
    protected FileScope mScope =  FileScope.PRIVATE;
    IDoAfterTransmit<Dentry> mDoAfterTransmit;

    CommonUploadTaskBuilder(String serviceName) {
        mServiceName = serviceName;
        mIsUpload = true;
    }

    @Override
    public R setPublic() {
        mScope = FileScope.PUBLIC;
        return (R)this;
    }

    @Override
    public R doAfterUpload(IDoAfterTransmit<Dentry> doAfterTransmit) {
        mDoAfterTransmit = doAfterTransmit;

        return (R)this;
    }

    @Override
    public R coverBy(String dentryId) {
        mDentryId = dentryId;

        return (R)this;
    }

}
