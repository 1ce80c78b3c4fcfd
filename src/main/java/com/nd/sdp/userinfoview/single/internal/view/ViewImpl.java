/*
 * A FrameLayout that shows one user-info item by delegating to an IParticle built from a
 * DBUserInfo. The constructor injects the manager and factory and gives the view a generated id.
 * Attaching and detaching the view register and unregister it with the manager. Setting the info
 * asks the factory for a particle, reusing the current one when the factory returns it, and hides
 * the particle when the info is null. The info, key and create id survive state saving through
 * SavedState, and restoring rebuilds the particle from the saved info.
 */
package com.nd.sdp.userinfoview.single.internal.view;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.userinfoview.sdk.InfoKey;
import com.nd.sdp.userinfoview.sdk.entity.DBUserInfo;
import com.nd.sdp.userinfoview.single.di.UserInfoViewDagger;
import com.nd.sdp.userinfoview.single.internal.ViewIdGenerator;
import com.nd.sdp.userinfoview.single.internal.view.types.IFactory;
import com.nd.sdp.userinfoview.single.internal.view.types.IParticle;

import javax.inject.Inject;

public class ViewImpl extends FrameLayout implements IUserInfoViewInternal {
    @Inject
    IUserInfoViewManagerInternal mManager;
    @Inject
    IFactory mIFactory;

    private DBUserInfo mInfo;
    private InfoKey mInfoKey;
    private long mCreateId;
    private IParticle mIParticle;

    public ViewImpl(Context context) {
        super(context);
        UserInfoViewDagger.instance.getUserInfoViewCmp().inject(this);
        // Android calls onSaveInstanceState only for views with an id, so without this id the
        // state below would never be saved or restored.
        setId(ViewIdGenerator.generateViewId());
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @SuppressWarnings("NullableProblems")
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The manager tracks this view only while it is attached to a window.
        mManager.add(this);
    }

    @SuppressWarnings("NullableProblems")
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        mManager.remove(this);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Only the info, key and create id are saved, not the particle; the restore makes the
        // particle again from the info.
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);

        ss.mDBUserInfo = mInfo;
        ss.mInfoKey = mInfoKey;
        ss.mCreateId = mCreateId;

        return ss;
    }

    @SuppressWarnings("NullableProblems")
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // State from another source goes to the superclass unchanged.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());

        // Goes through setDbUserInfo rather than the field, so update rebuilds the particle.
        // update does not read the key or create id, so their being set afterwards is fine.
        setDbUserInfo(ss.mDBUserInfo);
        mInfoKey = ss.mInfoKey;
        mCreateId = ss.mCreateId;
    }

    @Override
    public void setDbUserInfo(DBUserInfo info) {
        mInfo = info;
        update();
    }

    @Override
    public DBUserInfo getDbUserInfo() {
        return mInfo;
    }

    @Override
    public void setInfoKey(InfoKey infoKey) {
        mInfoKey = infoKey;
    }

    @Override
    public InfoKey getInfoKey() {
        return mInfoKey;
    }

    @Override
    public void setCreateId(long id) {
        mCreateId = id;
    }

    @Override
    public long getCreateId() {
        return mCreateId;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setMaxWidth(float width) {
        // Before the first non-null info there is no particle, and the width is dropped.
        if (mIParticle != null) {
            mIParticle.setMaxWidth(width);
        }
    }

    @Override
    public int getType() {
        // -1 marks that no particle exists yet.
        return mIParticle != null ? mIParticle.getType() : -1;
    }

    @Override
    public boolean isMono() {
        return mIParticle != null && mIParticle.isMono();
    }

    @Override
    public boolean isAuto() {
        return mIParticle != null && mIParticle.isAuto();
    }

    @Override
    public void reset() {
        // The particle is only hidden and kept. If a later update gets the same particle back from
        // the factory, it is made visible again.
        if (mIParticle != null) {
            mIParticle.getView().setVisibility(GONE);
        }
    }

    private void update() {
        if (mInfo == null) {
            reset();
            return;
        }

        // The current particle, possibly null, is passed to the factory. If the factory returns
        // that same object, the view is only made visible again; a different object replaces all
        // children and becomes the current particle.
        IParticle particle = mIFactory.get(getContext(), mInfo, mIParticle);
        if (particle != mIParticle) {
            removeAllViews();
             mIParticle = particle;
            addView(mIParticle.getView(), LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        } else {
            mIParticle.getView().setVisibility(VISIBLE);
        }
    }

    /**
     * Parcelable holder for the view's info, key and create id, chained onto the superclass state.
     */
    public static class SavedState extends BaseSavedState {
        private DBUserInfo mDBUserInfo;
        private InfoKey mInfoKey;
        private long mCreateId;

        SavedState(Parcelable superState) {
            super(superState);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Fields must be read in the order writeToParcel writes them: info, key, then create id.
         */
        private SavedState(Parcel in) {
            super(in);
            mDBUserInfo = in.readParcelable(DBUserInfo.class.getClassLoader());
            mInfoKey = in.readParcelable(InfoKey.class.getClassLoader());
            mCreateId = in.readLong();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeParcelable(mDBUserInfo, flags);
            out.writeParcelable(mInfoKey, flags);
            out.writeLong(mCreateId);
        }

        /**
         * Used by Parcel to rebuild a SavedState through the private Parcel constructor.
         */
        public static final Creator<SavedState> CREATOR
                = new Creator<SavedState>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
