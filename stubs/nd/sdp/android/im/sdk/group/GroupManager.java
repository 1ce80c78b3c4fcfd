package nd.sdp.android.im.sdk.group;

import java.util.LinkedHashMap;
import java.util.Map;

import nd.sdp.android.im.sdk._IMManager;

/**
 * Stand-in for the IM SDK's group service: the groups the IM server holds (putGroup), and the
 * request that brings one into the user's local groups.
 */
public class GroupManager {

    private final Map<Long, Group> mServerGroups = new LinkedHashMap<>();

    public synchronized void putGroup(Group group) {
        mServerGroups.put(group.getGid(), group);
    }

    public synchronized Group getServerGroup(long gid) {
        return mServerGroups.get(gid);
    }

    public Group requestGroup(long gid) throws Exception {
        Group group = getServerGroup(gid);
        if (group == null) {
            throw new Exception("group " + gid + " not found");
        }
        _IMManager.instance.getMyGroups().addLocalGroup(group);
        return group;
    }
}
