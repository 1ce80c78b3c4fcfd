package pl.droidsonroids.gif;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for android-gif-drawable's GifDrawable: the library decodes GIFs with a native library
 * that does not load on the JVM the app runs on here. This one shows the GIF's first frame
 * (decoded by BitmapFactory); start and stop only say whether it is playing.
 */
public class GifDrawable extends Drawable implements Animatable {

    private final Bitmap mBitmap;
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private boolean mRunning = true;
    private boolean mRecycled;

    GifDrawable(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    /**
     * Only the first frame shows: there is nothing to loop.
     */
    public void setLoopCount(int loopCount) {
    }

    @Override
    public void start() {
        mRunning = !mRecycled;
        invalidateSelf();
    }

    @Override
    public void stop() {
        mRunning = false;
    }

    @Override
    public boolean isRunning() {
        return mRunning;
    }

    public void recycle() {
        mRunning = false;
        mRecycled = true;
        mBitmap.recycle();
    }

    public boolean isRecycled() {
        return mRecycled;
    }

    @Override
    public void draw(Canvas canvas) {
        if (!mRecycled) {
            canvas.drawBitmap(mBitmap, null, getBounds(), mPaint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return mBitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return mBitmap.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
