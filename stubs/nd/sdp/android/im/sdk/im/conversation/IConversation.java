package nd.sdp.android.im.sdk.im.conversation;

import java.util.List;

import nd.sdp.android.im.sdk.im.message.IMessageObserver;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * Stand-in for the IM SDK's conversation: its messages, sending, observers and extensions.
 */
public interface IConversation {

    String getConversationId();

    /**
     * The conversation's extension of the type (IConversationExt_At, IConversationExt_Listener),
     * or null.
     */
    <T> T getExtraInfo(Class<T> type);

    List<ISDPMessage> getMessages();

    /**
     * True when the conversation takes no messages now (a group where talking is forbidden).
     */
    boolean isForbidden();

    void sendMessage(ISDPMessage message);

    void addMessageObserver(IMessageObserver observer);

    void removeMessageObserver(IMessageObserver observer);
}
