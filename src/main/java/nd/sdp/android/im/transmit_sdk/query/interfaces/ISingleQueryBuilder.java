/*
 * Queries one task or its info two ways: the cached methods return directly, the local ones return
 * an rx Observable.
 */
package nd.sdp.android.im.transmit_sdk.query.interfaces;

import nd.sdp.android.im.transmit_sdk.task.interfaces.task.IAsyncTask;

import rx.Observable;

/**
 * 单一任务查询构造器
 */
public interface ISingleQueryBuilder<T> {

    IAsyncTask<T> queryCachedTask();

    Observable<IAsyncTask<T>> queryLocalTask();

    T queryCachedInfo();

    Observable<T> queryLocalInfo();
}
