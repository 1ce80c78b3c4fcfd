/*
 * Static helpers that show a toast from a resource id, from text with a chosen duration, or from a
 * message string.
 */
package com.nd.social.crush.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtils2 {
    /**
     * 显示在{@link android.content.res.Resources}中获取的文本
     */
    public static void showToastRes(final Context context, final int res) {
        // Resolves the text through the given context and always uses LENGTH_SHORT.
        showToastText(context, context.getResources().getText(res), Toast.LENGTH_SHORT);
    }

    /**
     * 显示文本
     */
    public static void showToastText(final Context context, final CharSequence text, final int duration) {
        Toast.makeText(context, text, duration).show();
    }

    public static void showToastMessage(final Context context, String msg){
        // A null or empty message shows nothing, whereas showToastText shows whatever text it
        // gets.
        if(!TextUtils.isEmpty(msg)){
            Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            toast.show();
        }
    }
}
