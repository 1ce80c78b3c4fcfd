/*
 * Collects typed digits in a buffer and mirrors it into a GridPasswordView. appendDigit,
 * deleteLastDigit and clear each change the buffer and then call refreshDisplay. refreshDisplay
 * switches the view's background state and notifies PasswordCompleteListener when the buffer
 * length equals the view's password length. The OnPasswordChangedListener callbacks do nothing.
 */
package com.nd.sdp.star.wallet.module.widget.gridpasswordview;

import com.nd.sdp.imapp.fix.Hack;

/**
 * 密码输入控制器：保存输入的密码并刷新 GridPasswordView
 *
 */
public class PasswordInputController implements GridPasswordView.OnPasswordChangedListener
{

    private StringBuffer passwordBuffer;
    private GridPasswordView passwordView = null;
    private PasswordCompleteListener listener = null;

    @Override
    public void onTextChanged(String psw)
    {

    }

    @Override
    public void onInputFinish(final String psw) {

    }

    public interface PasswordCompleteListener {
        void onPasswordComplete(String password);
    }

    public PasswordInputController(GridPasswordView mPassView, PasswordCompleteListener listener) {
        passwordBuffer = new StringBuffer();
        passwordView = mPassView;
        this.listener = listener;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void appendDigit(int key) {
        // String.valueOf(key) is appended with no length cap, so a key of 12 adds two characters.
        passwordBuffer.append(String.valueOf(key));
        refreshDisplay();
    }

    public void deleteLastDigit() {
        // Deleting from an empty buffer changes nothing but still refreshes the view.
        if (passwordBuffer.length() >= 1) {
            passwordBuffer.deleteCharAt(passwordBuffer.length() - 1);
        }
        refreshDisplay();
    }

    private void refreshDisplay() {
        if (passwordBuffer.length() > 0) {
            passwordView.setPasswordBgSelected();
            passwordView.setPassword(passwordBuffer.toString());
            // This is an equality check, so with a length of 6 the callback fires on the sixth
            // digit only. Deleting one digit and adding another fires it again. The listener is
            // called without a null check, so it must be non-null.
            if (passwordBuffer.length() == passwordView.getPasswordLenth()) {
                listener.onPasswordComplete(passwordBuffer.toString());
            }
        } else {
            passwordView.setPassword(passwordBuffer.toString());
            passwordView.setPasswordBgNormal();
        }
    }

    public void clear() {
        // A fresh buffer followed by a refresh leaves the view empty with its normal background.
        passwordBuffer = new StringBuffer();
        refreshDisplay();
    }
}
