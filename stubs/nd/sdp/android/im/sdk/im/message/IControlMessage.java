package nd.sdp.android.im.sdk.im.message;

/**
 * Stand-in for the IM SDK's control message: a message that is not shown but acted on.
 */
public interface IControlMessage extends ISDPMessage {
}
