package nd.sdp.android.im.sdk.im.conversation;

import java.util.List;

/**
 * Stand-in for the IM SDK's @ extension of a conversation: the messages that @ the user.
 */
public interface IConversationExt_At {

    List<AtMeInfo> getAtMsgList();
}
