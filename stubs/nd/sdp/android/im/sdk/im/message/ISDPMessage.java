package nd.sdp.android.im.sdk.im.message;

/**
 * Stand-in for the IM SDK's message: id, sender (uid), headers by type and string extras.
 */
public interface ISDPMessage {

    long getMsgId();

    String getSender();

    /**
     * The message's header of the type; one with nothing set when the message carries none.
     */
    <T> T getHeader(Class<T> type);

    String getExtraValue(String key);

    void addExtValue(String key, String value, boolean save);

    void removeExtraValue(String key, boolean save);
}
