/*
 * Holds one process-wide DataLayer, injected when INSTANCE is first initialized, and exposes it
 * and its problem, exam and resource-gateway services, fetched on every call rather than cached.
 */
package com.nd.ele.android.measure.problem.inject;

import com.nd.ele.android.measure.problem.inject.component.AppComponent;
import com.nd.hy.android.ele.exam.data.service.DataLayer;
import com.nd.sdp.imapp.fix.Hack;

import javax.inject.Inject;

/**
 * 考试模块的数据层引用
 */
public enum ExamDataLayerHelper {
    INSTANCE;

    @Inject
    DataLayer mDataLayer;

    ExamDataLayerHelper() {
        // Injection runs in the enum constructor, so AppComponent.Instance.get() must return a
        // usable component the first time this enum is touched, or class initialization fails.
        AppComponent.Instance.get().inject(this);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public DataLayer getDataLayer() {
        return mDataLayer;
    }

    /**
     * 题目相关接口
     */
    public DataLayer.ProblemService getProblemService() {
        return mDataLayer.getProblemService();
    }

    /**
     * 考试相关接口
     */
    public DataLayer.ExamService getExamService() {
        return mDataLayer.getExamService();
    }

    /**
     * 资源相关接口
     */
    public DataLayer.ResGatewayService getResGatewayService() {
        return mDataLayer.getResGatewayService();
    }
}
