package com.nd.sdp.android.learning.card.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the learning card SDK's card model: one learning unit as a card shows it, with
 * its extras (JSON texts) and its commands (cmp urls or "action,index" texts), in the order added.
 */
public class LearningUnit {

    private String mUnitId;
    private String mUnitType;
    private String mTitle;
    private String mCover;
    private int mProgress;
    private String mBeginTime;
    private String mEndTime;
    private String mHadPeriod;
    private int mStatus;
    private String mDescription;
    private String mCustomType;
    private final List<String> mExtras = new ArrayList<>();
    private final List<String> mCmds = new ArrayList<>();

    public String getUnitId() {
        return mUnitId;
    }

    public String getUnitType() {
        return mUnitType;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getCover() {
        return mCover;
    }

    public int getProgress() {
        return mProgress;
    }

    public String getBeginTime() {
        return mBeginTime;
    }

    public String getEndTime() {
        return mEndTime;
    }

    public String getHadPeriod() {
        return mHadPeriod;
    }

    public int getStatus() {
        return mStatus;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getCustomType() {
        return mCustomType;
    }

    public List<String> getExtras() {
        return Collections.unmodifiableList(mExtras);
    }

    public List<String> getCmds() {
        return Collections.unmodifiableList(mCmds);
    }

    public static class Builder<T> {

        private final LearningUnit mUnit = new LearningUnit();

        public Builder<T> setUnitId(String unitId) {
            mUnit.mUnitId = unitId;
            return this;
        }

        public Builder<T> setUnitType(String unitType) {
            mUnit.mUnitType = unitType;
            return this;
        }

        public Builder<T> setTitle(String title) {
            mUnit.mTitle = title;
            return this;
        }

        public Builder<T> setCover(String cover) {
            mUnit.mCover = cover;
            return this;
        }

        public Builder<T> setProgress(int progress) {
            mUnit.mProgress = progress;
            return this;
        }

        public Builder<T> setBeginTime(String beginTime) {
            mUnit.mBeginTime = beginTime;
            return this;
        }

        public Builder<T> setEndTime(String endTime) {
            mUnit.mEndTime = endTime;
            return this;
        }

        public Builder<T> setHadPeriod(String hadPeriod) {
            mUnit.mHadPeriod = hadPeriod;
            return this;
        }

        public Builder<T> setStatus(int status) {
            mUnit.mStatus = status;
            return this;
        }

        public Builder<T> setDescription(String description) {
            mUnit.mDescription = description;
            return this;
        }

        public Builder<T> setCustomType(String customType) {
            mUnit.mCustomType = customType;
            return this;
        }

        public Builder<T> addExtra(String extraJson) {
            mUnit.mExtras.add(extraJson);
            return this;
        }

        public Builder<T> addCmd(String cmd) {
            mUnit.mCmds.add(cmd);
            return this;
        }

        public LearningUnit createLearningUnit() {
            return mUnit;
        }
    }
}
