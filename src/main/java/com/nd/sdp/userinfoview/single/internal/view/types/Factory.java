/*
 * Chooses and fills the particle view for one DBUserInfo field, and maps field type strings to the
 * numbers that particles report from getType. get keeps the caller's particle when its stored type
 * string equals the new field's type, and otherwise builds a new one; in both cases it then hands
 * the particle the field. The nested Module gives Dagger one Factory as a singleton.
 */
package com.nd.sdp.userinfoview.single.internal.view.types;

import android.content.Context;

import com.nd.ent.EntStringUtil;
import com.nd.sdp.userinfoview.sdk.UIVException;
import com.nd.sdp.userinfoview.sdk.entity.DBUserInfo;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * Picks the particle of each DBUserInfo type.
 */
public final class Factory implements IFactory {

    /**
     * These are the numbers getType returns; only TYPE_AVATAR is visible outside the package.
     */
    public static final int TYPE_AVATAR = 1;
    static final int TYPE_NAME = 2;
    static final int TYPE_TEXT = 3;
    static final int TYPE_LABEL = 4;
    static final int TYPE_ICON = 5;
    static final int TYPE_ICON_TEXT = 6;
    static final int TYPE_BIRTHDAY = 7;
    static final int TYPE_ORG_USER_CODE = 8;

    @Override
    public IParticle get(Context context, DBUserInfo info, IParticle reuse) {
        // Reuse needs matching type strings, not just the same particle class: a ParticleText
        // holding a LABEL is not reused for a TEXT field.
        IParticle particle = reuse != null && EntStringUtil.equal(reuse.getDbUserInfoType(), info.getType())
                ? reuse : create(context, info.getType());
        particle.setDbUserInfo(info);
        return particle;
    }

    private static IParticle create(Context context, String type) {
        // String.valueOf turns a null type into the string "null", so the switch itself does not
        // throw on null; a type with no case throws UIVException.
        switch (String.valueOf(type)) {
            case DBUserInfo.TYPE_NAME:
                return new ParticleName(context);
            case DBUserInfo.TYPE_TEXT:
            case DBUserInfo.TYPE_LABEL:
            case DBUserInfo.TYPE_ORG_USER_CODE:
                return new ParticleText(context);
            case DBUserInfo.TYPE_AVATAR:
            case DBUserInfo.TYPE_ICON:
            case DBUserInfo.TYPE_BIRTHDAY:
                return new ParticleImage(context);
            case DBUserInfo.TYPE_ICON_TEXT:
                return new ParticleIconText(context);
            default:
                throw new UIVException("unknown user info type " + type);
        }
    }

    /**
     * The number of a DBUserInfo type (see IParticle.getType).
     */
    static int typeOf(String type) {
        // DBUserInfo.TYPE_TEXT has no case of its own: like any unmatched type, it falls to the
        // default and maps to TYPE_TEXT (3).
        switch (String.valueOf(type)) {
            case DBUserInfo.TYPE_AVATAR:
                return TYPE_AVATAR;
            case DBUserInfo.TYPE_NAME:
                return TYPE_NAME;
            case DBUserInfo.TYPE_LABEL:
                return TYPE_LABEL;
            case DBUserInfo.TYPE_ICON:
                return TYPE_ICON;
            case DBUserInfo.TYPE_ICON_TEXT:
                return TYPE_ICON_TEXT;
            case DBUserInfo.TYPE_BIRTHDAY:
                return TYPE_BIRTHDAY;
            case DBUserInfo.TYPE_ORG_USER_CODE:
                return TYPE_ORG_USER_CODE;
            default:
                return TYPE_TEXT;
        }
    }

    @dagger.Module
    public static class Module {
        public Module() {
        }

        @Provides
        @Singleton
        IFactory factory() {
            return new Factory();
        }
    }
}
