/*
 * Shared base for download task builders: it stores the picture size and dentry id that concrete
 * builders read in build(), and each setter returns this cast to R so calls chain on the concrete
 * builder type.
 */
package nd.sdp.android.im.transmit_sdk.task.impl.builder;

import com.nd.smartcan.content.CsManager;

import nd.sdp.android.im.transmit_sdk.task.interfaces.builder.ICommonDownloadTaskBuilder;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.ITransmitTask;

/**
 * 所有下载任务的钩子类
 * @param <T> 任务实体类型
 * @param <R> 具体建造者类型
 */
@SuppressWarnings("unchecked")
abstract class CommonDownloadTaskBuilder<T extends ITransmitTask, R> extends CommonTaskBuilder<T> implements ICommonDownloadTaskBuilder<T, R>{

    /**
     * Stays null unless sizeOfPic is called; the builders apply a size only when it is set.
     */
    protected CsManager.CS_FILE_SIZE mSize;

    /**
     * 构造器
     * @param serviceName 地址：用于拼接下载地址
     */
    CommonDownloadTaskBuilder(String serviceName){
        mServiceName = serviceName;
    }

    @Override
    public R sizeOfPic(CsManager.CS_FILE_SIZE size) {
        mSize = size;

        return (R)this;
    }

    @Override
    public R fromDentryId(String dentryId) {
        mDentryId = dentryId;

        return (R)this;
    }
}
