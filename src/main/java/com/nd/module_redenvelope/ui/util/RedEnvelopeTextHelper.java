/*
 * Puts an envelope's wishes text into a TextView as given, with no formatting.
 */
package com.nd.module_redenvelope.ui.util;

import android.widget.TextView;

/**
 * Shows an envelope's wishes text.
 */
public final class RedEnvelopeTextHelper {

    private RedEnvelopeTextHelper() {
    }

    public static void setText(TextView textView, String text) {
        textView.setText(text);
    }
}
