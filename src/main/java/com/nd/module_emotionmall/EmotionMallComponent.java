package com.nd.module_emotionmall;

import android.content.Context;

import com.nd.module_emotionmall.sdk.EmotionMallConfig;
import com.nd.module_emotionmall.sdk.payment.PaymentManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * The emotion mall component (com.nd.social.emotionmall): at init it points the emotion mall's
 * REST calls at the configured server root and names itself as the payment source; the payment
 * results of its own payments (payment_event_pay_result) go to PaymentManager's receivers.
 */
public class EmotionMallComponent extends ComponentBase {

    @Override
    public void onInit() {
        super.onInit();
        EmotionMallConfig.INSTANCE.setBaseUrl(getEnvironment());
        EmotionMallConfig.INSTANCE.setConfigBean(AppFactory.instance().getConfigManager().getServiceBean(getId()));
        PaymentManager.getInstance().setSourceComponentId(getId());
        AppFactory.instance().registerEvent(getContext(), "payment_event_pay_result", getId(), "onPayResult", false);
    }

    public void onPayResult(Context context, MapScriptable result) {
        if (getId().equals(String.valueOf(result.get("source_component_id")))) {
            PaymentManager.getInstance().postPaymentResult(result);
        }
    }
}
