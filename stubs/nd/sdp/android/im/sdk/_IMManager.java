package nd.sdp.android.im.sdk;

import android.content.Context;

import com.nd.smartcan.accountclient.UCManager;

import java.util.LinkedHashMap;
import java.util.Map;

import nd.sdp.android.im.core.IMSDKGlobalVariable;
import nd.sdp.android.im.sdk.fileTransmit.UploadManagerFactory;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupManager;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.im.conversation.GroupConversation;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

/**
 * Stand-in for the IM SDK's entry: the signed-in user's groups, the IM server's groups and the
 * conversations, all held in memory from init on.
 */
public class _IMManager {

    public static _IMManager instance = new _IMManager();

    private final MyGroups mMyGroups = new MyGroups();
    private final GroupManager mGroupManager = new GroupManager();
    private final Map<String, IConversation> mConversations = new LinkedHashMap<>();

    /**
     * Starts the SDK for the signed-in user with nothing held yet.
     */
    public static void init(Context context) {
        IMSDKGlobalVariable.setContext(context);
        UploadManagerFactory.INSTANCE.clear();
        instance = new _IMManager();
    }

    public static String currentUid() {
        return String.valueOf(UCManager.getInstance().getCurrentUserId());
    }

    public MyGroups getMyGroups() {
        return mMyGroups;
    }

    public GroupManager getGroupManager() {
        return mGroupManager;
    }

    /**
     * The local group, else the server's.
     */
    public Group findGroup(long gid) {
        Group group = mMyGroups.getLocalGroupByGid(gid);
        return group != null ? group : mGroupManager.getServerGroup(gid);
    }

    public synchronized IConversation getConversation(String conversationId) {
        return conversationId == null ? null : mConversations.get(conversationId);
    }

    /**
     * The group's conversation, made when first asked for.
     */
    public synchronized IConversation getConversation(String contactId, EntityGroupType type) {
        if (type != EntityGroupType.GROUP) {
            return null;
        }
        long gid = Long.parseLong(contactId);
        String conversationId = "grp_" + gid;
        IConversation conversation = mConversations.get(conversationId);
        if (conversation == null) {
            conversation = new GroupConversation(conversationId, gid);
            mConversations.put(conversationId, conversation);
        }
        return conversation;
    }
}
