package com.nd.module_redenvelope;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.nd.component.AppTestSupport;
import com.nd.sdp.android.ndpayment.request.PayCertificateRequest;
import com.nd.sdp.star.wallet.sdk.entity.PayOrderParam;
import com.nd.sdp.star.wallet.tools.PasswordHasher;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.core.restful.ClientResource;

import org.json.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.RedEnvelopeService;
import stubserver.StubServer;
import stubserver.UserService;
import stubserver.WalletService;

/**
 * Helpers to seed the red envelope and wallet services, open the module's pages and wait for
 * their background work.
 */
public final class RedEnvelopeTestSupport {

    public static final String ID = "com.nd.social.redenvelope";

    private static final List<ActivityController<?>> CONTROLLERS = new ArrayList<>();

    private RedEnvelopeTestSupport() {
    }

    /**
     * The wallet's answer to a payment, as the wallet sends it.
     */
    public static void payResult(String code) {
        MapScriptable result = new MapScriptable();
        result.put("source_component_id", ID);
        result.put("code", code);
        AppFactory.instance().triggerEvent(AppTestSupport.app(), "payment_event_pay_result", result);
        ShadowLooper.idleMainLooper();
    }

    public static RedEnvelopeService service() {
        return StubServer.get().service(RedEnvelopeService.class);
    }

    public static WalletService walletService() {
        return StubServer.get().service(WalletService.class);
    }

    /**
     * Seeds the signed-in user's payment PIN at the wallet service, as the wallet tests do.
     */
    public static void pin(String pin) {
        long uid = UCManager.getInstance().getCurrentUserId();
        walletService().setPasswordHash(uid, PasswordHasher.hash(uid + pin));
    }

    /**
     * An envelope created by the owner at the service and paid by the signed-in user at the wallet
     * service as the wallet pays it (its ticket as the pay certificate, a dynamic key, the signed
     * order payment), with payments accepted only meanwhile.
     */
    public static String funded(String owner, String type, long amount, int count, String remark) {
        String id = service().createGather(owner, type, amount, count, remark);
        String host = "https://" + WalletService.HOST;
        pin("000000");
        walletService().setPaymentsAccepted(true);
        try {
            PayOrderParam param = new PayOrderParam();
            param.setUid(String.valueOf(UCManager.getInstance().getCurrentUserId()));
            param.setOrder_id(new PayCertificateRequest(host, (String) service().gather(id).get("ticket"), ID).execute().getOrder_id());
            param.setPassword(PasswordHasher.hash(UCManager.getInstance().getCurrentUserId() + "000000"));
            param.setSign(param.getMd5str(new JSONObject(new ClientResource(host + "/v1/dynamic_key").get()).getString("key")));
            ClientResource pay = new ClientResource(host + "/v1/orders/" + param.getOrder_id() + "/pay");
            pay.addField(param);
            pay.post();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        } finally {
            walletService().setPaymentsAccepted(false);
        }
        return id;
    }

    public static void user(long uid, String name) {
        StubServer.get().service(UserService.class).putUser(uid, name, null);
    }

    /**
     * Opens the page from the app's main page, as the app does, and builds the activity it
     * started (null when none).
     */
    public static <T extends Activity> T open(String url) {
        Activity main = AppTestSupport.launch();
        AppFactory.instance().goPage(main, url);
        ShadowLooper.idleMainLooper();
        return build(Shadows.shadowOf(AppTestSupport.app()).getNextStartedActivity());
    }

    /**
     * Builds the activity the host started for a result.
     */
    public static <T extends Activity> T startedFrom(Activity host) {
        return build(Shadows.shadowOf(host).getNextStartedActivity());
    }

    /**
     * Builds the activity the started one started in turn (null when none).
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T build(Intent intent) {
        if (intent == null) {
            return null;
        }
        try {
            ActivityController<T> controller = Robolectric.buildActivity(
                    (Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
            CONTROLLERS.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T recreate(T activity) {
        for (ActivityController<?> controller : CONTROLLERS) {
            if (controller.get() == activity) {
                return (T) controller.recreate().get();
            }
        }
        throw new IllegalArgumentException("not built here");
    }

    /**
     * Lets animations and posted work of the next period run.
     */
    public static void idleFor(long millis) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Destroys the activities built here, so that their presenters let go of the event bus.
     */
    public static void destroyAll() {
        for (ActivityController<?> controller : CONTROLLERS) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already gone
            }
        }
        CONTROLLERS.clear();
        System.clearProperty("app.uid");
    }
}
