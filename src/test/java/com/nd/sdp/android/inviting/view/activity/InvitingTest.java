/*
 * Drives the inviting component's list page under Robolectric and checks each invite channel end
 * to end against the test server. Tests put share settings into the static
 * InvitingComponent.mPropertyMap, open the page, click a channel row, then wait for the outcome: a
 * share event caught by SdpTestSupport.listen, a started SMS activity, or a drawn QR image. The
 * server's ShareUrlService maps each short URL it issued back to "channel original-url". That lets
 * a test prove the component swapped the configured link for the server's short one and stored it
 * under a Server-prefixed key.
 */
package com.nd.sdp.android.inviting.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.nd.component.AppTestSupport;
import com.nd.sdp.android.inviting.InvitingComponent;
import com.nd.sdp.android.inviting.R;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import stubserver.ShareUrlService;

import static com.nd.sdp.SdpTestSupport.listen;
import static com.nd.component.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InvitingTest {

    /**
     * Page address of the invite list; each test opens it and gets an InvitingListActivity back.
     */
    private static final String PAGE = "cmp://com.nd.sdp.inviting.nd-inviting-component/inviting?showBack=true";

    private ShareUrlService shares() {
        return AppTestSupport.server().service(ShareUrlService.class);
    }

    @After
    public void hideToast() {
        // ToastHelper keeps its toast for 1 s after the last show
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    @Test
    public void weChatPostsTheShareWithTheServersShortUrl() {
        InvitingComponent.mPropertyMap.put("shareJumpWebURL", "https://app.example/download");
        InvitingComponent.mPropertyMap.put("shareTitle", "来玩");
        InvitingComponent.mPropertyMap.put("shareImgURL", "https://app.example/logo.png");
        List<MapScriptable> shares = listen("event_post_share");
        InvitingListActivity activity = AppTestSupport.open(PAGE);
        assertTrue(AppTestSupport.texts(activity).contains("邀请好友"));

        activity.findViewById(R.id.inviting_weixin_rlyt).performClick();
        // The short URL comes back from the server after the click, so the share event is awaited
        // rather than checked at once.
        waitUntil(() -> shares.size() == 1);

        String shortUrl = (String) shares.get(0).get("share_target_url");
        // Reversing the short URL through the server proves it was requested for the wechat
        // channel with the configured shareJumpWebURL.
        assertEquals("wechat https://app.example/download", shares().target(shortUrl));
        assertEquals("来玩", shares.get(0).get("share_title"));
        assertEquals("https://app.example/logo.png", shares.get(0).get("share_image_url"));
        // assertSame checks that the very activity object, not a copy, is passed in the params.
        assertSame(activity, shares.get(0).get("share_activity_inst"));
        // The short URL is kept under ServerShareJumpWebURL, and the next click relies on it.
        assertEquals(shortUrl, InvitingComponent.mPropertyMap.get("ServerShareJumpWebURL"));

        // cached: the next share goes out at once
        activity.findViewById(R.id.inviting_weixin_rlyt).performClick();
        // No wait here: the size is already 2 right after the click, so the stored URL is posted
        // synchronously.
        assertEquals(2, shares.size());
        assertEquals(shortUrl, shares.get(1).get("share_target_url"));

        // no cached url and no share-URL service at serverNet: the user is told
        InvitingComponent.mPropertyMap.remove("ServerShareJumpWebURL");
        InvitingComponent.mPropertyMap.put("serverNet", "https://nowhere.example/v0.1");
        activity.findViewById(R.id.inviting_weixin_rlyt).performClick();
        waitUntil(() -> "邀请链接获取失败".equals(ShadowToast.getTextOfLatestToast()));
        // Still two, because a failed lookup posts no share event.
        assertEquals(2, shares.size());
    }

    @Test
    public void smsSendsTheTextWithItsLinkShortened() {
        InvitingComponent.mPropertyMap.put("shareSMS", "快来加入 https://app.example/sms");
        ResolveInfo smsApp = new ResolveInfo();
        smsApp.activityInfo = new ActivityInfo();
        smsApp.activityInfo.packageName = "sms.app";
        smsApp.activityInfo.name = "sms.app.Compose";
        // Registering a resolver for ACTION_SENDTO smsto: makes an SMS app visible to the package
        // manager; the next test leaves it out and gets the text unshortened.
        shadowOf(AppTestSupport.app().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")), smsApp);
        InvitingListActivity activity = AppTestSupport.open(PAGE);

        activity.findViewById(R.id.inviting_sms_rlyt).performClick();
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // ServerShareSMS holds the short URL the component put in place of the link, so the
        // expected body is built from it.
        String shortUrl = InvitingComponent.mPropertyMap.get("ServerShareSMS");
        assertEquals("快来加入 " + shortUrl, sms.getStringExtra("sms_body"));
        assertEquals("message https://app.example/sms", shares().target(shortUrl));
    }

    @Test
    public void smsWithoutAnSmsAppOrWithoutTextSendsTheTextAsIsOrNothing() {
        InvitingComponent.mPropertyMap.put("shareSMS", "快来加入 https://app.example/sms");
        InvitingListActivity activity = AppTestSupport.open(PAGE);

        activity.findViewById(R.id.inviting_sms_rlyt).performClick();
        // With no resolvable SMS app the intent is started at once with the original text, so no
        // wait is needed.
        assertEquals("快来加入 https://app.example/sms",
                shadowOf(activity).getNextStartedActivity().getStringExtra("sms_body"));

        InvitingComponent.mPropertyMap.remove("shareSMS");
        activity.findViewById(R.id.inviting_sms_rlyt).performClick();
        assertEquals("未设置短信邀请内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void qrCodeScreenDrawsTheTextWithTheShortUrl() throws Exception {
        InvitingComponent.mPropertyMap.put("shareQR", "扫码加入 https://app.example/qr");
        InvitingComponent.mPropertyMap.put("shareApp", "示例应用");
        InvitingListActivity list = AppTestSupport.open(PAGE);

        list.findViewById(R.id.inviting_code_rlyt).performClick();
        InvitingByCodeActivity activity = AppTestSupport.startedActivity();
        ImageView code = activity.findViewById(R.id.ivCode);
        // The QR bitmap is set only once the short URL arrives; waiting on the drawable orders the
        // reads below after that.
        waitUntil(() -> code.getDrawable() != null);

        String shortUrl = InvitingComponent.mPropertyMap.get("ServerShareQR");
        assertEquals("qr_code https://app.example/qr", shares().target(shortUrl));
        // The decoded payload is the shareQR text with its link swapped for the short URL.
        assertEquals("扫码加入 " + shortUrl, decode(code));
        // tvdownload joins a fixed prefix with the shareApp value.
        assertEquals("扫描二维码下载：示例应用", ((TextView) activity.findViewById(R.id.tvdownload)).getText().toString());
    }

    @Test
    public void qrCodeWithoutLinkUnsetOrFailingServer() throws Exception {
        InvitingListActivity list = AppTestSupport.open(PAGE);
        list.findViewById(R.id.inviting_code_rlyt).performClick();
        assertEquals("未设置二维码邀请内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(list).getNextStartedActivity());

        // a text with no link is drawn as it is
        InvitingComponent.mPropertyMap.put("shareQR", "邀请码 ABC123");
        list.findViewById(R.id.inviting_code_rlyt).performClick();
        InvitingByCodeActivity activity = AppTestSupport.startedActivity();
        ImageView code = activity.findViewById(R.id.ivCode);
        waitUntil(() -> code.getDrawable() != null);
        // A text without a link is encoded unchanged, with no short URL in it.
        assertEquals("邀请码 ABC123", decode(code));

        // no share-URL service at serverNet
        InvitingComponent.mPropertyMap.put("serverNet", "https://nowhere.example/v0.1");
        list.findViewById(R.id.inviting_code_rlyt).performClick();
        // The code screen still opens before the lookup fails; the failure shows only as the toast
        // awaited below.
        AppTestSupport.startedActivity();
        waitUntil(() -> "二维码获取失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void activityResultsGoOutAsAuthorizeCallback() {
        List<MapScriptable> callbacks = listen("event_authorize_callback");
        InvitingListActivity activity = AppTestSupport.open(PAGE);
        Intent data = new Intent("shared");

        activity.onActivityResult(7, Activity.RESULT_OK, data);

        // Checked right away: the callback event has been received by the time onActivityResult
        // returns.
        assertEquals(1, callbacks.size());
        assertEquals(7, callbacks.get(0).get("share_request_code"));
        assertEquals(Activity.RESULT_OK, callbacks.get(0).get("share_result_code"));
        assertSame(data, callbacks.get(0).get("share_data"));
    }

    /**
     * Reads the ImageView's bitmap back into text with ZXing; a drawable that is not a
     * BitmapDrawable gives a ClassCastException, and the reader throws if no QR code is found.
     */
    private static String decode(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // One int per pixel, width times height, filled row by row with a stride equal to the
        // width, the layout RGBLuminanceSource takes.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }
}
