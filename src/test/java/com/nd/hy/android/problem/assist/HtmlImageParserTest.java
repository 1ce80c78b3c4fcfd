/*
 * Checks that HtmlImageParser, used as the image getter of Html.fromHtml, loads img sources from
 * the stub content service into the URLDrawableProxy inside each ImageSpan. Loaded images are
 * shrunk to the parser's limit width, and a later parse of the same source reuses the loaded
 * image. Until an image loads, or when it is missing, a 50-pixel error image stands in. The parser
 * shows the TextView's text again when a load ends, which the second test counts through an
 * overridden setText.
 */
package com.nd.hy.android.problem.assist;

import android.text.Html;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.nd.component.AppTestSupport;
import com.nd.hy.android.problem.assist.html.HtmlImageParser;
import com.nd.hy.android.problem.assist.html.URLDrawableProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import stubserver.ContentService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HtmlImageParserTest {

    /**
     * Download prefix for the "problem" service; the file path stored with putFile is appended.
     */
    private static final String CS = "https://cs.sdp.example/v0.1/download?serviceName=problem&path=";

    @Test
    public void imagesOfTheHtmlLoadIntoTheTextShrunkToTheLimitWidth() throws Exception {
        AppTestSupport.server().service(ContentService.class).putFile("problem", "/img/wide.png", png(400, 200), true);
        TextView text = new TextView(AppTestSupport.app());
        // 300 is the limit width that loaded images are shrunk to.
        Spanned html = Html.fromHtml("<p>Look: <img src=\"" + CS + "/img/wide.png\"/></p>", new HtmlImageParser(text, 300, null), null);
        text.setText(html);
        URLDrawableProxy image = (URLDrawableProxy) html.getSpans(0, html.length(), ImageSpan.class)[0].getDrawable();
        // until the image is there, the 50 dp error image stands in
        assertFalse(image.isLoadedSuccessful());
        assertEquals(50, image.getIntrinsicWidth());

        AppTestSupport.waitUntil(image::isLoadedSuccessful);
        // The 400x200 PNG is scaled to 300 wide, so its height becomes 300 * 200 / 400 = 150.
        assertEquals(300, image.getIntrinsicWidth());
        assertEquals(150, image.getIntrinsicHeight());
        // The drawable's bounds are set to the scaled size, not just its intrinsic size.
        assertEquals(300, image.getBounds().width());

        // a second parse of the same source shows the image at once
        Spanned again = Html.fromHtml("<img src=\"" + CS + "/img/wide.png\"/>", new HtmlImageParser(text, 200, null), null);
        URLDrawableProxy cached = (URLDrawableProxy) again.getSpans(0, again.length(), ImageSpan.class)[0].getDrawable();
        assertTrue(cached.isLoadedSuccessful());
        // The cached image is sized to the new parser's limit width of 200.
        assertEquals(200, cached.getIntrinsicWidth());
    }

    @Test
    public void aMissingImageKeepsTheErrorImage() throws Exception {
        // Counts setText calls made after parsing; it is reset at 238 because the TextView
        // constructor already sets text.
        final int[] shown = new int[1];
        TextView text = new TextView(AppTestSupport.app()) {
            @Override
            public void setText(CharSequence text, BufferType type) {
                super.setText(text, type);
                shown[0]++;
            }
        };
        shown[0] = 0;
        Spanned html = Html.fromHtml("<img src=\"" + CS + "/img/none.png\"/>", new HtmlImageParser(text, 300, null), null);
        URLDrawableProxy image = (URLDrawableProxy) html.getSpans(0, html.length(), ImageSpan.class)[0].getDrawable();
        // the text is shown again with the placeholder, then once more when the load has failed
        AppTestSupport.waitUntil(() -> shown[0] >= 2);
        // Exactly two calls, with no extra showing after the failure.
        assertEquals(2, shown[0]);
        assertFalse(image.isLoadedSuccessful());
        // The error image stays at 50 pixels wide.
        assertEquals(50, image.getIntrinsicWidth());
    }

    private static byte[] png(int width, int height) throws Exception {
        // Writes a blank RGB image of the given size as PNG bytes for the stub server.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }
}
