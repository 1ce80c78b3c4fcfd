/*
 * Carries the settings an assessment entry page needs: exam, session and paper identifiers,
 * response and module types, timing values, an upload switch, where to route the result page,
 * paper data, and note-jump data. Callers fill the nested Builder through chained setters and then
 * call build, which creates a new config and copies every builder field into it in one step. The
 * config itself has only getters, so once built its fields are changed by nothing outside this
 * class. Object values such as the paper-part list are shared by reference, not copied.
 */
package com.nd.ele.android.measure.problem.common.config;

import com.nd.ele.android.measure.problem.common.type.MeasureModuleType;
import com.nd.ele.android.measure.problem.common.type.MeasureResponseType;
import com.nd.ele.android.measure.problem.common.type.PaperType;
import com.nd.ele.android.measure.problem.video.config.VideoProblemConfig;
import com.nd.hy.android.ele.exam.data.model.Paper;
import com.nd.hy.android.ele.exam.data.model.QtiPaper;
import com.nd.hy.android.ele.exam.data.model.UserExam;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;
import java.util.List;

/**
 * 评测--入口页配置信息
 */
public class MeasureProblemConfig implements Serializable {
    private String mExamId;
    private String mSessionId;
    private String mPaperId;
    /**
     * Same list object the caller passed to Builder.setPaperParts, so edits made to that list
     * after build show up here too.
     */
    private List<Paper.PaperPart> mPaperParts;
    private String mCustomData;
    private MeasureResponseType mMeasureResponseType;
    private Class<?> mMeasureResultActivityClass;
    /**
     * This and the exam duration below stay 0 when the builder never sets them.
     */
    private long mUserFinishTime;
    private long mExamDurationSecond;
    private boolean mForbidUpload;
    private MeasureModuleType mMeasureModuleType;// 评测类型
    private String mResultPageBaseCmp;
    private VideoProblemConfig mVideoProblemConfig;
    private PaperType mPaperType;  //试卷类型
    private QtiPaper mQtiPaper;
    private boolean mIsNeedGetPrepareInfo;//是否需要服务端获取准备页
    private String mExamName;//用于展示评测标题
    private UserExam mUserExam;

    //用于cmp笔记跳转
    private long mLocation = -1;
    /**
     * Location stays -1, and these two stay null, unless they are set through the builder.
     */
    private String mNoteBizCmp;
    private String mNoteBizParam;

    /**
     * Public, so a config can also be made directly; one made this way keeps every field at its
     * Java default, with module type null rather than EXAM and location -1, because only
     * Builder.build fills the fields.
     */
    public MeasureProblemConfig() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getExamId() {
        return mExamId;
    }

    public String getSessionId() {
        return mSessionId;
    }

    public String getPaperId() {
        return mPaperId;
    }

    public List<Paper.PaperPart> getPaperParts() {
        return mPaperParts;
    }

    public MeasureResponseType getMeasureResponseType() {
        return mMeasureResponseType;
    }

    public MeasureModuleType getMeasureModuleType() {
        return mMeasureModuleType;
    }

    public long getUserFinishTime() {
        return mUserFinishTime;
    }

    public long getExamDurationSecond() {
        return mExamDurationSecond;
    }

    public boolean isForbidUpload() {
        return mForbidUpload;
    }

    public VideoProblemConfig getVideoProblemConfig() {
        return mVideoProblemConfig;
    }

    public String getCustomData() {
        return mCustomData;
    }

    public String getResultPageBaseCmp() {
        return mResultPageBaseCmp;
    }

    public Class<?> getMeasureResultActivityClass() {
        return mMeasureResultActivityClass;
    }

    public PaperType getPaperType() {
        return mPaperType;
    }

    public QtiPaper getQtiPaper() {
        return mQtiPaper;
    }

    public boolean isNeedGetPrepareInfo() {
        return mIsNeedGetPrepareInfo;
    }

    public String getExamName() {
        return mExamName;
    }

    public UserExam getUserExam() {
        return mUserExam;
    }

    public long getLocation() {
        return mLocation;
    }

    public String getNoteBizCmp() {
        return mNoteBizCmp;
    }

    public String getNoteBizParam() {
        return mNoteBizParam;
    }

