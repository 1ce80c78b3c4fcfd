package nd.sdp.android.im.transmit_sdk.task.interfaces;

/**
 * 传输完成后要做的事
 *
 * @param <T> 传输结果类型
 */
public interface IDoAfterTransmit<T> {

    void doAfterTransmit(T result) throws Exception;
}
