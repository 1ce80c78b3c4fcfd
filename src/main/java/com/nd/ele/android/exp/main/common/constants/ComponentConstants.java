/*
 * Names the component and the configuration keys that ExpPlatformHelper.initExpDataConfig looks
 * up. Each key is paired with the CHANNEL_NAME channel to find one service host URL.
 */
package com.nd.ele.android.exp.main.common.constants;

/**
 * 组件常量定义
 */
public class ComponentConstants {

    public static final String COMPONENT_KEY = "com.nd.sdp.component.elearning-exam-player";
    /**
     * Every host lookup passes this as its channel argument, so all keys below are read under this
     * one channel.
     */
    public static final String CHANNEL_NAME = "examplayer";

    public static final String PK_HOST = "pkApiHost";
    public static final String EXAM_HOST = "examHost";
    public static final String PK_GATEWAY_HOST = "pkHost";
    public static final String RESOURCE_GATEWAY_HOST = "resourceGatewayHost";
    public static final String ANSWER_HOST = "answerApiHost";
    public static final String MARK_HOST = "markApiHost";

    public static final String WQ_API_HOST = "wqApiHost";

    public static final String WQ_GATEWAY_HOST = "wqGatewayHost";

    /**
     * Lookups match these exact strings, so changing a value changes which configured host is
     * found.
     */
    public static final String PERIOD_HOST="perodicExamApiHost";
    public static final String QUESTION_BANK_API_HOST="questionBankApiHost";

    public static final String PERIOD_Gateway_HOST="perodicExamGateawayHost";

}
