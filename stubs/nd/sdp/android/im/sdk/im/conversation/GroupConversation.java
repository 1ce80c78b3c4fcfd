package nd.sdp.android.im.sdk.im.conversation;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import nd.sdp.android.im.core.im.messageImpl.MessageWrapper;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.fileTransmit.UploadManagerFactory;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.im.message.IMessageObserver;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.messageHeader.MessageHeader_At;

import rx.Observable;

/**
 * Stand-in for the IM SDK's group conversation: the messages sent and received, who has read
 * each, the @s to the user, and the uploads of the files sent (which the stand-in holds as under
 * way: it has no file server).
 */
public class GroupConversation implements IConversation_GRP {

    private static long sNextMsgId = 1;

    private final String mConversationId;
    private final long mGid;
    private final List<ISDPMessage> mMessages = new ArrayList<>();
    private final Map<Long, Set<String>> mReaders = new LinkedHashMap<>();
    private final List<IMessageObserver> mObservers = new ArrayList<>();
    private boolean mListener;

    public GroupConversation(String conversationId, long gid) {
        mConversationId = conversationId;
        mGid = gid;
    }

    @Override
    public String getConversationId() {
        return mConversationId;
    }

    private Group group() {
        return _IMManager.instance.findGroup(mGid);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getExtraInfo(Class<T> type) {
        if (type == IConversationExt_Listener.class) {
            return (T) new IConversationExt_Listener() {
                @Override
                public boolean isValid() {
                    return mListener;
                }
            };
        }
        if (type == IConversationExt_At.class) {
            return (T) new IConversationExt_At() {
                @Override
                public List<AtMeInfo> getAtMsgList() {
                    return atMe();
                }
            };
        }
        return null;
    }

    /**
     * The user only listens in the group from now on (or talks again).
     */
    public synchronized void setListener(boolean listener) {
        mListener = listener;
    }

    private synchronized List<AtMeInfo> atMe() {
        List<AtMeInfo> list = new ArrayList<>();
        String me = _IMManager.currentUid();
        for (ISDPMessage message : mMessages) {
            List<String> uids = message.getHeader(MessageHeader_At.class).getAtUids();
            if (!me.equals(message.getSender()) && (uids == null || uids.contains(me))) {
                AtMeInfo info = new AtMeInfo();
                info.setMessageId(message.getMsgId());
                info.setSenderUid(message.getSender());
                list.add(info);
            }
        }
        return list;
    }

    @Override
    public synchronized List<ISDPMessage> getMessages() {
        return new ArrayList<>(mMessages);
    }

    @Override
    public boolean isForbidden() {
        Group group = group();
        return group != null && group.isForbidden();
    }

    @Override
    public void sendMessage(ISDPMessage message) {
        MessageWrapper wrapper = (MessageWrapper) message;
        add(wrapper, _IMManager.currentUid());
        if (wrapper.getFilePath() != null) {
            UploadManagerFactory.INSTANCE.getUploadManager(mConversationId).upload(wrapper.getFilePath());
        }
    }

    private synchronized void add(MessageWrapper message, String sender) {
        message.setSent(sNextMsgId++, sender);
        mMessages.add(message);
    }

    /**
     * A message from another member arrives; the observers are told.
     */
    public void receive(MessageWrapper message, String sender) {
        add(message, sender);
        for (IMessageObserver observer : observers()) {
            observer.onMessageReceived(message);
        }
    }

    /**
     * The sender takes the message back; the observers are told.
     */
    public void recall(ISDPMessage message) {
        synchronized (this) {
            mMessages.remove(message);
        }
        for (IMessageObserver observer : observers()) {
            observer.onMessageRecalled(message);
        }
    }

    public synchronized void markRead(long msgId, String uid) {
        Set<String> readers = mReaders.get(msgId);
        if (readers == null) {
            readers = new HashSet<>();
            mReaders.put(msgId, readers);
        }
        readers.add(uid);
    }

    private synchronized List<IMessageObserver> observers() {
        return new ArrayList<>(mObservers);
    }

    @Override
    public synchronized void addMessageObserver(IMessageObserver observer) {
        mObservers.add(observer);
    }

    @Override
    public synchronized void removeMessageObserver(IMessageObserver observer) {
        mObservers.remove(observer);
    }

    private synchronized GroupReceiptSummary summary(ISDPMessage message) {
        Set<String> readers = mReaders.get(message.getMsgId());
        Group group = group();
        GroupReceiptSummary summary = new GroupReceiptSummary();
        summary.msgId = message.getMsgId();
        summary.unreadCount = Math.max(0, (group == null ? 1 : group.getMemberCount()) - 1
                - (readers == null ? 0 : readers.size()));
        return summary;
    }

    /**
     * The receipts of the messages that the user sent.
     */
    @Override
    public Observable<List<GroupReceiptSummary>> getConvMsgReceiptSummary(final List<ISDPMessage> messages) {
        return Observable.fromCallable(new Callable<List<GroupReceiptSummary>>() {
            @Override
            public List<GroupReceiptSummary> call() {
                List<GroupReceiptSummary> list = new ArrayList<>();
                for (ISDPMessage message : messages) {
                    if (_IMManager.currentUid().equals(message.getSender())) {
                        list.add(summary(message));
                    }
                }
                return list;
            }
        });
    }

    @Override
    public void queryMessageReceiptSummary(ISDPMessage message) {
        message.removeExtraValue("receipt", false);
        message.addExtValue("receipt", String.valueOf(summary(message).unreadCount), false);
    }
}
