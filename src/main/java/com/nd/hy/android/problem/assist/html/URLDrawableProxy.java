/*
 * Stands in for an html image while it loads: setBitmapResource wraps a bitmap in a BitmapDrawable
 * whose bounds carry the scaled size. Intrinsic size, drawing, alpha and colour filter all go
 * through that inner drawable, reporting 0 or doing nothing until a bitmap is set. The loaded flag
 * changes only through its setter.
 */
package com.nd.hy.android.problem.assist.html;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * The drawable an html image span keeps while its image loads: it draws the bitmap set last,
 * scaled to at most limitWidth wide (aspect kept), and says whether that is the loaded image or
 * the error image.
 */
public class URLDrawableProxy extends Drawable {

    private BitmapDrawable mDrawable;
    private boolean mLoadedSuccessful;

    public void setLoadedSuccessful(boolean loadedSuccessful) {
        mLoadedSuccessful = loadedSuccessful;
    }

    public boolean isLoadedSuccessful() {
        return mLoadedSuccessful;
    }

    public void setBitmapResource(Context context, Bitmap bitmap, int limitWidth) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // A limit of 0 or less means no scaling; 800x600 with limit 400 becomes 400x300, the
        // height rounded after multiplying by 0.5.
        if (limitWidth > 0 && width > limitWidth) {
            height = Math.round(height * (limitWidth / (float) width));
            width = limitWidth;
        }
        // Each call replaces the inner drawable, so alpha or a colour filter set earlier is not
        // carried to the new bitmap.
        mDrawable = new BitmapDrawable(context.getResources(), bitmap);
        mDrawable.setBounds(0, 0, width, height);
    }

    @Override
    public int getIntrinsicWidth() {
        return mDrawable == null ? 0 : mDrawable.getBounds().width();
    }

    @Override
    public int getIntrinsicHeight() {
        return mDrawable == null ? 0 : mDrawable.getBounds().height();
    }

    @Override
    public void draw(Canvas canvas) {
        if (mDrawable != null) {
            mDrawable.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        if (mDrawable != null) {
            mDrawable.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (mDrawable != null) {
            mDrawable.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
