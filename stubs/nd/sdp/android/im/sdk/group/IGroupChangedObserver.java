package nd.sdp.android.im.sdk.group;

import java.util.List;

/**
 * Stand-in for the IM SDK's observer of the user's groups.
 */
public interface IGroupChangedObserver {

    void onAddGroup(List<Group> groupList);

    void onAddMember(Group group, List<GroupResponseMember> memberList);

    void onDelGroup(Group group);

    void onDelMember(Group group, List<Long> memberList);

    void onGroupRoleChanged(long gid, long role);

    void onUpdateGroup(Group group);

    void onUpdateGroupExt(String oldExtValue, Group group);
}
