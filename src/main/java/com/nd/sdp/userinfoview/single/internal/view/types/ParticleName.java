/*
 * Shows a user's name as a text field. A field with text shows that text. A field without text
 * first shows the uid and asks the injected name cache, which answers through setName. The view
 * leaves the cache when it is detached and asks again when it is attached.
 */
package com.nd.sdp.userinfoview.single.internal.view.types;

import android.content.Context;

import com.nd.ent.EntStringUtil;
import com.nd.sdp.userinfoview.sdk.entity.DBUserInfo;
import com.nd.sdp.userinfoview.single.di.UserInfoViewDagger;
import com.nd.sdp.userinfoview.single.internal.name.IName;
import com.nd.sdp.userinfoview.single.internal.name.INameCache;

import javax.inject.Inject;

/**
 * The user's name: the field's text when it has one, else the name the name cache gives.
 */
public class ParticleName extends ParticleText implements IName {

    @Inject
    INameCache mINameCache;

    ParticleName(Context context) {
        super(context);
        UserInfoViewDagger.instance.getUserInfoViewCmp().inject(this);
    }

    @Override
    public void setDbUserInfo(DBUserInfo info) {
        super.setDbUserInfo(info);
        if (EntStringUtil.isEmpty(info.getText())) {
            // The uid stays on screen until the cache's name arrives.
            setText(String.valueOf(info.getUid()));
            mINameCache.getName(this);
        } else {
            mINameCache.removeIName(this);
        }
    }

    @Override
    public long getUid() {
        return mInfo.getUid();
    }

    @Override
    public void setName(String name) {
        // A name that arrives late is dropped when the field now held has text of its own.
        if (EntStringUtil.isEmpty(mInfo.getText())) {
            setText(name);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mINameCache.removeIName(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mInfo != null && EntStringUtil.isEmpty(mInfo.getText())) {
            mINameCache.getName(this);
        }
    }
}
