package com.nd.module_im.im.presenter;

import android.app.Activity;

import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.viewInterface.chat.bottom.ChatBottomView;
import com.nd.module_im.viewInterface.chat.bottomMenu.IChatBottomFactory;

import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * The presenter of a chat screen: its conversation, messages and input.
 */
public interface IChatFragmentPresenter {

    void onViewAttached(IView view);

    /**
     * Opens the chat with the contact (or the conversation); a non-empty name is the title.
     */
    void start(String contactId, String conversationId, String chatName);

    /**
     * The id of the contact (the group's id in a group chat).
     */
    String getContactId();

    void initConversation(String conversationId);

    void afterInitConversation();

    void afterGetMessages();

    void sendMessage(ISDPMessage message);

    void doReceiveMessage(List<MessageOperation> msgList);

    void doRecallMessage(ISDPMessage message);

    boolean specialProcess(ISDPMessage message);

    boolean isValidUploadPath(String filePath);

    boolean isSupportLift();

    void gotoDetail();

    void showForbiddenString();

    ContactCacheType getContactCacheType();

    IChatBottomFactory getBottomMenusFactory();

    void setGetNameSubNull();

    void onDestroy();

    interface IView {

        ChatBottomView getBottomView();

        Activity getHostActivity();

        void refreshBottomFunction(IConversation conversation);

        void setTitle(String title);

        void showMessages(List<ISDPMessage> messages);

        void refreshUnreadNumber(int number);
    }

    /**
     * A message that arrived in the conversation.
     */
    class MessageOperation {
        public final ISDPMessage message;

        public MessageOperation(ISDPMessage message) {
            this.message = message;
        }
    }
}
