package com.nd.hy.android.elearning.mystudy.util.policy;

/**
 * The pages of other modules that my study opens, each a cmp url that the unit's id completes.
 */
public class MyStudyFacade {

    private static final CmpItem TRAIN_CERTIFICATION = new CmpItem("cmp://com.nd.elearning.train/etraincert?trainId=");
    private static final CmpItem COURSE = new CmpItem("cmp://com.nd.sdp.component.elearning-course/ecourse?courseId=");
    private static final CmpItem COURSE_TO_LAST = new CmpItem("cmp://com.nd.sdp.component.elearning-course/ecourse?toLast=true&courseId=");
    private static final CmpItem EXAM_READY = new CmpItem("cmp://com.nd.hy.e-exam/exam_preparation?exam_id=");

    public CmpItem getTrainCertification() {
        return TRAIN_CERTIFICATION;
    }

    /**
     * The course page; toLast opens it at the resource studied last.
     */
    public CmpItem getCourseStudy(boolean toLast) {
        return toLast ? COURSE_TO_LAST : COURSE;
    }

    public CmpItem getExamReady() {
        return EXAM_READY;
    }
}
