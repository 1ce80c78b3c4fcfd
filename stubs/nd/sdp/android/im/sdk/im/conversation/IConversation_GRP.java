package nd.sdp.android.im.sdk.im.conversation;

import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;

/**
 * Stand-in for the IM SDK's group conversation: read receipts of the messages the user sent.
 */
public interface IConversation_GRP extends IConversation {

    Observable<List<GroupReceiptSummary>> getConvMsgReceiptSummary(List<ISDPMessage> messages);

    /**
     * Refreshes the message's "receipt" extra (the members who have not read it).
     */
    void queryMessageReceiptSummary(ISDPMessage message);
}
