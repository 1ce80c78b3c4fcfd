package com.nd.module_redenvelope;

import com.nd.module_redenvelope.sdk.RedEnvelopeConfig;
import com.nd.module_redenvelope.sdk.api.RedEnvelopeApi;
import com.nd.module_redenvelope.sdk.bean.RedEnvelope;
import com.nd.module_redenvelope.sdk.enumConst.RedEnvelopeDetailStatus;
import com.nd.module_redenvelope.sdk.enumConst.RedEnvelopeStatus;
import com.nd.module_redenvelope.sdk.enumConst.RedEnvelopeType;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Random;

import static com.nd.module_redenvelope.RedEnvelopeTestSupport.*;
import static org.junit.Assert.*;

/**
 * The red envelope service's rules, as the module's own API meets them.
 */
@RunWith(RobolectricTestRunner.class)
public class RedEnvelopeServiceRulesTest {

    @After
    public void tearDown() {
        destroyAll();
    }

    private interface Call {
        void run() throws Exception;
    }

    private static String code(Call call) throws Exception {
        try {
            call.run();
        } catch (ResourceException e) {
            return e.getExtraErrorInfo().getCode();
        }
        return null;
    }

    @Test
    public void luckySharesAddUpEachUserOnceUntilNoneIsLeft() {
        Random random = new Random(7);
        service().putSetting("daily_amount_limit", 1000000);
        for (int round = 0; round < 40; round++) {
            int count = 1 + random.nextInt(20);
            long amount = count + random.nextInt(200 * count - count + 1);
            String id = service().createGather("10001", "LUCKY", amount, count, "r");
            for (int i = 0; i < count; i++) {
                service().grab(id, String.valueOf(20000 + i));
            }
            long sum = 0;
            for (Object share : (List<?>) service().gather(id).get("shares")) {
                assertTrue((Long) share >= 1);
                sum += (Long) share;
            }
            assertEquals(amount, sum);
            assertEquals("BON/BONUS_COUNT_LIMIT", service().grab(id, "30000"));
        }
        String normal = service().createGather("10001", "NORMAL", 5, 3, "n");
        assertEquals(5L, service().grab(normal, "20001"));
        assertEquals("BON/BONUS_ALREADY_RECEIVED", service().grab(normal, "20001"));
        assertEquals(5L, service().grab(normal, "20002"));
        assertEquals(15L, service().gather(normal).get("amount"));
    }

    @Test
    public void anExpiredEnvelopeCannotBeOpened() throws Exception {
        RedEnvelope envelope = RedEnvelopeApi.createRedEnvelope(RedEnvelopeType.LUCKY, 3, 30, "r", null, null);
        service().grab(envelope.getGather_id(), "20001");
        service().expire(envelope.getGather_id());
        assertEquals(RedEnvelopeStatus.EXPIRED, RedEnvelopeApi.getGatherRemains(envelope.getGather_id()).getStatus());
        assertEquals(86400, RedEnvelopeApi.getGatherRemains(envelope.getGather_id()).getTimeout());
        assertEquals(RedEnvelopeDetailStatus.EXPIRED, RedEnvelopeApi.getEnvelopeDetail(envelope.getGather_id()).getStatus());
        assertEquals("BON/GATHER_EXPIRED", code(() -> RedEnvelopeApi.postBonuses(envelope.getGather_id(), "c1")));
    }

    @Test
    public void envelopesKeepToTheSettingsAndTheDailyLimits() throws Exception {
        assertEquals("BON/INVALID_ARGUMENT", code(() -> RedEnvelopeApi.createRedEnvelope(RedEnvelopeType.NORMAL, 2, 201, "r", null, null)));
        assertEquals("BON/INVALID_ARGUMENT", code(() -> RedEnvelopeApi.createRedEnvelope(RedEnvelopeType.LUCKY, 3, 2, "r", null, null)));
        assertEquals("BON/INVALID_ARGUMENT", code(() -> RedEnvelopeApi.createRedEnvelope(RedEnvelopeType.LUCKY, 101, 500, "r", null, null)));
        service().putSetting("daily_count_limit", 1);
        assertNull(code(() -> RedEnvelopeApi.createRedEnvelope(RedEnvelopeType.LUCKY, 2, 400, "r", null, null)));
        assertEquals("BON/DAILY_LIMIT", code(() -> RedEnvelopeApi.createRedEnvelope(RedEnvelopeType.LUCKY, 2, 4, "r", null, null)));
    }

    @Test
    public void requestsMustBeSignedAndReceiversPostedByTheOwner() throws Exception {
        String id = service().createGather("10002", "LUCKY", 10, 2, "r");
        assertEquals(RedEnvelopeStatus.CREATED, RedEnvelopeApi.getGatherRemains(id).getStatus());
        assertEquals("BON/INVALID_SIGN", code(() -> {
            ClientResource resource = new ClientResource(RedEnvelopeConfig.INSTANCE.getBaseUrl() + "/api/gathers/" + id + "/remains");
            resource.addHeader("sign", "0123456789abcdef0123456789abcdef");
            resource.get();
        }));
        assertEquals("BON/FORBIDDEN", code(() -> RedEnvelopeApi.getUserReceivers(id, new String[]{"10003"})));
        System.setProperty("app.uid", "10002");
        assertTrue(RedEnvelopeApi.getGroupReceivers(id, new String[]{"g1"}).contains("g1"));
    }
}
