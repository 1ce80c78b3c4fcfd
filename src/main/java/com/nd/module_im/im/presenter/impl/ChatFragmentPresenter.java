/*
 * Keeps a chat screen's message list in step with its conversation. start records the contact and
 * the name, sets a non-empty name as the title and calls initConversation, which subclasses
 * implement. afterInitConversation then registers this presenter as the conversation's message
 * observer, loads the messages and shows them. Received and recalled messages are posted to a
 * main-looper handler, so the list changes they cause happen on the main thread. The view is
 * handed mSdpMessages after each change, and onDestroy undoes the subscriptions and the observer.
 */
package com.nd.module_im.im.presenter.impl;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.nd.im.contactscache.CacheValue;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.im.presenter.IChatFragmentPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.IMessageObserver;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * The common part of the chat presenters: the conversation's messages shown and kept in step
 * with what arrives or is recalled, sending, the title and the chat's name.
 */
public abstract class ChatFragmentPresenter implements IChatFragmentPresenter, IMessageObserver {

    protected String mContactId;
    protected IConversation mConversation;
    /**
     * The single list the view shows; after each change the view is given this same list object,
     * not a copy.
     */
    protected final List<ISDPMessage> mSdpMessages = new ArrayList<>();
    /**
     * Holds subscriptions that subclasses add; all of them are unsubscribed together in onDestroy.
     */
    protected final CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    /**
     * The helper view (the hand-writing pad) the bottom view shows; none here.
     */
    protected View mWritingHelper;
    protected String toChatUsername;
    /**
     * The pending name lookup from getChatName; it is cleared through setGetNameSubNull when the
     * lookup finishes or fails, and unsubscribed in onDestroy if still set.
     */
    protected Subscription mGetNameSub;

    /**
     * Set by onViewAttached; every call to the view in this class needs it to be set first.
     */
    private IView mChatView;
    /**
     * Moves observer callbacks onto the main thread before they touch the list or the view.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onViewAttached(IView view) {
        mChatView = view;
    }

    @Override
    public void start(String contactId, String conversationId, String chatName) {
        mContactId = contactId;
        toChatUsername = chatName;
        if (!TextUtils.isEmpty(chatName)) {
            setTitle(chatName);
        }
        initConversation(conversationId);
    }

    @Override
    public String getContactId() {
        return mContactId;
    }

    /**
     * Shows the conversation's messages and follows it from now on.
     */
    @Override
    public void afterInitConversation() {
        // This registration is paired with removeMessageObserver in onDestroy; mConversation must
        // already be set by initConversation, since it is dereferenced here.
        mConversation.addMessageObserver(this);
        // Clearing first means a repeated call replaces the list instead of doubling it.
        mSdpMessages.clear();
        mSdpMessages.addAll(mConversation.getMessages());
        mChatView.showMessages(mSdpMessages);
        // A hook for subclasses; it does nothing here.
        afterGetMessages();
    }

    @Override
    public void afterGetMessages() {
    }

    /**
     * A conversation that takes no messages now gets none: the forbidden text is shown instead.
     */
    @Override
    public void sendMessage(ISDPMessage message) {
        // When the conversation is forbidden, nothing is sent and the list is left as it was.
        if (mConversation.isForbidden()) {
            showForbiddenString();
            return;
        }
        mConversation.sendMessage(message);
        // The message joins the list right after it is handed to the conversation, without waiting
        // for the send to finish.
        mSdpMessages.add(message);
        mChatView.showMessages(mSdpMessages);
    }

    @Override
    public void doReceiveMessage(List<MessageOperation> msgList) {
        for (MessageOperation operation : msgList) {
            // A message that specialProcess takes (returns true) stays out of the list; the rest
            // are appended in order. The view is refreshed once for the whole batch, e.g. a batch
            // of three with one special message adds two.
            if (!specialProcess(operation.message)) {
                mSdpMessages.add(operation.message);
            }
        }
        mChatView.showMessages(mSdpMessages);
    }

    @Override
    public void doRecallMessage(ISDPMessage message) {
        // Removal matches by the message's equals; when nothing matches, the list is unchanged but
        // the view is still refreshed.
        mSdpMessages.remove(message);
        mChatView.showMessages(mSdpMessages);
    }

    @Override
    public void onMessageReceived(final ISDPMessage message) {
        // Wraps the single message in a one-element batch so it goes through the same path as any
        // other received batch.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                doReceiveMessage(Collections.singletonList(new MessageOperation(message)));
            }
        });
    }

    @Override
    public void onMessageRecalled(final ISDPMessage message) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                doRecallMessage(message);
            }
        });
    }

    protected void setTitle(String title) {
        mChatView.setTitle(title);
    }

    protected void refreshUnreadNumber(int number) {
        mChatView.refreshUnreadNumber(number);
    }

    /**
     * Reads the chat's name from the contact cache and shows it as the title.
     */
    @SuppressWarnings("unchecked")
    protected void getChatName() {
        // The first value of the cached entry is the name, and an empty name keeps the current
        // title. The success path and the error path both clear mGetNameSub through
        // setGetNameSubNull.
        mGetNameSub = ContactCacheManagerProxy.getInstance().getCache(getContactCacheType()).get(mContactId)
                .subscribe(new Action1<CacheValue>() {
                    @Override
                    public void call(CacheValue value) {
                        if (!TextUtils.isEmpty(value.first)) {
                            setTitle(value.first);
                        }
                        setGetNameSubNull();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        setGetNameSubNull();
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Once the composite is unsubscribed, any subscription added to it later is unsubscribed
        // at once.
        mCompositeSubscription.unsubscribe();
        if (mGetNameSub != null) {
            mGetNameSub.unsubscribe();
        }
        // mConversation is still null if the screen is destroyed before initConversation set it.
        if (mConversation != null) {
            mConversation.removeMessageObserver(this);
        }
    }
}
