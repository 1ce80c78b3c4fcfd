/*
 * Feeds a twelve-key grid for entering the payment password, each key drawn as a centred TextView
 * of a fixed height. Positions 0 to 8 are the digits 1 to 9, position 9 is a blank key, 10 is 0
 * and 11 is the delete key, whose label comes from a string resource.
 */
package com.nd.sdp.star.wallet.module.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nd.sdp.star.wallet.R;

/**
 * The payment password keypad: 1-9, a blank key, 0 and delete.
 */
public class KeypadAdapter extends BaseAdapter {

    private final Context mContext;

    public KeypadAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        // Twelve keys fill a grid of four rows when it has three columns.
        return 12;
    }

    @Override
    public Object getItem(int position) {
        // Example: position 4 gives "5"; position 9 falls through both checks and gives the empty
        // blank key.
        if (position < 9) {
            return String.valueOf(position + 1);
        }
        if (position == 10) {
            return "0";
        }
        return position == 11 ? mContext.getString(R.string.module_wallet_keypad_delete) : "";
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is a TextView; otherwise a new key is made.
        TextView key = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        key.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                mContext.getResources().getDimensionPixelSize(R.dimen.module_wallet_key_height)));
        key.setGravity(Gravity.CENTER);
        key.setText((String) getItem(position));
        return key;
    }
}
