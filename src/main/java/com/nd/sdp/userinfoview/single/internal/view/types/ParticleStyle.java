package com.nd.sdp.userinfoview.single.internal.view.types;

import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nd.ent.EntStringUtil;
import com.nd.sdp.userinfoview.sdk.R;
import com.nd.sdp.userinfoview.sdk.entity.DBUserInfo;
import com.nd.sdp.userinfoview.single.internal.Util;
import com.nd.sdp.userinfoview.single.internal.image.DentryImage;

/**
 * How the particles draw a DBUserInfo's style: font size level, colours, mask, image.
 */
final class ParticleStyle {

    private ParticleStyle() {
    }

    /**
     * The font size is a level: level n is 8 + 2n sp ("4": 16 sp); anything else 14 sp.
     */
    static void text(TextView view, DBUserInfo info, String defaultFg) {
        float sp = 14;
        try {
            sp = 8 + 2 * Math.max(1, Math.min(10, Integer.parseInt(info.getFontSize().trim())));
        } catch (RuntimeException e) {
            // no level: the default size
        }
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color(info.getFgColor(), defaultFg));
        view.setSingleLine(true);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setText(info.getText());
        int bg = color(info.getBgColor(), "#00000000");
        if (DBUserInfo.TYPE_LABEL.equals(info.getType())) {
            GradientDrawable label = new GradientDrawable();
            label.setColor(bg);
            label.setCornerRadius(view.getResources().getDisplayMetrics().density * 4);
            view.setBackground(label);
            int pad = (int) (view.getResources().getDisplayMetrics().density * 4);
            view.setPadding(pad, 0, pad, 0);
        } else {
            view.setBackgroundColor(bg);
            view.setPadding(0, 0, 0, 0);
        }
    }

    static int color(String color, String defaultColor) {
        try {
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            return Color.parseColor(defaultColor);
        }
    }

    /**
     * Caps the text to width, or to nothing when its first letter and "..." do not fit, and
     * measures it again.
     */
    static void maxWidth(TextView view, DBUserInfo info, float width) {
        int max = width < Util.getTextMinWidth(view.getPaint(), info) ? 0 : (int) width;
        view.setMaxWidth(max);
        view.measure(View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }

    /**
     * Loads the field's image (its dentry, or for an avatar without one the user's avatar) at the
     * field's icon size (none at size 0), with the mask's shape.
     */
    static void image(final ImageView view, DBUserInfo info, int size) {
        if (size <= 0) {
            return;
        }
        DentryImage image;
        if (EntStringUtil.isEmpty(info.getDentryId())) {
            image = new DentryImage(info.getUid());
            image.setSize(info.getIconSize());
        } else {
            image = new DentryImage(info.getDentryId());
        }
        final String mask = info.getMask();
        view.setClipToOutline(DBUserInfo.MASK_CIRCLE.equals(mask) || DBUserInfo.MASK_FILLET.equals(mask));
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                if (DBUserInfo.MASK_CIRCLE.equals(mask)) {
                    outline.setOval(0, 0, v.getWidth(), v.getHeight());
                } else {
                    outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), v.getWidth() / 8f);
                }
            }
        });
        Glide.with(view.getContext()).load(image).placeholder(R.drawable.uivs_default_icon)
                .override(size, size).into(view);
    }
}
