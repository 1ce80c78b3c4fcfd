package com.nd.hy.android.e.exam.center.main.helper;

import com.nd.hy.android.frame.utils.EleConfigPropertyUtils;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;

/**
 * The exam center's server hosts from the component configuration: its own (eassessment_host)
 * and the e-exam server's (eexam_host), each falling back to the shared e-learning configuration.
 * Every environment reads the same keys.
 */
public final class ExamCenterPropertyHelper {

    private ExamCenterPropertyHelper() {
    }

    public static String getBaseUrl(String componentId, ProtocolConstant.ENV_TYPE env) {
        return EleConfigPropertyUtils.getServerHost(componentId, "eassessment", "host");
    }

    public static String getExamBaseUrl(String componentId, ProtocolConstant.ENV_TYPE env) {
        return EleConfigPropertyUtils.getServerHost(componentId, "eexam", "host");
    }
}
