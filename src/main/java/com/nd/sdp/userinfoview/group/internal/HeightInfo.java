package com.nd.sdp.userinfoview.group.internal;

/**
 * The measured block: its height, its number of lines, and where the avatar and the text start.
 */
final class HeightInfo {
    private int mHeight;
    private int mLineCount;
    private int mAvatarY;
    private int mUserInfoY;

    int getHeight() {
        return mHeight;
    }

    void setHeight(int height) {
        mHeight = height;
    }

    int getLineCount() {
        return mLineCount;
    }

    void setLineCount(int lineCount) {
        mLineCount = lineCount;
    }

    int getAvatarY() {
        return mAvatarY;
    }

    void setAvatarY(int avatarY) {
        mAvatarY = avatarY;
    }

    int getUserInfoY() {
        return mUserInfoY;
    }

    void setUserInfoY(int userInfoY) {
        mUserInfoY = userInfoY;
    }

    void setHeightLineCount(int height, int lineCount) {
        mHeight = height;
        mLineCount = lineCount;
    }
}
