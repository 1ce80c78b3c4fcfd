package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for android-gif-drawable's builder (see GifDrawable): reads a GIF resource.
 */
public class GifDrawableBuilder {

    private Resources mResources;
    private int mResourceId;

    public GifDrawableBuilder from(Resources resources, int resourceId) {
        mResources = resources;
        mResourceId = resourceId;
        return this;
    }

    /**
     * An IOException when the resource is not a GIF that can be decoded.
     */
    public GifDrawable build() throws IOException {
        InputStream in;
        try {
            in = mResources.openRawResource(mResourceId);
        } catch (Resources.NotFoundException e) {
            throw new IOException(e);
        }
        try {
            byte[] signature = new byte[4];
            if (in.read(signature) != 4 || !"GIF8".equals(new String(signature, "US-ASCII"))) {
                throw new IOException("not a GIF: resource " + mResourceId);
            }
        } finally {
            in.close();
        }
        // BitmapFactory decodes only the GIF's first frame into a still bitmap, whereas
        // android-gif-drawable decodes every frame itself so that the drawable can animate.
        Bitmap bitmap = BitmapFactory.decodeResource(mResources, mResourceId);
        if (bitmap == null) {
            throw new IOException("undecodable GIF: resource " + mResourceId);
        }
        return new GifDrawable(bitmap);
    }
}
