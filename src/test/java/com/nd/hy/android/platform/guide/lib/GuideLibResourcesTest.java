/*
 * Checks that the guide library's string ids in R match their checked-in value and resolve to the
 * expected strings.
 */
package com.nd.hy.android.platform.guide.lib;

import com.nd.component.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class GuideLibResourcesTest {

    @Test
    public void theCheckedInIdsResolveToTheGuideStrings() {
        // The generated id must match the checked-in number exactly.
        assertEquals(0x7f092061, R.string.wv_cancel);
        assertEquals("取消", AppTestSupport.app().getString(R.string.wv_cancel));
        assertEquals("继续", AppTestSupport.app().getString(R.string.wv_continue));
        assertEquals("该网站的安全证书无效，是否继续访问？", AppTestSupport.app().getString(R.string.wv_error_ssl_cert_invalid));
    }
}
