package com.nd.hy.android.ele.exam.data.model;

import java.io.Serializable;

/**
 * Stand-in for the e-exam SDK's paper model; the measure config holds its parts (by title here).
 */
public class Paper implements Serializable {

    public static class PaperPart implements Serializable {

        private final String mTitle;

        public PaperPart(String title) {
            mTitle = title;
        }

        public String getTitle() {
            return mTitle;
        }
    }
}
