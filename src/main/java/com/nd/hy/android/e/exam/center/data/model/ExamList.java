package com.nd.hy.android.e.exam.center.data.model;

import java.io.Serializable;

/**
 * The exam center's exam list; each exam has its id, title and sub type (2: a barrier project,
 * 3: an exam opened by id).
 */
public class ExamList implements Serializable {

    public static class Exam implements Serializable {

        private final String mExamId;
        private final String mTitle;
        private final int mSubType;

        public Exam(String examId, String title, int subType) {
            mExamId = examId;
            mTitle = title;
            mSubType = subType;
        }

        public String getExamId() {
            return mExamId;
        }

        public String getTitle() {
            return mTitle;
        }

        public int getSubType() {
            return mSubType;
        }
    }
}
