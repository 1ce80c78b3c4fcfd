package com.nd.ele.android.exp.period.vp.prepare;

import android.app.Activity;
import android.content.Context;

import com.nd.ele.android.exp.core.base.BasePresenter;
import com.nd.ele.android.exp.core.base.BaseView;
import com.nd.ele.android.exp.data.model.period.PeriodicExamDetail;

/**
 * 周期性练习准备页
 */
public interface PeriodPrepareContract {

    /**
     * Calls the presenter makes on the page. setResponseBtnContent takes either a String or a
     * resource id; for both, isReset false shows small text and true shows large text.
     * isEnrollContainChild and getEnrollContainerId let the presenter check and address the enroll
     * container, and setEnrollVisibility shows or hides it. setIsRefreshByResume marks whether the
     * next refresh comes from resume.
     */
    interface View extends BaseView<Presenter> {

        /**
         * 将加载指示器设置为活动状态
         *
         * @param active
         */
        public void setLoadingIndicator(boolean active);

        /**
         * 设置下拉刷新状态
         *
         * @param refreshing
         */
        public void setRefreshing(boolean refreshing);

        /**
         * 是否是 由resume触发的 刷新
         *
         * @param isRefresh
         */
        public void setIsRefreshByResume(boolean isRefresh);

        /**
         * 跳转到 试卷作答页 startResponse
         *
         * @param uri
         */
        public void startResponse(String uri);

        /**
         * 显示一个toast
         *
         * @param toast
         */
        public void showToast(String toast);

        /**
         * 填充页面
         *
         * @param data 考试信息
         */
        public void refreshView(PeriodicExamDetail data);

        /**
         * 展示错误状态
         *
         * @param errMsg
         */
        public void showErrorIndicator(String errMsg);

        /**
         * enrollId容器是否有子view
         */
        public boolean isEnrollContainChild();

        /**
         * 获取enroll容器的id
         */
        public int getEnrollContainerId();

        /**
         * 设置enroll视图的可见性
         *
         * @param visibility
         */
        public void setEnrollVisibility(boolean visibility);

        /**
         * 展示开始作答按钮loading
         *
         * @param isShow
         */
        public void showResponseLoading(boolean isShow);

        /**
         * 是否已经添加fragment
         */
        public boolean isAddedFragment();

        /**
         * 显示作答按钮的内容
         *
         * @param content
         * @param isReset false 默认(小文本)， true(大文本)
         */
        public void setResponseBtnContent(String content, boolean isReset);

        /**
         * 显示作答按钮的内容
         *
         * @param id
         * @param isReset false 默认(小文本)， true(大文本)
         */
        public void setResponseBtnContent(int id, boolean isReset);


        /**
         * 设置作答按钮的enable
         *
         * @param isEnable
         */
        public void setResponseBtnEnable(boolean isEnable);

        /**
         * 获取上下文
         */
        public Context getContext();

        /**
         * 获取activity
         */
        public Activity getActivity();

        /**
         * 显示报名拒绝意见
         *
         * @param msg
         */
        public void showEnrollRejectOpinion(String msg);

    }

    /**
     * Actions the page triggers. onResume reloads the page. refreshExamDetailByErrorStatus reloads
     * after a network or similar error left the page unusable. clickResponseBtn handles the button
     * click, and handleResponseClick holds the answering logic.
     */
    interface Presenter extends BasePresenter {

        /**
         * 获取考试详细信息
         */
        public void getExamDetail();

        /**
         * 获取考试id
         */
        public String getExamId();

        /**
         * 获取通过模式
         */
        public int getPassModel();

        /**
         * 点击回答
         */
        public void clickResponseBtn();

        /**
         * 处理答题逻辑
         */
        public void handleResponseClick();

        /**
         * 设置作答状态
         *
         * @param data
         */
        public void setResponseStatue(PeriodicExamDetail data);

        /**
         * 出现网络等异常 不能正常显示页面
         */
        public void refreshExamDetailByErrorStatus();

        /**
         * onResume调用， 重新刷新页面
         */
        void onResume();
    }
}
