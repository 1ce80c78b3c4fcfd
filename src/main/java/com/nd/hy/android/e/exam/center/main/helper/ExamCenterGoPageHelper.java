package com.nd.hy.android.e.exam.center.main.helper;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.e.exam.center.data.model.ExamList;
import com.nd.hy.android.e.exam.center.main.utils.CmpUtils;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;

import java.util.HashMap;
import java.util.Map;

public class ExamCenterGoPageHelper {

    public static final String TAG = "ExamCenterGoPageHelper";

    /**
     * Values sent as ranking_type by the two public ranking methods; goPageToRanking compares
     * against RANK_TYPE_CHALLENGE to decide whether session_id is added.
     */
    public static final String RANK_TYPE_NORMAL = "1";
    public static final String RANK_TYPE_CHALLENGE = "2";

    public ExamCenterGoPageHelper() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Chooses the address for a tapped exam by its sub type, and returns null after logging when
     * the exam id is null or empty. Sub type 2 gives the barrier list page named by the exam
     * title. Sub type 3 gives the bare string "exam:" plus the id, for example "exam:42" for id
     * "42". Any other value gives the exam preparation page with no custom data.
     */
    public static String getExamClickCmp(ExamList.Exam exam) {
        String examId = exam.getExamId();
        if (TextUtils.isEmpty(examId)) {
            Ln.e("examId is empty.");
            return null;
        }

        String cmp;
        switch (exam.getSubType()) {
            case 2://pbl闯关
                cmp = getBarrierPreparePage(examId, exam.getTitle());
                break;
            case 3:
                cmp = "exam:" + examId;
                break;
            default://正常考试
                cmp = getExamPreparePage(examId, null);
                break;
        }
        return cmp;
    }

