/*
 * DentryImage names an image to load, either by user id or by an image string, and turns it into a
 * download URL. For a uid it picks the avatar URL at the smallest supported size that covers the
 * requested size. An image string containing "/" is used unchanged, and any other string becomes a
 * range download URL built with the session. getId, equals and hashCode use only the uid and the
 * image string, so the size does not change identity.
 */
package com.nd.sdp.userinfoview.single.internal.image;

import com.nd.ent.EntLog;
import com.nd.ent.EntStringUtil;
import com.nd.sdp.userinfoview.sdk.UIVException;
import com.nd.sdp.userinfoview.single.di.UserInfoViewDagger;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.content.CsManager;

/**
 * @Description 滴图url ||  不带域名的截取url
 */
public class DentryImage {
    private static final String TAG = "DentryImage";

    /**
     * -1 means the instance was built from an image string; getUrl tests this value.
     */
    private long mUid = -1;

    /**
     * Placeholder "-1" for uid-based instances, so getId and equals always have a non-null string.
     */
    private String mImageInfo = "-1";

    private int mSize = 0;

    public DentryImage(long uid) {
        this.mUid = uid;
    }

    public DentryImage(String uri) {
        if (EntStringUtil.isEmpty(uri)) {
            // An empty image string is rejected at construction with a UIVException.
            throw new UIVException("empty image info !!! ");
        }
        this.mImageInfo = uri;
    }

    public void setSize(int size) {
        this.mSize = size;
    }

    public String getUrl(String session) {
        if (mUid == -1) {
            // The session is used only when a string has no "/", for example a bare id; "a/b.png"
            // is returned unchanged.
            return mImageInfo.contains("/") ? mImageInfo : CsManager.getDownCsUrlByRangeDen(mImageInfo, session);
        } else {
            return getDisplayUri(mUid, mSize);
        }
    }

    public String getId() {
        // Uid 123 gives "123-1" and image string "abc" gives "-1abc".
        return String.valueOf(mUid) + mImageInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DentryImage that = (DentryImage) o;

        return mUid == that.mUid && mImageInfo.equals(that.mImageInfo);

    }

    @Override
    public int hashCode() {
        int result = (int) (mUid ^ (mUid >>> 32));
        result = 31 * result + mImageInfo.hashCode();
        return result;
    }


    /**
     * 根据用户id获取指定大小的头像
     *
     * @param uid  用户id
     * @param size 头像尺寸
     * @return 用户头像下载路径
     */
    private static String getDisplayUri(long uid, int size) {
        CsManager.CS_FILE_SIZE fieSize = get(size);
        boolean currentUser = false;
        try {
            // If the current user cannot be read, the error is logged and the uid is treated as
            // someone else's avatar.
            currentUser = UCManager.getInstance().getCurrentUser().getUser().getUid() == uid;
        } catch (Exception e) {
            UserInfoViewDagger.instance.getUserInfoViewCmp().iLog().w(TAG, EntLog.getMessage(e), e);
        }
        return currentUser
                ? CsManager.getRealAvatar(uid, null, fieSize.getSize())
                : UCManager.getInstance().getAvatarWithUid(uid, null, fieSize.getSize());
    }

    /**
     * 获得指定图像的有效大小
     *
     * @param size 图像大小
     * @return 图像大小枚举类型
     */
    private static CsManager.CS_FILE_SIZE get(int size) {
        // Rounds up to the first bucket whose size is at least the requested size, so anything
        // just above SIZE_80 maps to SIZE_120. Anything larger than SIZE_640 gets SIZE_960.
        if (size <= CsManager.CS_FILE_SIZE.SIZE_80.getSize()) {
            return CsManager.CS_FILE_SIZE.SIZE_80;
        } else if (size <= CsManager.CS_FILE_SIZE.SIZE_120.getSize()) {
            return CsManager.CS_FILE_SIZE.SIZE_120;
        } else if (size <= CsManager.CS_FILE_SIZE.SIZE_240.getSize()) {
            return CsManager.CS_FILE_SIZE.SIZE_240;
        } else if (size <= CsManager.CS_FILE_SIZE.SIZE_320.getSize()) {
            return CsManager.CS_FILE_SIZE.SIZE_320;
        } else if (size <= CsManager.CS_FILE_SIZE.SIZE_480.getSize()) {
            return CsManager.CS_FILE_SIZE.SIZE_480;
        } else if (size <= CsManager.CS_FILE_SIZE.SIZE_640.getSize()) {
            return CsManager.CS_FILE_SIZE.SIZE_640;
        }

        return CsManager.CS_FILE_SIZE.SIZE_960;
    }
}
