/*
 * Shows an AVATAR, ICON or BIRTHDAY field as one square image whose side is held in mSize.
 * setDbUserInfo sets mSize to the field's icon size and starts the image load. setMaxWidth may
 * drop mSize to 0, and onMeasure reports mSize by mSize whatever the parent offers.
 */
package com.nd.sdp.userinfoview.single.internal.view.types;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nd.sdp.userinfoview.sdk.entity.DBUserInfo;
import com.nd.sdp.userinfoview.single.internal.Util;
import com.nd.sdp.userinfoview.single.internal.ViewIdGenerator;

/**
 * An image field, square at the field's icon size: AVATAR, ICON or BIRTHDAY.
 */
@SuppressLint("AppCompatCustomView")
class ParticleImage extends ImageView implements IParticle {

    private DBUserInfo mInfo;
    private int mSize;

    ParticleImage(Context context) {
        super(context);
        setId(ViewIdGenerator.generateViewId());
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(mSize, mSize);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public int getType() {
        // Maps through Factory.typeOf: an avatar gives 1, an icon 5 and a birthday 7.
        return Factory.typeOf(getDbUserInfoType());
    }

    @Override
    public boolean isMono() {
        return mInfo != null && mInfo.isMono();
    }

    @Override
    public boolean isAuto() {
        return mInfo != null && mInfo.isAuto();
    }

    /**
     * An image does not shrink: it shows whole, or not at all when it does not fit.
     */
    @Override
    public void setMaxWidth(float width) {
        int size = Util.getIconSize(getContext(), mInfo);
        // With an icon size of 48, a width of 30 gives 0 and a width of 60 gives 48; measure then
        // only refreshes the measured size from mSize.
        mSize = width < size ? 0 : size;
        measure(0, 0);
    }

    @Override
    public void setDbUserInfo(DBUserInfo info) {
        mInfo = info;
        // A new field restores the full size that an earlier setMaxWidth may have set to zero.
        mSize = Util.getIconSize(getContext(), info);
        ParticleStyle.image(this, info, mSize);
        requestLayout();
    }

    @Override
    public String getDbUserInfoType() {
        return mInfo == null ? null : mInfo.getType();
    }
}
