/*
 * Draws the payment password as a row of six equal-width cells, one per character. initInput
 * builds the cells and must run before setPassword, which fills them from a string. The cells are
 * not focusable and show no cursor, so their text changes only through setPassword, and each masks
 * its text with MaskPasswordTransformation. The background swaps between a selected and a normal
 * drawable.
 */
package com.nd.sdp.star.wallet.module.widget.gridpasswordview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.nd.sdp.star.wallet.R;

/**
 * The payment password cells: one masked cell per digit.
 */
public class GridPasswordView extends LinearLayout {

    /**
     * The number of cells, and the value getPasswordLenth reports.
     */
    private static final int PASSWORD_LENGTH = 6;

    private final ImeDelBugFixedEditText[] mCells = new ImeDelBugFixedEditText[PASSWORD_LENGTH];

    /**
     * Callbacks for a changed password and a finished one; this view declares them but does not
     * call them itself.
     */
    public interface OnPasswordChangedListener {
        void onTextChanged(String psw);

        void onInputFinish(String psw);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Rebuilds all cells, so calling it again clears any entered password and resets the
     * background to normal.
     */
    public void initInput() {
        removeAllViews();
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            ImeDelBugFixedEditText cell = new ImeDelBugFixedEditText(getContext());
            cell.setFocusable(false);
            cell.setCursorVisible(false);
            cell.setGravity(Gravity.CENTER);
            cell.setTransformationMethod(new MaskPasswordTransformation("\u25CF"));
            // Width 0 with weight 1 gives each cell an equal share of the row.
            addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            mCells[i] = cell;
        }
        setPasswordBgNormal();
    }

    /**
     * Password must not be null. Example: "123" fills cells one to three and empties the rest;
     * characters past the sixth are ignored.
     */
    public void setPassword(String password) {
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            mCells[i].setText(i < password.length() ? String.valueOf(password.charAt(i)) : "");
        }
    }

    public void setPasswordBgSelected() {
        setBackgroundResource(R.drawable.module_wallet_gridpassword_bg_selected);
    }

    public void setPasswordBgNormal() {
        setBackgroundResource(R.drawable.module_wallet_gridpassword_bg_normal);
    }

    public int getPasswordLenth() {
        return PASSWORD_LENGTH;
    }
}
