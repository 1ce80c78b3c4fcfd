package nd.sdp.android.im.sdk.group.level.db;

/**
 * Stand-in for the IM SDK's group level: the level a group has reached.
 */
public class GroupLevelInfo {

    private final int mLevel;

    public GroupLevelInfo(int level) {
        mLevel = level;
    }

    public int getLevel() {
        return mLevel;
    }
}
