package com.nostra13.universalimageloader.core.display;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Stand-in for the maker's fork of Universal Image Loader: shows images with rounded corners (a
 * Glide transformation).
 */
public class RoundedBitmapDisplayer {

    private final int mCornerRadius;

    public RoundedBitmapDisplayer(int cornerRadiusPixels) {
        mCornerRadius = cornerRadiusPixels;
    }

    public BitmapTransformation transformation(Context context) {
        return new BitmapTransformation(context) {
            @Override
            protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
                Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                new Canvas(result).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), mCornerRadius, mCornerRadius, paint);
                return result;
            }

            @Override
            public String getId() {
                return "rounded" + mCornerRadius;
            }
        };
    }
}
