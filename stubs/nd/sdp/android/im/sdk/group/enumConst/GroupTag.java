package nd.sdp.android.im.sdk.group.enumConst;

/**
 * Stand-in for the IM SDK's kinds of group: ordinary, department (organisation) or recommended.
 */
public enum GroupTag {
    NORMAL(0), DEPARTMENT(1), RECOMMEND(2);

    private final int mValue;

    GroupTag(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    public static GroupTag getTag(int value) {
        for (GroupTag tag : values()) {
            if (tag.mValue == value) {
                return tag;
            }
        }
        return NORMAL;
    }
}
