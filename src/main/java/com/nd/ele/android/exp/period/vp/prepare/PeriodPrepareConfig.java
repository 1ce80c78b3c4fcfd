/*
 * Holds the prepare page's two string parameters, an exam id and custom data, as a Serializable
 * value so it can travel as an Intent extra. The class has no setters, so values are set only
 * through Builder, whose build copies the builder's current fields into a fresh instance.
 */
package com.nd.ele.android.exp.period.vp.prepare;

import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;

/**
 * 周期性练习准备页参数配置类
 * 包含两个字段 periodExamId customData
 */
public class PeriodPrepareConfig implements Serializable {

    private String mPeriodExamId;
    private String mCustomData;

    public PeriodPrepareConfig() {
        // Boolean.FALSE unboxes to false, so this branch never runs.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }


    public String getPeriodExamId() {
        return mPeriodExamId;
    }

    public String getCustomData() {
        return mCustomData;
    }


    public static class Builder {

        private String mPeriodExamId;
        private String mCustomData;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder setPeriodExamId(String periodExamId) {
            mPeriodExamId = periodExamId;
            return this;
        }

        public Builder setCustomData(String customData) {
            mCustomData = customData;
            return this;
        }

        private void apply(PeriodPrepareConfig config) {
            config.mPeriodExamId = mPeriodExamId;
            config.mCustomData = mCustomData;
        }

        /**
         * Each call returns a new config, so one builder can produce several independent configs;
         * any value never set stays null.
         */
        public PeriodPrepareConfig build() {
            PeriodPrepareConfig periodPrepareConfig = new PeriodPrepareConfig();
            apply(periodPrepareConfig);
            return periodPrepareConfig;
        }
    }
}
