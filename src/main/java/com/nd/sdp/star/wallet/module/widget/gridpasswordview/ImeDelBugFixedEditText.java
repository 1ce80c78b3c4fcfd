/*
 * An EditText that sends soft-keyboard delete actions to a registered DelKeyEventListener instead
 * of letting them edit the text. onCreateInputConnection wraps the default connection in
 * DelKeyInputConnection. Its sendKeyEvent catches DEL presses, and deleteSurroundingText turns
 * one-character backward deletions into DEL key events. Keyboards that delete by text command
 * therefore reach the same listener as those that send key codes.
 */
package com.nd.sdp.star.wallet.module.widget.gridpasswordview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import com.nd.sdp.imapp.fix.Hack;

/**
 * 拦截输入法的删除操作，通过 DelKeyEventListener 回调删除键
 *
 */
public class ImeDelBugFixedEditText extends EditText {

    /**
     * Null until setDelKeyEventListener is called; while null, every delete passes through to the
     * wrapped connection unchanged.
     */
    private DelKeyEventListener delKeyListener;

    public ImeDelBugFixedEditText(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public ImeDelBugFixedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImeDelBugFixedEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Wrapping happens each time the keyboard asks for a connection, so every new session gets
        // the DEL interception.
        return new DelKeyInputConnection(super.onCreateInputConnection(outAttrs), true);
    }

    public void setDelKeyEventListener(DelKeyEventListener delKeyEventListener) {
        this.delKeyListener = delKeyEventListener;
    }

    public interface DelKeyEventListener {
        /**
         * callback when del key has pressed
         */
        void onDelKeyPressed();
    }

    private class DelKeyInputConnection extends InputConnectionWrapper {

        public DelKeyInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            boolean res;
            // Only key-down reaches the listener, so it fires once per press. The matching key-up
            // still goes to the wrapped connection.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                if (delKeyListener != null) {
                    delKeyListener.onDelKeyPressed();
                    res = true;
                } else {
                    res = super.sendKeyEvent(event);
                }
            } else {
                res = super.sendKeyEvent(event);
            }
            return res;
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            boolean res;
            if (beforeLength == 1 && afterLength == 0) {
                // Example: beforeLength=1 and afterLength=0 means one character before the cursor,
                // which becomes a DEL down then up. Any other span is passed through as is. The &&
                // stops the key-up from being sent if the key-down returns false.
                res = sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) && sendKeyEvent(new KeyEvent(KeyEvent
                        .ACTION_UP, KeyEvent.KEYCODE_DEL));
            } else {
                res = super.deleteSurroundingText(beforeLength, afterLength);
            }
            return res;
        }
    }
}
