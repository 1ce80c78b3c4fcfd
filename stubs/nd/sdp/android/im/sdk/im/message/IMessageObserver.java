package nd.sdp.android.im.sdk.im.message;

/**
 * Stand-in for the IM SDK's message observer of a conversation: told of messages received and
 * recalled, on the thread that delivers them.
 */
public interface IMessageObserver {

    void onMessageReceived(ISDPMessage message);

    void onMessageRecalled(ISDPMessage message);
}
