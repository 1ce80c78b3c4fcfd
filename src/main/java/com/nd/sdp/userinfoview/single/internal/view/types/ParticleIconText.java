/*
 * Shows an ICON_TEXT field as a horizontal row of an image followed by a text, centred vertically.
 * setDbUserInfo sizes the icon as a square, loads its image and styles the text. setMaxWidth then
 * gives the text whatever width the icon leaves and measures the row again, so setDbUserInfo must
 * run before setMaxWidth.
 */
package com.nd.sdp.userinfoview.single.internal.view.types;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.sdp.userinfoview.sdk.entity.DBUserInfo;
import com.nd.sdp.userinfoview.single.internal.Util;
import com.nd.sdp.userinfoview.single.internal.ViewIdGenerator;

/**
 * An ICON_TEXT field: the dentry's icon, then the text.
 */
class ParticleIconText extends LinearLayout implements IParticle {

    private final ImageView mIcon;
    private final TextView mText;
    private DBUserInfo mInfo;

    ParticleIconText(Context context) {
        super(context);
        setId(ViewIdGenerator.generateViewId());
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mIcon = new ImageView(context);
        mText = new TextView(context);
        addView(mIcon);
        addView(mText);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public int getType() {
        return Factory.TYPE_ICON_TEXT;
    }

    @Override
    public boolean isMono() {
        return mInfo != null && mInfo.isMono();
    }

    @Override
    public boolean isAuto() {
        return mInfo != null && mInfo.isAuto();
    }

    @Override
    public void setMaxWidth(float width) {
        // The icon's layout width is the square size set in setDbUserInfo: with a width of 200 and
        // an icon of 40, the text may take at most 160 pixels.
        float textWidth = width - mIcon.getLayoutParams().width;
        ParticleStyle.maxWidth(mText, mInfo, textWidth);
        int text = mText.getMeasuredWidth();
        // When the text cannot show even its first letter it measures 0, and then the whole row,
        // icon included, is measured at most 0 wide.
        measure(MeasureSpec.makeMeasureSpec(text == 0 ? 0 : (int) width, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    @Override
    public void setDbUserInfo(DBUserInfo info) {
        mInfo = info;
        int size = Util.getIconSize(getContext(), info);
        mIcon.setLayoutParams(new LayoutParams(size, size));
        ParticleStyle.image(mIcon, info, size);
        ParticleStyle.text(mText, info, "#333333");
    }

    @Override
    public String getDbUserInfoType() {
        return mInfo == null ? null : mInfo.getType();
    }
}