    /**
     * Each setter stores one field and returns this builder, so calls chain in any order, and a
     * later call to the same setter overwrites the earlier value. Nothing is checked, so null or
     * empty values pass straight into the config.
     */
    public static class Builder {
        private String mExamId;
        private String mSessionId;
        private String mPaperId;
        private List<Paper.PaperPart> mPaperParts;
        private String mCustomData;
        private MeasureResponseType mMeasureResponseType;
        private Class<?> mMeasureResultActivityClass;
        private long mUserFinishTime;
        private long mExamDurationSecond;
        private boolean mForbidUpload;
        /**
         * Default used when setMeasureModuleType is never called; passing null to that setter
         * replaces it with null.
         */
        private MeasureModuleType mMeasureModuleType = MeasureModuleType.EXAM;
        private String mResultPageBaseCmp;
        private VideoProblemConfig mVideoProblemConfig;
        private PaperType mPaperType;
        private QtiPaper mQtiPaper;
        private boolean mIsNeedGetPrepareInfo;//是否需要服务端获取准备页
        private String mExamName;//用于展示评测标题
        private UserExam mUserExam;
        /**
         * Same -1 default as the config field, so an unset location survives the copy in
         * applyConfig.
         */
        private long mLocation = -1;
        private String mNoteBizCmp;
        private String mNoteBizParam;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * 应用配置。
         *
         * @param problemConfig 评测配置对象
         */
        private void applyConfig(MeasureProblemConfig problemConfig) {
            // Copies all 21 fields one by one; a field added to both classes but not listed here
            // would stay at its default in every built config.
            problemConfig.mExamId = mExamId;
            problemConfig.mSessionId = mSessionId;
            problemConfig.mPaperId = mPaperId;
            // Reference copy: the builder, the caller and every config built from this builder
            // share this list, and the same holds for the object fields below.
            problemConfig.mPaperParts = mPaperParts;
            problemConfig.mMeasureResponseType = mMeasureResponseType;
            problemConfig.mMeasureModuleType = mMeasureModuleType;
            problemConfig.mUserFinishTime = mUserFinishTime;
            problemConfig.mExamDurationSecond = mExamDurationSecond;
            problemConfig.mForbidUpload = mForbidUpload;
            problemConfig.mVideoProblemConfig = mVideoProblemConfig;
            problemConfig.mCustomData = mCustomData;
            problemConfig.mResultPageBaseCmp = mResultPageBaseCmp;
            problemConfig.mMeasureResultActivityClass = mMeasureResultActivityClass;
            problemConfig.mPaperType = mPaperType;
            problemConfig.mQtiPaper = mQtiPaper;
            problemConfig.mIsNeedGetPrepareInfo = mIsNeedGetPrepareInfo;
            problemConfig.mExamName = mExamName;
            problemConfig.mUserExam = mUserExam;
            problemConfig.mLocation = mLocation;
            problemConfig.mNoteBizCmp = mNoteBizCmp;
            problemConfig.mNoteBizParam = mNoteBizParam;
        }

        public Builder setExamId(String examId) {
            mExamId = examId;
            return this;
        }

        public Builder setSessionId(String sessionId) {
            mSessionId = sessionId;
            return this;
        }

        public Builder setPaperId(String paperId) {
            mPaperId = paperId;
            return this;
        }

        /**
         * Stores the reference as given; null is accepted and comes back from getPaperParts as
         * null.
         */
        public Builder setPaperParts(List<Paper.PaperPart> paperParts) {
            mPaperParts = paperParts;
            return this;
        }

        public Builder setMeasureResponseType(MeasureResponseType measureResponseType) {
            mMeasureResponseType = measureResponseType;
            return this;
        }

        public Builder setMeasureModuleType(MeasureModuleType measureModuleType) {
            mMeasureModuleType = measureModuleType;
            return this;
        }

        public Builder setUserFinishTime(long userFinishTime) {
            mUserFinishTime = userFinishTime;
            return this;
        }

        public Builder setExamDurationSecond(long examDurationSecond) {
            mExamDurationSecond = examDurationSecond;
            return this;
        }

        public Builder setForbidUpload(boolean forbidUpload) {
            mForbidUpload = forbidUpload;
            return this;
        }

        public Builder setVideoProblemConfig(VideoProblemConfig videoProblemConfig) {
            mVideoProblemConfig = videoProblemConfig;
            return this;
        }

        public Builder setCustomData(String customData) {
            mCustomData = customData;
            return this;
        }

        public Builder setResultPageBaseCmp(String resultPageBaseCmp) {
            mResultPageBaseCmp = resultPageBaseCmp;
            return this;
        }

        public Builder setMeasureResultActivityClass(Class<?> measureResultActivityClass) {
            mMeasureResultActivityClass = measureResultActivityClass;
            return this;
        }

        public Builder setPaperType(PaperType paperType) {
            mPaperType = paperType;
            return this;
        }

        public Builder setQtiPaper(QtiPaper qtiPaper) {
            mQtiPaper = qtiPaper;
            return this;
        }

        /**
         * Read back through isNeedGetPrepareInfo; false unless this is called with true.
         */
        public Builder setNeedGetPrepareInfo(boolean needGetPrepareInfo) {
            mIsNeedGetPrepareInfo = needGetPrepareInfo;
            return this;
        }

        public Builder setExamName(String examName) {
            mExamName = examName;
            return this;
        }

        public Builder setUserExam(UserExam userExam) {
            mUserExam = userExam;
            return this;
        }

        public Builder setLocation(long location) {
            mLocation = location;
            return this;
        }

        public Builder setNoteBizCmp(String noteBizCmp) {
            mNoteBizCmp = noteBizCmp;
            return this;
        }

        public Builder setNoteBizParam(String noteBizParam) {
            mNoteBizParam = noteBizParam;
            return this;
        }

        /**
         * Each call creates a new config from the builder's current values, so one builder can
         * produce several configs. Setters called afterwards do not affect configs already built,
         * except through shared objects such as the list.
         */
        public MeasureProblemConfig build() {
            MeasureProblemConfig problemConfig = new MeasureProblemConfig();
            applyConfig(problemConfig);
            return problemConfig;
        }
    }
}
