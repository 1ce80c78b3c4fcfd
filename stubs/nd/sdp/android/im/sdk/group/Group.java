package nd.sdp.android.im.sdk.group;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.sdk.group.enumConst.GroupTag;
import nd.sdp.android.im.sdk.group.level.db.GroupLevelInfo;
import nd.sdp.android.im.sdk.group.roles.UserRole;

import rx.Observable;

/**
 * Stand-in for the IM SDK's group: id, name, kind, the user's role id, member count, the members
 * known here, whether talking is forbidden, its level and its roles.
 */
public class Group {

    private final long mGid;
    private final String mName;
    private final int mTag;
    private int mRoleId;
    private int mMemberCount;
    private boolean mForbidden;
    private GroupLevelInfo mLevelInfo;
    private final Map<Integer, UserRole> mRoles = new LinkedHashMap<>();
    private final List<String> mMembers = new ArrayList<>();

    public Group(long gid, String name, GroupTag tag, int roleId) {
        mGid = gid;
        mName = name;
        mTag = tag.getValue();
        mRoleId = roleId;
    }

    public long getGid() {
        return mGid;
    }

    public String getConversationId() {
        return "grp_" + mGid;
    }

    public String getGroupName() {
        return mName;
    }

    public int getTag() {
        return mTag;
    }

    public int getRoleID() {
        return mRoleId;
    }

    public void setRoleID(int roleId) {
        mRoleId = roleId;
    }

    public int getMemberCount() {
        return mMemberCount;
    }

    public void setMemberCount(int memberCount) {
        mMemberCount = memberCount;
    }

    public synchronized List<String> getMembers() {
        return new ArrayList<>(mMembers);
    }

    public synchronized void addMember(String uid) {
        mMembers.add(uid);
    }

    public boolean isForbidden() {
        return mForbidden;
    }

    public void setForbidden(boolean forbidden) {
        mForbidden = forbidden;
    }

    public void setUpgradeLevelInfo(GroupLevelInfo levelInfo) {
        mLevelInfo = levelInfo;
    }

    /**
     * Emits the group's level (null when it has none).
     */
    public Observable<GroupLevelInfo> getUpgradeLevelInfo() {
        return Observable.just(mLevelInfo);
    }

    public synchronized void putRole(UserRole role) {
        mRoles.put(role.getRoleId(), role);
    }

    public synchronized UserRole getRole(int roleId) {
        return mRoles.get(roleId);
    }
}
