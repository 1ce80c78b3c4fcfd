package com.nd.smartcan.content;

import com.nd.smartcan.appfactory.utils.ProtocolUtils;

/**
 * The content service's urls: downloads of files (dentries) and users' avatars, on the
 * ContentDownBaseUrl of the cscom service config.
 */
public final class CsManager {

    public static final String CS_COMPONENT = "com.nd.sdp.library.cscom";

    public enum CS_FILE_SIZE {
        SIZE_80(80), SIZE_120(120), SIZE_160(160), SIZE_240(240), SIZE_320(320), SIZE_480(480), SIZE_640(640), SIZE_960(960);

        private final int mSize;

        CS_FILE_SIZE(int size) {
            mSize = size;
        }

        public int getSize() {
            return mSize;
        }
    }

    private CsManager() {
    }

    /**
     * The ContentBaseUrl of the cscom service config (uploads), with a trailing "/".
     */
    public static String getBaseUrl() {
        String base = ProtocolUtils.getServiceProperty(CS_COMPONENT, "ContentBaseUrl", "");
        return base.endsWith("/") ? base : base + "/";
    }

    public static String getDownBaseUrl() {
        String base = ProtocolUtils.getServiceProperty(CS_COMPONENT, "ContentDownBaseUrl", "");
        return base.endsWith("/") ? base : base + "/";
    }

    /**
     * The download url of a file, by its dentry id, with the session that grants access.
     */
    public static String getDownCsUrlByRangeDen(String dentryId, String session) {
        return getDownBaseUrl() + "download?dentryId=" + dentryId + (session == null ? "" : "&session=" + session);
    }

    /**
     * The download url of a file, by its dentry id, without a session.
     */
    public static String getDownCsUrlByRangeDen(String dentryId) {
        return getDownCsUrlByRangeDen(dentryId, null);
    }

    /**
     * The url of a user's avatar at the size (0: the original).
     */
    public static String getRealAvatar(long uid, String realm, int size) {
        return getDownBaseUrl() + "download?path=/avatar/" + uid + "/" + uid + ".jpg" + (size > 0 ? "&size=" + size : "");
    }
}
