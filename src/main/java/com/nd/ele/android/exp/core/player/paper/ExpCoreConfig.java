/*
 * Holds the settings for one paper player session: resource, session and answer ids, locally
 * supplied paper parts, UI switches, the delay before moving to the next quiz, and the director
 * class. Values can only be set through the nested Builder, whose build() makes a new config and
 * copies every builder field into it. The outer class has getters only, so a built config stays
 * fixed unless the shared parts list is changed from outside. The Builder starts with paging on
 * and a 500 ms delay, and leaves the other values false, zero or null.
 */
package com.nd.ele.android.exp.core.player.paper;

import com.nd.ele.android.exp.core.data.director.BaseDramaDirector;
import com.nd.ele.android.exp.data.model.Paper;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;
import java.util.List;

/**
 * Exp Core 配置类
 */
public class ExpCoreConfig implements Serializable {
    private String mResourceId;//资源 ID
    private String mSessionId;//Session ID
    private String mUserPaperAnswerId;//作答 ID
    /**
     * The list is stored by reference as the builder received it, so later changes to the caller's
     * list show through this getter.
     */
    private List<Paper.Part> mPaperParts;//本地配置的试卷 Parts<非远程资源，必须参数>
    private boolean mShowSubmitAnswerBtn;//是否显示提交答案按钮
    private boolean mPagingEnable;//试卷是否允许分页
    private int mProblemType;//题目类型
    /**
     * Used as the wait between answering one quiz and switching to the next; it is 500 when built
     * through the Builder and 0 if the public constructor is used directly.
     */
    private long mNextQuizDelayMs;//答题后切换到下一题的延迟时长（毫秒）
    private boolean mIsStartRemoteTimer;//是否开始远程倒计时
    private boolean mIsAllDoneSubmitNoConfirm;//最后一题完成后，直接提交不展示确认框
    /**
     * PaperPlayerPresenter instantiates this class through a public (ExpCoreConfig, Bundle)
     * constructor; if it is null or construction fails, DramaResponseDirector is used instead.
     */
    private Class<? extends BaseDramaDirector> mDramaDirectorClass;//导剧类型
    private boolean mHidePositionIndicator;//隐藏位置指示器

    /**
     * There are no setters, so an instance made here keeps Java defaults for good: paging off,
     * zero delay, null ids and parts. That differs from what the Builder produces.
     */
    public ExpCoreConfig() {
        // Boolean.FALSE unboxes to false, so this print never runs and the constructor has no
        // runtime effect.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getResourceId() {
        return mResourceId;
    }

    public String getSessionId() {
        return mSessionId;
    }

    public String getUserPaperAnswerId() {
        return mUserPaperAnswerId;
    }

    public List<Paper.Part> getPaperParts() {
        return mPaperParts;
    }

    public boolean isShowSubmitAnswerBtn() {
        return mShowSubmitAnswerBtn;
    }

    public boolean isPagingEnable() {
        return mPagingEnable;
    }

    public int getProblemType() {
        return mProblemType;
    }

    public long getNextQuizDelayMs() {
        return mNextQuizDelayMs;
    }

    public boolean isStartRemoteTimer() {
        return mIsStartRemoteTimer;
    }

    public boolean isAllDoneSubmitNoConfirm() {
        return mIsAllDoneSubmitNoConfirm;
    }

    public Class<? extends BaseDramaDirector> getDramaDirectorClass() {
        return mDramaDirectorClass;
    }

    public boolean isHidePositionIndicator() {
        return mHidePositionIndicator;
    }

    public static class Builder {
        private String mResourceId;
        private String mSessionId;
        private String mUserPaperAnswerId;
        private List<Paper.Part> mPaperParts;
        private boolean mShowSubmitAnswerBtn;
        /**
         * Paging is on unless setPagingEnable(false) is called, unlike the other flags, which
         * default to false.
         */
        private boolean mPagingEnable = true;
        private int mProblemType;
        /**
         * Default delay in milliseconds, copied as is when setNextQuizDelayMs is never called.
         */
        private long mNextQuizDelayMs = 500;
        private boolean mIsStartRemoteTimer;
        private boolean mIsAllDoneSubmitNoConfirm;
        private Class<? extends BaseDramaDirector> mDramaDirectorClass;//导剧器
        private boolean mHidePositionIndicator;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * 设置配置
         *
         * @param expCoreConfig ExpCoreConfig
         */
        private void applyConfig(ExpCoreConfig expCoreConfig) {
            // Copies each builder field one-to-one. A field added to both classes must also be
            // copied here, or built configs silently keep the Java default.
            expCoreConfig.mResourceId = this.mResourceId;
            expCoreConfig.mSessionId = this.mSessionId;
            expCoreConfig.mUserPaperAnswerId = this.mUserPaperAnswerId;
            // The reference is copied, not the list, so every config built from this builder
            // shares one parts list with the caller.
            expCoreConfig.mPaperParts = this.mPaperParts;
            expCoreConfig.mShowSubmitAnswerBtn = this.mShowSubmitAnswerBtn;
            expCoreConfig.mPagingEnable = this.mPagingEnable;
            expCoreConfig.mProblemType = this.mProblemType;
            expCoreConfig.mNextQuizDelayMs = this.mNextQuizDelayMs;
            expCoreConfig.mIsStartRemoteTimer = this.mIsStartRemoteTimer;
            expCoreConfig.mIsAllDoneSubmitNoConfirm = this.mIsAllDoneSubmitNoConfirm;
            expCoreConfig.mDramaDirectorClass = this.mDramaDirectorClass;
            expCoreConfig.mHidePositionIndicator = this.mHidePositionIndicator;
        }

