/*
 * A chainable batch query: byTag, byType and byStatus each return the builder, and queryTask or
 * queryInfo end the chain with an rx Observable emitting a list of tasks or of infos.
 */
package nd.sdp.android.im.transmit_sdk.query.interfaces;

import java.util.List;

import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitStatus;
import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitType;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.IAsyncTask;

import rx.Observable;

/**
 * 批量任务查询构造器
 */
public interface IBatchQueryBuilder<T> {

    IBatchQueryBuilder<T> byTag(String tag);

    IBatchQueryBuilder<T> byType(TransmitType transmitType);

    IBatchQueryBuilder<T> byStatus(TransmitStatus transmitStatus);

    Observable<List<IAsyncTask<T>>> queryTask();

    Observable<List<T>> queryInfo();
}
