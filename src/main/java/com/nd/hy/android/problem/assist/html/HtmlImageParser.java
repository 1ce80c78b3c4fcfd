/*
 * Supplies drawables for img tags when Html text is rendered into a TextView. Each call returns a
 * URLDrawableProxy at once: a cached bitmap if this source has loaded before, otherwise the error
 * image at a small fixed size while Glide loads the real bitmap and then swaps it in. Every
 * display goes through showImage and then setDrawable, which resizes the proxy and re-sets the
 * text so the new bounds take effect. After a successful display, a one-shot layout listener
 * shrinks the image if it turns out wider than the container.
 */
package com.nd.hy.android.problem.assist.html;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.nd.hy.android.problem.support.R;
import com.nd.sdp.imapp.fix.Hack;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import stubserver.Redirect;

/**
 * 图片解析器
 * <pre>
 *     由于需要根据控件的宽度来重定义图片大小, 某些情况下, TextView 在 onCreate 方法时 getWidth() 为0, 只有在 onWindowFocusChanged 后才能获取宽度
 * </pre>
 * set the image from the Html
 */
@Deprecated
public class HtmlImageParser implements Html.ImageGetter {
    /**
     * The TextView is held weakly, so every entry point returns early once it has been collected.
     */
    private final WeakReference<TextView> mContainerRef;
    private int mLimitWidth;
    /**
     * Static, so loaded bitmaps are shared by all parsers and keyed by the exact source string.
     */
    private static Map<String, Bitmap> bitmapMap = new HashMap<>();
    private final ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener;

    /**
     * The listener may be null; if given, it is added to the container's tree observer each time a
     * Glide load succeeds.
     */
    public HtmlImageParser(TextView container, int limitWidth, ViewTreeObserver.OnGlobalLayoutListener listener) {
        mContainerRef = new WeakReference<>(container);
        mLimitWidth = limitWidth;
        mOnGlobalLayoutListener = listener;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public Drawable getDrawable(final String source) {
        float defaultImageSize = 50;

        final URLDrawableProxy drawable = new URLDrawableProxy();
        final TextView tv = mContainerRef.get();

        if (tv == null) {
            return null;
        }

        Bitmap bitmap = bitmapMap.get(source);
        if(bitmap != null) {
            showImage(drawable, bitmap, mLimitWidth, true);
            return drawable;
        }

        // Until Glide answers, the proxy holds the error image as a placeholder, sized from 50
        // through MixedUtils.dpToPx rather than from the width limit.
        Bitmap errorBitmap = BitmapFactory.decodeResource(tv.getResources(), R.drawable.hy_pbm_image_error);
        showImage(drawable, errorBitmap, MixedUtils.dpToPx(tv.getContext(), defaultImageSize), false);

        // Glide is asked for a bitmap of mLimitWidth by mLimitWidth, with the source passed
        // through Redirect.apply first.
        Glide.with(tv.getContext()).load(Redirect.apply(source)).asBitmap().into(new SimpleTarget<Bitmap>(mLimitWidth, mLimitWidth) {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onResourceReady(final Bitmap loadedImage, GlideAnimation anim) {

                // Caching before display lets a later call for the same source skip Glide
                // entirely.
                bitmapMap.put(source, loadedImage);

                if (mOnGlobalLayoutListener != null) {
                    ViewTreeObserver vto = tv.getViewTreeObserver();
                    vto.addOnGlobalLayoutListener(mOnGlobalLayoutListener);
                }

                showImage(drawable, loadedImage, mLimitWidth, true);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                // The proxy returned earlier is reused, so the placeholder stays in place and is
                // just marked unsuccessful again.
                Bitmap errorBitmap = BitmapFactory.decodeResource(tv.getResources(), R.drawable.hy_pbm_image_error);
                showImage(drawable, errorBitmap, MixedUtils.dpToPx(tv.getContext(), 50.0F), false);
            }
        });

        return drawable;
    }


    private void showImage(final URLDrawableProxy drawable, final Bitmap loadedImage, int limitWidth, boolean successful) {

        final TextView container = mContainerRef.get();
        if (container == null) {
            return;
        }

        // once laid out, shrink the image again if it is wider than the container
        if (successful) {
            ViewTreeObserver tempVTO = container.getViewTreeObserver();
            tempVTO.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onGlobalLayout() {

                    // The listener removes itself first, so it reacts to only one layout pass per
                    // display.
                    container.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    if (drawable.getIntrinsicWidth() > container.getWidth()) {
                        // The narrower width is stored in the field, so later images from this
                        // parser are also limited to it.
                        mLimitWidth = container.getWidth();
                        setDrawable(container, drawable, loadedImage, mLimitWidth, true);
                    }
                }
            });
        }

        setDrawable(container, drawable, loadedImage, limitWidth, successful);
    }

    /**
     * 设置显示
     */
    private void setDrawable(TextView container, URLDrawableProxy drawable, Bitmap loadedImage, int limitWidth, boolean successful) {

        // The success flag is set even when the bitmap is null, in which case the size and text
        // stay unchanged.
        drawable.setLoadedSuccessful(successful);

        if (loadedImage != null) {
            drawable.setBitmapResource(container.getContext(), loadedImage, limitWidth);

            // Bounds must match the new intrinsic size, or the text layout would draw the image at
            // its old size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            //refresh text
            container.setText(container.getText());
        }
    }
}