        /**
         * 设置资源 ID
         *
         * @param resourceId 资源 ID
         * @return Builder
         */
        public Builder setResourceId(String resourceId) {
            this.mResourceId = resourceId;
            return this;
        }

        /**
         * 设置 SessionId
         *
         * @param sessionId Session ID
         * @return Builder
         */
        public Builder setSessionId(String sessionId) {
            this.mSessionId = sessionId;
            return this;
        }

        /**
         * 设置 作答 ID
         *
         * @param userPaperAnswerId 作答 ID
         * @return Builder
         */
        public Builder setUserPaperAnswerId(String userPaperAnswerId) {
            this.mUserPaperAnswerId = userPaperAnswerId;
            return this;
        }

        /**
         * 设置试卷信息
         *
         * @param paperParts 试卷信息
         * @return Builder
         */
        public Builder setPaperParts(List<Paper.Part> paperParts) {
            // Null is accepted here; nothing in this class checks for missing parts.
            this.mPaperParts = paperParts;
            return this;
        }

        /**
         * 设置是否显示提交答案按钮
         *
         * @param showSubmitAnswerBtn 是否显示提交答案按钮
         * @return Builder
         */
        public Builder setShowSubmitAnswerBtn(boolean showSubmitAnswerBtn) {
            this.mShowSubmitAnswerBtn = showSubmitAnswerBtn;
            return this;
        }

        /**
         * 设置试卷是否可分页
         *
         * @param pagingEnable true：试卷可分页
         * @return Builder
         */
        public Builder setPagingEnable(boolean pagingEnable) {
            this.mPagingEnable = pagingEnable;
            return this;
        }

        /**
         * 设置题目类型
         *
         * @param problemType 题目类型
         * @return Builder
         */
        public Builder setProblemType(int problemType) {
            this.mProblemType = problemType;
            return this;
        }

        /**
         * 设置当前题目答题后，切换到下一题的延迟毫秒时长
         *
         * @param nextQuizDelayMs 毫秒
         * @return Builder
         */
        public Builder setNextQuizDelayMs(long nextQuizDelayMs) {
            // No range check is made, so zero or negative values are stored unchanged.
            this.mNextQuizDelayMs = nextQuizDelayMs;
            return this;
        }

        /**
         * 设置是否开启远程倒计时
         *
         * @param startRemoteTimer true:开启倒计时
         * @return Builder
         */
        public Builder setStartRemoteTimer(boolean startRemoteTimer) {
            this.mIsStartRemoteTimer = startRemoteTimer;
            return this;
        }

        /**
         * 设置所有题目都完成后，是否提交问题不再弹对话框再让用户确认
         *
         * @param allDoneSubmitNoConfirm 是否直接提交
         * @return Builder
         */
        public Builder setAllDoneSubmitNoConfirm(boolean allDoneSubmitNoConfirm) {
            this.mIsAllDoneSubmitNoConfirm = allDoneSubmitNoConfirm;
            return this;
        }

        /**
         * 设置导剧类型
         * 注意：1.如果使用自定义导剧器，需要在导剧器中定义构造方法:
         * 构造方法参数为 (ExpCoreConfig mExpCoreConfig, Bundle mBundle)
         * 2.设置的导剧器需要继承于 BaseDramaDirector
         *
         * @param dramaDirectorClass 导剧类、导剧模式
         * @return Builder
         */
        public Builder setDramaDirectorClass(Class<? extends BaseDramaDirector> dramaDirectorClass) {
            // The constructor requirement is not checked here; a class without it only fails later
            // in the presenter, which prints the exception and falls back to the default director.
            this.mDramaDirectorClass = dramaDirectorClass;
            return this;
        }

        /**
         * 设置是否隐藏位置指示器
         *
         * @param hidePositionIndicator true：隐藏位置指示器
         * @return Builder
         */
        public Builder setHidePositionIndicator(boolean hidePositionIndicator) {
            this.mHidePositionIndicator = hidePositionIndicator;
            return this;
        }

        /**
         * Each call returns a new, independent config, so one builder can be changed and built
         * again without affecting earlier results, apart from the shared parts list.
         */
        public ExpCoreConfig build() {
            ExpCoreConfig expCoreConfig = new ExpCoreConfig();
            applyConfig(expCoreConfig);
            return expCoreConfig;
        }
    }
}
