package nd.sdp.android.im.sdk.im.message.messageHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the IM SDK's @ header: the uids a message @s; null when it @s everyone, empty
 * when it @s no one.
 */
public class MessageHeader_At {

    private List<String> mAtUids = new ArrayList<>();

    public List<String> getAtUids() {
        return mAtUids;
    }

    public void setAtUids(List<String> atUids) {
        mAtUids = atUids;
    }
}
