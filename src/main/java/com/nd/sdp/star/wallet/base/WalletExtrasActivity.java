package com.nd.sdp.star.wallet.base;

import android.os.Bundle;
import android.widget.TextView;

/**
 * A wallet screen in its plainest form: its title and the extras it was opened with.
 */
public abstract class WalletExtrasActivity extends BaseTransparentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringBuilder text = new StringBuilder(getClass().getSimpleName());
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                text.append('\n').append(key).append(": ").append(extras.get(key));
            }
        }
        TextView view = new TextView(this);
        view.setText(text);
        setContentView(view);
    }
}
