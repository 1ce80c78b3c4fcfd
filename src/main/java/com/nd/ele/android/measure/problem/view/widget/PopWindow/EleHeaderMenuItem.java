package com.nd.ele.android.measure.problem.view.widget.PopWindow;

/**
 * One row of the header menu: its icon, its text and its type (the key of its selected state).
 * Rows are equal when their type is.
 */
public class EleHeaderMenuItem {

    private final int mType;
    private final int mImgResId;
    private final String mItemName;

    public EleHeaderMenuItem(int type, int imgResId, String itemName) {
        mType = type;
        mImgResId = imgResId;
        mItemName = itemName;
    }

    public int getType() {
        return mType;
    }

    public int getImgResId() {
        return mImgResId;
    }

    public String getItemName() {
        return mItemName;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EleHeaderMenuItem && ((EleHeaderMenuItem) o).mType == mType;
    }

    @Override
    public int hashCode() {
        return mType;
    }
}