    /**
     * Returns the exam preparation address without opening it. Only custom_data passes through
     * ProtocolUtils.URLEncoder; exam_id goes in as given. toExamPrepare builds its address here,
     * so both paths send the same parameters.
     */
    public static String getExamPreparePage(String examId, String customData) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("exam_id", examId);
        paramMap.put("custom_data", ProtocolUtils.URLEncoder(customData));
        String baseUrl = "cmp://com.nd.elearning.exam-center/exam_preparation";
        String url = CmpUtils.montageCmpParam(baseUrl, paramMap);
        Ln.d(TAG + " url: " + url);
        return url;
    }

    /**
     * exam_preparation is also a page name handled by ExamCenterPlatformHelper.goPage, which reads
     * exam_id and custom_data back with URL decoding.
     */
    public static void toExamPrepare(Context context, String examId, String customData) {
        String url = getExamPreparePage(examId, customData);
        Ln.d(TAG + " url: " + url);
        AppFactory.instance().goPage(context, url);
    }

    /**
     * Overload for callers with no note target; forwards null for noteBizCmp and noteBizParam.
     */
    public static void toExercisePrepare(Context context, String exerciseId, String customData, String isReceiverProgress) {
        toExercisePrepare(context, exerciseId, customData, isReceiverProgress, null, null);
    }

    /**
     * sync_progress carries isReceiverProgress unchanged, and ExamCenterPlatformHelper.goPage
     * treats only the text "1" as true for exercise_preparation. Only custom_data is URL-encoded;
     * the note values go in unchanged.
     */
    public static void toExercisePrepare(Context context, String exerciseId, String customData, String isReceiverProgress,
                                         String noteBizCmp, String noteBizParam) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("exercise_id", exerciseId);
        paramMap.put("custom_data", ProtocolUtils.URLEncoder(customData));
        paramMap.put("sync_progress", isReceiverProgress);
        paramMap.put("note_biz_cmp", noteBizCmp);
        paramMap.put("note_biz_param", noteBizParam);
        String baseUrl = "cmp://com.nd.elearning.exam-center/exercise_preparation";
        String url = CmpUtils.montageCmpParam(baseUrl, paramMap);
        Ln.d(TAG + " url: " + url);
        AppFactory.instance().goPage(context, url);
    }

    /**
     * Overload without note values; forwards null for both.
     */
    public static void goPageToResponse(Context context, String examId, String customData, int paperLocation, String measureModelType,
                                        String measureResponseType, String resultPageCmp) {
        goPageToResponse(context, examId, customData, paperLocation, measureModelType, measureResponseType, resultPageCmp,
                null, null);
    }

    /**
     * Opens the exam response page. paperLocation becomes text through String.valueOf, so 0 is
     * sent as "0" and -1 as "-1".
     */
    public static void goPageToResponse(Context context, String examId, String customData, int paperLocation, String measureModelType,
                                        String measureResponseType, String resultPageCmp, String noteBizCmp, String noteBizParam) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("exam_id", examId);
        paramMap.put("custom_data", ProtocolUtils.URLEncoder(customData));
        paramMap.put("paper_location", String.valueOf(paperLocation));
        paramMap.put("measure_model_type", measureModelType);
        paramMap.put("measure_response_type", measureResponseType);
        paramMap.put("result_page_cmp", resultPageCmp);
        paramMap.put("note_biz_cmp", noteBizCmp);
        paramMap.put("note_biz_param", noteBizParam);
        String baseUrl = "cmp://com.nd.hy.e-exam/exam_response";
        String url = CmpUtils.montageCmpParam(baseUrl, paramMap);
        Ln.d(TAG + " url: " + url);
        AppFactory.instance().goPage(context, url);
    }

    /**
     * Unlike the response and history pages, the analysis page gets no custom_data or note
     * parameters, only the exam, session, paper location and model type.
     */
    public static void goPageToAnalyse(Context context, String examId, String sessionId, int paperLocation, String measureModelType) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("exam_id", examId);
        paramMap.put("session_id", sessionId);
        paramMap.put("paper_location", String.valueOf(paperLocation));
        paramMap.put("measure_model_type", measureModelType);
        String baseUrl = "cmp://com.nd.hy.e-exam/exam_analyse";
        String url = CmpUtils.montageCmpParam(baseUrl, paramMap);
        Ln.d(TAG + " url: " + url);
        AppFactory.instance().goPage(context, url);
    }

    /**
     * Passes a null session id, which goPageToRanking leaves out of the map for the normal type.
     */
    public static void goPageToNormalRanking(Context context, String examId, String measureModelType) {
        goPageToRanking(context, examId, RANK_TYPE_NORMAL, null, measureModelType);
    }

    public static void goPageToChallengeRanking(Context context, String examId, String sessionId, String measureModelType) {
        goPageToRanking(context, examId, RANK_TYPE_CHALLENGE, sessionId, measureModelType);
    }

    /**
     * Shared builder for both ranking pages. ranking_type is added only when non-null, and
     * session_id only when the type is RANK_TYPE_CHALLENGE. A normal ranking address therefore
     * carries exam_id, ranking_type and measure_model_type, but no session_id.
     */
    private static void goPageToRanking(Context context, String examId, String rankingType, String sessionId, String measureModelType) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("exam_id", examId);
        if (rankingType != null) {
            paramMap.put("ranking_type", rankingType);
            //若为闯关排名，需要session_id
            if (RANK_TYPE_CHALLENGE.equals(rankingType)) {
                paramMap.put("session_id", sessionId);
            }
        }
        paramMap.put("measure_model_type", measureModelType);
        String baseUrl = "cmp://com.nd.hy.e-exam/exam_ranking";
        String url = CmpUtils.montageCmpParam(baseUrl, paramMap);
        Ln.d(TAG + " url: " + url);
        AppFactory.instance().goPage(context, url);
    }

    /**
     * Overload without note values; forwards null for both.
     */
    public static void goPageToHistory(Context context, String examId, String customData, String measureResponseType, String resultPageCmp) {
        goPageToHistory(context, examId, customData, measureResponseType, resultPageCmp, null, null);
    }

    /**
     * Sends the same custom_data encoding, response type, result page and note values as
     * goPageToResponse, but no paper_location or measure_model_type.
     */
    public static void goPageToHistory(Context context, String examId, String customData, String measureResponseType, String resultPageCmp,
                                       String noteBizCmp, String noteBizParam) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("exam_id", examId);
        paramMap.put("custom_data", ProtocolUtils.URLEncoder(customData));
        paramMap.put("measure_response_type", measureResponseType);
        paramMap.put("result_page_cmp", resultPageCmp);
        paramMap.put("note_biz_cmp", noteBizCmp);
        paramMap.put("note_biz_param", noteBizParam);
        String baseUrl = "cmp://com.nd.hy.e-exam/exam_history";
        String url = CmpUtils.montageCmpParam(baseUrl, paramMap);
        Ln.d(TAG + " url: " + url);
        AppFactory.instance().goPage(context, url);
    }

    /**
     * Opens the same barrier address that getExamClickCmp returns for sub type 2.
     */
    public static void goPageToBarrierPrepare(Context context, String examId, String examName) {
        AppFactory.instance().goPage(context, getBarrierPreparePage(examId, examName));
    }

    /**
     * examId is sent as barrier_project_id and examName as barrier_project_name. The exam response
     * and analyse base addresses are passed as exam_page and exam_analyse_page parameter values.
     */
    private static String getBarrierPreparePage(String examId, String examName) {
        String examResponseCmp = "cmp://com.nd.hy.e-exam/exam_response";
        String examAnalyseCmp = "cmp://com.nd.hy.e-exam/exam_analyse";
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("barrier_project_id", examId);
        paramMap.put("barrier_project_name", examName);
        paramMap.put("exam_page", examResponseCmp);
        paramMap.put("exam_analyse_page", examAnalyseCmp);
        String baseUrl = "cmp://com.nd.sdp.component.barrier/barrier_items";
        String url = CmpUtils.montageCmpParam(baseUrl, paramMap);
        Ln.d(TAG + " url: " + url);
        return url;
    }

    /**
     * The exam id is sent as unit_id. type is added only when it is neither null nor empty, so ""
     * leaves the key out instead of sending a blank value.
     */
    public static void goPageToEnroll(Context context, String examId, String type) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("unit_id", examId);
        if (!TextUtils.isEmpty(type)) {
            paramMap.put("type", type);
        }
        String baseUrl = "cmp://com.nd.sdp.component.elearn-enroll/enroll";
        String url = CmpUtils.montageCmpParam(baseUrl, paramMap);
        Ln.d(TAG + " url: " + url);
        AppFactory.instance().goPage(context, url);
    }

    /**
     * Fills a fixed template with String.format instead of CmpUtils, so projectId and groupId are
     * inserted as given without an encoding step, and rank_id is always competitionTabs. A null
     * groupId is formatted as the text "null".
     */
    public static void goPageToPblSingleRanking(final Context context, @NonNull String projectId, String groupId) {
        String CMP_PBL_RANKING_LIST = "cmp://com.nd.pbl.pblrankinglist/rankingList?rank_id=competitionTabs&project_id=%1$s&group_id=%2$s";
        String url = String.format(CMP_PBL_RANKING_LIST, projectId, groupId);
        Ln.d(TAG + " url: " + url);
        AppFactory.instance().goPage(context, url);
    }

    /**
     * The parameter key here is trainId, in camel case, unlike the snake_case keys of the exam
     * pages.
     */
    public static void goPageToTrainCert(Context context, String trainId) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("trainId", trainId);
        String baseUrl = "cmp://com.nd.elearning.train/etraincert";
        String url = CmpUtils.montageCmpParam(baseUrl, paramMap);
        Ln.d(TAG + " url: " + url);
        AppFactory.instance().goPage(context, url);
    }

    public static void goPageToCourse(Context context, String courseId) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("courseId", courseId);
        String baseUrl = "cmp://com.nd.sdp.component.elearning-course/ecourse";
        String url = CmpUtils.montageCmpParam(baseUrl, paramMap);
        Ln.d(TAG + " url: " + url);
        AppFactory.instance().goPage(context, url);
    }
}
