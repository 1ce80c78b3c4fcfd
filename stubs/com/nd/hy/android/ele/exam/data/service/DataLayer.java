package com.nd.hy.android.ele.exam.data.service;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Stand-in for the e-exam SDK's data layer: the three service groups it hands out (problems,
 * exams, resource gateway), one of each per data layer.
 */
@Singleton
public class DataLayer {

    private final ProblemService mProblemService = new ProblemService();
    private final ExamService mExamService = new ExamService();
    private final ResGatewayService mResGatewayService = new ResGatewayService();

    @Inject
    public DataLayer() {
    }

    public ProblemService getProblemService() {
        return mProblemService;
    }

    public ExamService getExamService() {
        return mExamService;
    }

    public ResGatewayService getResGatewayService() {
        return mResGatewayService;
    }

    public static class ProblemService {
    }

    public static class ExamService {
    }

    public static class ResGatewayService {
    }
}
