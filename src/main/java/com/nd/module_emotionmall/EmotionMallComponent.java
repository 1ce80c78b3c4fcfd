package com.nd.module_emotionmall;

import com.nd.module_emotionmall.sdk.EmotionMallConfig;
import com.nd.module_emotionmall.sdk.payment.PaymentManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;

/**
 * The emotion mall component (com.nd.social.emotionmall): at init it points the emotion mall's
 * REST calls at the configured server root and names itself as the payment source.
 */
public class EmotionMallComponent extends ComponentBase {

    @Override
    public void onInit() {
        super.onInit();
        EmotionMallConfig.INSTANCE.setBaseUrl(getEnvironment());
        EmotionMallConfig.INSTANCE.setConfigBean(AppFactory.instance().getConfigManager().getServiceBean(getId()));
        PaymentManager.getInstance().setSourceComponentId(getId());
    }
}
