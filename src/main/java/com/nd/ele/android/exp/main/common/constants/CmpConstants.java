/*
 * Holds the page names and URI parameter keys that ExpPlatformHelper routes on. goPage and getPage
 * compare the PageName strings against the incoming page name, and goPage reads URI parameters by
 * the Param keys.
 */
package com.nd.ele.android.exp.main.common.constants;

/**
 * CMP 组件业务模块常量定义
 */
public class CmpConstants {

    /**
     * Page names are compared with PageUri.getPageName(), so a caller's URI must carry the value
     * string, not the constant name.
     */
    public static class PageName {
        /**
         * PK接收对战试题
         */
        public static final String PK_ANSWER = "pk_answer";
        /**
         * PK挑战
         */
        public static final String PK_CHALLENGE = "pk_challenge";
        /**
         * PK选择对手
         */
        public static final String PK_MATCH = "pk_match";
        /**
         * PK准备考试
         */
        public static final String PK_PREPARE = "pk_prepare";
        /**
         * PK结果页面
         */
        public static final String PK_RESULT = "pk_result";
        /**
         * 错题集
         */
        public static final String WQ_SET = "wq_set";

        /**
         * sample 类
         */
        public static final String SAMPLE_PK_LIST = "pk_list";
        /**
         * getPage resolves these sample names to an activity class name instead of goPage
         * launching them.
         */
        public static final String SAMPLE_TEST = "sample_test";
        public static final String SAMPLE_PERIOD_TEST = "sample_period_test";
        /**
         * Unlike its neighbours, goPage launches this one directly, and it needs a
         * periodic_exam_id parameter.
         */
        public static final String EXAM_PREPARE = "exam_prepare";
        public static final String SAMPLE_PERIODIC_EXAM_LIST = "periodic_exam_list";
        public static final String SAMPLE_WQ_TEST = "sample_wq_test";
    }

    /**
     * These are the keys passed to getParamHaveURLDecoder in goPage.
     */
    public static class Param {
        public static final String NAME = "name";
        public static final String PK_ID = "pk_id";
        public static final String PK_RECORD_ID = "pk_record_id";
        public static final String RIVAL_ID = "rival_id";
        public static final String USER_LATEST_ANSWER_TIME = "user_latest_answer_time";
        public static final String IS_FIRST_ANSWER = "is_first_answer";
        /**
         * The query key is the bare string "type", read for the wrong-question set page.
         */
        public static final String WQ_SET_TYPE = "type";
        public static final String PERIODIC_EXAM_ID = "periodic_exam_id";
    }
}
