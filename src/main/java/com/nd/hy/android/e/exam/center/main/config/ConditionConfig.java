/*
 * Immutable filter made through Builder: the chained setters fill the builder, and build() copies
 * both values. When unset, the tag id is null and the sort type is 0.
 */
package com.nd.hy.android.e.exam.center.main.config;

/**
 * The filter of the exam list: a tag and a sort type.
 */
public class ConditionConfig {

    private final String mTagId;
    /**
     * 0 when never set.
     */
    private final int mSortType;

    /**
     * Copies the builder's values, so a built filter does not change with later setter calls.
     */
    private ConditionConfig(Builder builder) {
        mTagId = builder.mTagId;
        mSortType = builder.mSortType;
    }

    public String getTagId() {
        return mTagId;
    }

    public int getSortType() {
        return mSortType;
    }

    public static class Builder {

        private String mTagId;
        private int mSortType;

        public Builder setTagId(String tagId) {
            mTagId = tagId;
            return this;
        }

        public Builder setSortType(int sortType) {
            mSortType = sortType;
            return this;
        }

        public ConditionConfig build() {
            return new ConditionConfig(this);
        }
    }
}
