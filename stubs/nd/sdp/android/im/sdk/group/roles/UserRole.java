package nd.sdp.android.im.sdk.group.roles;

/**
 * Stand-in for the IM SDK's role of a member in a group.
 */
public class UserRole {

    private final int mRoleId;
    private final String mName;

    public UserRole(int roleId, String name) {
        mRoleId = roleId;
        mName = name;
    }

    public int getRoleId() {
        return mRoleId;
    }

    public String getName() {
        return mName;
    }
}
