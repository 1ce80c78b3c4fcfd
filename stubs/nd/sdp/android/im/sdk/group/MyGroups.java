package nd.sdp.android.im.sdk.group;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the IM SDK's local groups of the user, with the observers told of their changes.
 */
public class MyGroups {

    private final Map<Long, Group> mGroups = new LinkedHashMap<>();
    private final List<IGroupChangedObserver> mObservers = new ArrayList<>();

    public synchronized Group getLocalGroupByGid(long gid) {
        return mGroups.get(gid);
    }

    public synchronized List<Group> getLocalGroups() {
        return new ArrayList<>(mGroups.values());
    }

    public synchronized Group getGroupByConversationId(String conversationId) {
        for (Group group : mGroups.values()) {
            if (group.getConversationId().equals(conversationId)) {
                return group;
            }
        }
        return null;
    }

    public synchronized void addGroupChangedObserver(IGroupChangedObserver observer) {
        mObservers.add(observer);
    }

    public synchronized void removeGroupChangedObserver(IGroupChangedObserver observer) {
        mObservers.remove(observer);
    }

    private synchronized List<IGroupChangedObserver> observers() {
        return new ArrayList<>(mObservers);
    }

    public void addLocalGroup(Group group) {
        synchronized (this) {
            mGroups.put(group.getGid(), group);
        }
        for (IGroupChangedObserver observer : observers()) {
            observer.onAddGroup(Collections.singletonList(group));
        }
    }

    /**
     * The group as the server now has it replaces the local one; observers are told.
     */
    public void updateGroup(Group group) {
        synchronized (this) {
            mGroups.put(group.getGid(), group);
        }
        for (IGroupChangedObserver observer : observers()) {
            observer.onUpdateGroup(group);
        }
    }

    public void changeRole(long gid, int roleId) {
        Group group = getLocalGroupByGid(gid);
        if (group != null) {
            group.setRoleID(roleId);
        }
        for (IGroupChangedObserver observer : observers()) {
            observer.onGroupRoleChanged(gid, roleId);
        }
    }
}
