package nd.sdp.android.im.transmit_sdk.task.interfaces.task;

import rx.Observable;

/**
 * 可暂停、停止的异步任务; its info is published on every change.
 *
 * @param <T> 任务信息类型
 */
public interface IAsyncTask<T> extends ITransmitTask {

    void start();

    void pause();

    void stop();

    T getTransmitInfo();

    Observable<T> asObservable();
}
