package com.nd.module_redenvelope;

import com.nd.module_redenvelope.sdk.RedEnvelopeConfig;
import com.nd.module_redenvelope.sdk.api.RedEnvelopeApi;
import com.nd.module_redenvelope.sdk.enumConst.RedEnvelopeStatus;
import com.nd.module_redenvelope.sdk.enumConst.RedEnvelopeType;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.nd.module_redenvelope.RedEnvelopeTestSupport.*;
import static org.junit.Assert.*;

/**
 * What the module's own API meets at the red envelope service: refused envelopes and signs.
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
