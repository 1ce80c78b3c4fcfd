/*
 * Displays each character of a password field as the first character of the given mask string. The
 * length and subsequences still come from the real source text.
 */
package com.nd.sdp.star.wallet.module.widget.gridpasswordview;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.nd.sdp.imapp.fix.Hack;

/***
 * MaskPasswordTransformation is used to transform text in an EdittText
 **/
public class MaskPasswordTransformation extends PasswordTransformationMethod {

    String maskChar;

    public MaskPasswordTransformation(String transformation) {
        maskChar = transformation;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new MaskedCharSequence(source);
    }

    private class MaskedCharSequence implements CharSequence {

        private CharSequence source;

        public MaskedCharSequence(CharSequence source) {
            this.source = source;
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public int length() {
            // The length follows the source, so "1234" shows as four mask characters.
            return source.length();
        }

        @Override
        public char charAt(int index) {
            // Every index maps to the first mask character, and any later characters in the mask
            // string are ignored. maskChar is read through the outer instance at call time, so a
            // later change to it also affects sequences already returned.
            return maskChar.charAt(0);
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            return source.subSequence(start, end);
        }
    }
}
