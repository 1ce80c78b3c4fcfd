package nd.sdp.android.im.core.im.messageImpl;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * Stand-in for the IM SDK's message: a text, or a file (its local path), with the id and sender
 * the conversation gives it when it is sent or received.
 */
public class MessageWrapper implements ISDPMessage {

    private final UUID mUuid = UUID.randomUUID();
    private final String mText;
    private final String mFilePath;
    private final Map<Class<?>, Object> mHeaders = new LinkedHashMap<>();
    private final Map<String, String> mExtras = new LinkedHashMap<>();
    long mMsgId;
    String mSender;

    public MessageWrapper(String text) {
        this(text, null);
    }

    protected MessageWrapper(String text, String filePath) {
        mText = text;
        mFilePath = filePath;
    }

    public static MessageWrapper file(String filePath) {
        return new MessageWrapper(new java.io.File(filePath).getName(), filePath);
    }

    public UUID getUUID() {
        return mUuid;
    }

    public String getText() {
        return mText;
    }

    public String getFilePath() {
        return mFilePath;
    }

    @Override
    public long getMsgId() {
        return mMsgId;
    }

    @Override
    public String getSender() {
        return mSender;
    }

    /**
     * Set by the conversation when it sends or receives the message.
     */
    public void setSent(long msgId, String sender) {
        mMsgId = msgId;
        mSender = sender;
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T> T getHeader(Class<T> type) {
        Object header = mHeaders.get(type);
        if (header == null) {
            try {
                header = type.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException(e);
            }
            mHeaders.put(type, header);
        }
        return (T) header;
    }

    @Override
    public synchronized String getExtraValue(String key) {
        return mExtras.get(key);
    }

    @Override
    public synchronized void addExtValue(String key, String value, boolean save) {
        mExtras.put(key, value);
    }

    @Override
    public synchronized void removeExtraValue(String key, boolean save) {
        mExtras.remove(key);
    }
}
