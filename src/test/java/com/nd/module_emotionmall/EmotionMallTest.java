/*
 * Checks the mall SDK's catalogue, favourites, ordering and ownership calls against a stub mall
 * service. Before each test the stub is seeded with two categories, twelve free packages and one
 * paid package. The blocking EmotionMallApi methods and the Rx observables from
 * EmotionMallObservables reach the same stub, so state set through one, or set directly on the
 * stub, is seen through the other. Server errors arrive as ResourceException, wrapped in a
 * RuntimeException when they are read through toBlocking.
 */
package com.nd.module_emotionmall;

import com.nd.component.AppTestSupport;
import com.nd.module_emotionmall.sdk.EmotionMallApi;
import com.nd.module_emotionmall.sdk.EmotionMallConfig;
import com.nd.module_emotionmall.sdk.EmotionMallObservables;
import com.nd.module_emotionmall.sdk.bean.Package;
import com.nd.module_emotionmall.sdk.enunn.PackageStatus;
import com.nd.module_emotionmall.sdk.model.ResultGetCategories;
import com.nd.module_emotionmall.sdk.model.ResultPostCheckEmotionAvailable;
import com.nd.module_emotionmall.sdk.payment.bean.PaymentChannel;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.core.restful.ResourceException;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubserver.EmotionMallService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class EmotionMallTest {

    private EmotionMallService mall;

    @Before
    public void seed() {
        mall = AppTestSupport.server().service(EmotionMallService.class);
        mall.addCategory("c1", "Cats");
        mall.addCategory("c2", "Dogs");
        // Packages p1 to p11 go to c1 and p12 goes to c2, each with two codes named after the
        // package, so c1 holds eleven packages.
        for (int i = 1; i <= 12; i++) {
            mall.addPackage("p" + i, "Pack " + i, i <= 11 ? "c1" : "c2", 0, 1, "p" + i + "a", "p" + i + "b");
        }
        mall.addPackage("paid", "Gold pack", "c2", 30, 2, "g1");
    }

    @Test
    public void componentPointsTheMallAtTheConfiguredServer() throws Exception {
        assertTrue(AppFactory.instance().getComponent("com.nd.social.emotionmall") instanceof EmotionMallComponent);
        // The component id resolves through AppFactory to EmotionMallComponent, and the base URL
        // is read from the configured server.
        assertEquals("https://host023.example/v0.3", EmotionMallConfig.INSTANCE.getBaseUrl());

        // With null and zeros the test expects both categories back, so these arguments do not
        // narrow the list here.
        ResultGetCategories categories = EmotionMallApi.getCategories(null, 0, 0);
        assertEquals(2, categories.getTotal());
        assertEquals("Dogs", categories.getItems().get(1).getName());
    }

    @Test
    public void catalogueFavouritesOrdersAndOwnership() throws Exception {
        // Pages hold ten items: offset 0 with no category gives ten packages, and offset 10 in c1
        // leaves only p11 of its eleven.
        assertEquals(10, EmotionMallApi.getPackageItems(0, null).size());
        assertEquals(Arrays.asList("p11"), ids(EmotionMallApi.getPackageItems(10, "c1")));
        assertEquals("p3", EmotionMallApi.getPackage("p3").getPkgId());
        assertEquals(Arrays.asList("p3a", "p3b"), EmotionMallApi.getPackageEmotionCodes("p3"));

        EmotionMallApi.addFavoriteEmotion("p3a", null);
        // With an empty code the favourite is added by the second argument instead, and both kinds
        // come back in insertion order.
        EmotionMallApi.addFavoriteEmotion("", "0f1e2d");
        assertEquals(Arrays.asList("p3a", "0f1e2d"), EmotionMallApi.getAllFavoriteEmotionCodes());
        EmotionMallApi.deleteFavoriteEmotions(Collections.singletonList("p3a"));
        // Deletion is checked on the stub directly, under user 10001, the user the requests are
        // made as.
        assertEquals(Arrays.asList("0f1e2d"), mall.favourites("10001"));

        String payParams = EmotionMallObservables.createOrderObservable("paid", PaymentChannel.GOLD)
                .toBlocking().single().pay_params;
        // pay_params is a JSON string whose channel field names the payment channel that was
        // chosen.
        assertEquals("CHANNEL_GOLD", new JSONObject(payParams).getString("channel"));
        assertEquals("unpaid", EmotionMallObservables.getUserOrderObservable("paid").toBlocking().single().getStatus());
        ResultPostCheckEmotionAvailable check = EmotionMallObservables.checkEmotionAvailableObservable("paid")
                .toBlocking().single();
        // Before payment the paid package reports unavailable with the server's reason, while the
        // free p1 is available at once.
        assertFalse(check.available);
        assertEquals("package not purchased", check.error);
        assertTrue(EmotionMallApi.checkEmotionAvailable("p1").available);

        // Marking the order paid on the stub changes both availability and the order status, with
        // no other client call in between.
        mall.setPaid("10001", "paid");
        assertTrue(EmotionMallObservables.checkEmotionAvailableObservable("paid").toBlocking().single().available);
        assertEquals("paid", EmotionMallApi.getUserOrder("paid").getStatus());
        // Only ids that fail appear, each mapped to its error, so the two known ids produce no
        // entry.
        assertEquals(Collections.singletonMap("nope", "package not found"),
                EmotionMallApi.getPackageOwners(Arrays.asList("p1", "paid", "nope")));
    }

    @Test
    public void favouritesAreReadPageByPage() throws Exception {
        List<String> codes = new ArrayList<>();
        // 230 favourites span more than one page, so getAllFavoriteEmotionCodes must keep
        // requesting pages and join them in order.
        for (int i = 0; i < 230; i++) {
            codes.add("f" + i);
            EmotionMallApi.addFavoriteEmotion("f" + i, null);
        }
        assertEquals(codes, EmotionMallApi.getAllFavoriteEmotionCodes());
    }

    @Test
    public void orderingAFreeOrUnknownPackageFails() {
        try {
            // The observable surfaces the server error as a RuntimeException whose cause is the
            // ResourceException, so the code is read through getCause.
            EmotionMallObservables.createOrderObservable("p1", PaymentChannel.EMONEY).toBlocking().single();
            fail();
        } catch (RuntimeException e) {
            assertEquals("EMOTION/PACKAGE_FREE", ((ResourceException) e.getCause()).getExtraErrorInfo().getCode());
        }
        try {
            EmotionMallApi.getPackage("nope");
            fail();
        } catch (ResourceException e) {
            assertEquals("EMOTION/PACKAGE_NOT_FOUND", e.getExtraErrorInfo().getCode());
        }
        // An empty package id yields a single null item rather than an error.
        assertNull(EmotionMallObservables.createOrderObservable("", PaymentChannel.GOLD).toBlocking().single());
    }

    @Test
    public void packageStatusReadsBackEachValue() {
        // A round trip of every constant through its int value catches any value that fromInt maps
        // to the wrong constant.
        for (PackageStatus status : PackageStatus.values()) {
            assertEquals(status, PackageStatus.fromInt(status.getValue()));
        }
    }

    private static List<String> ids(List<Package> packages) {
        List<String> ids = new ArrayList<>();
        for (Package p : packages) {
            ids.add(p.getPkgId());
        }
        return ids;
    }
}
