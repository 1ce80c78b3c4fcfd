/*
 * Builder methods shared by upload builders: setPublic, doAfterUpload and coverBy each return R,
 * the concrete builder, so the calls chain before build creates the task.
 */
package nd.sdp.android.im.transmit_sdk.task.interfaces.builder;

import com.nd.smartcan.content.base.bean.Dentry;

import nd.sdp.android.im.transmit_sdk.task.interfaces.IDoAfterTransmit;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.ITransmitTask;

/**
 * 上传任务建造者
 *
 * @param <T> 任务类型
 * @param <R> 建造者类型
 */
public interface ICommonUploadTaskBuilder<T extends ITransmitTask, R> {

    R setPublic();

    R doAfterUpload(IDoAfterTransmit<Dentry> doAfterTransmit);

    R coverBy(String dentryId);

    T build();
}
