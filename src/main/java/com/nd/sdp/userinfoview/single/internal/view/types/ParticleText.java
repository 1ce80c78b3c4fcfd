/*
 * Shows a TEXT, LABEL or ORG_USER_CODE field as a single-line text view. setDbUserInfo keeps the
 * field and lets ParticleStyle set the size, colours, background and text. setMaxWidth caps and
 * remeasures the view through ParticleStyle, which reads the kept field, so setDbUserInfo must run
 * first.
 */
package com.nd.sdp.userinfoview.single.internal.view.types;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.nd.sdp.userinfoview.sdk.entity.DBUserInfo;
import com.nd.sdp.userinfoview.single.internal.ViewIdGenerator;

/**
 * A text field: TEXT, LABEL (on a rounded label) or ORG_USER_CODE.
 */
@SuppressLint("AppCompatCustomView")
class ParticleText extends TextView implements IParticle {

    /**
     * Package-visible so that ParticleName can read the field it shows.
     */
    DBUserInfo mInfo;

    ParticleText(Context context) {
        super(context);
        setId(ViewIdGenerator.generateViewId());
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public int getType() {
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

    @Override
    public void setMaxWidth(float width) {
        ParticleStyle.maxWidth(this, mInfo, width);
    }

    @Override
    public void setDbUserInfo(DBUserInfo info) {
        mInfo = info;
        ParticleStyle.text(this, info, "#333333");
    }

    @Override
    public String getDbUserInfoType() {
        return mInfo == null ? null : mInfo.getType();
    }
}
