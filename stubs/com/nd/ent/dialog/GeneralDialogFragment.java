package com.nd.ent.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Stand-in for the maker's dialog library: a dialog with a title, a message and two buttons.
 */
public class GeneralDialogFragment extends DialogFragment {

    public interface OnNegativeButtonClickListener {
        void onNegativeButtonClick();
    }

    public interface OnPositiveButtonClickListener {
        void onPositionButtonClick();
    }

    private DialogParam mParam = new DialogParam();
    private OnNegativeButtonClickListener mNegativeListener;
    private OnPositiveButtonClickListener mPositiveListener;

    public static GeneralDialogFragment newInstance(DialogParam param) {
        GeneralDialogFragment fragment = new GeneralDialogFragment();
        fragment.mParam = param;
        return fragment;
    }

    public void setOnNegativeButtonClickListener(OnNegativeButtonClickListener listener) {
        mNegativeListener = listener;
    }

    public void setOnPositiveButtonClickListener(OnPositiveButtonClickListener listener) {
        mPositiveListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity()).setTitle(mParam.title).setMessage(mParam.message)
                .setNegativeButton(mParam.negativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mNegativeListener != null) {
                            mNegativeListener.onNegativeButtonClick();
                        }
                    }
                })
                .setPositiveButton(mParam.positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mPositiveListener != null) {
                            mPositiveListener.onPositionButtonClick();
                        }
                    }
                }).create();
    }
}
