/*
 * Opens pages of the assessment module by building cmp URLs. Each method puts its arguments into a
 * string map under fixed keys, joins them onto a fixed base address with CmpUtils.montageCmpParam,
 * logs the result and hands it to AppFactory.goPage for navigation. Only custom_data is
 * URL-encoded before joining; the other values go into the map as given.
 */
package com.nd.ele.android.measure.problem.common.helper;

import android.content.Context;

import com.nd.ele.android.measure.problem.utils.CmpUtils;
import com.nd.hy.android.commons.util.Ln;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 模块内跳转入口
 * <p>评测模块Application共用同一个cmp://id，App Name: Exam-center的App</p>
 * <p>各页标识：
 * <li>准备页：/exam_preparation</li>
 * <li>评测-结果页：/measure_result</li>
 * <li>练习-准备页: /exercise_preparation</li>
 * </p>
 */
public class ExamGoPageHelper {

    public static final String TAG = "ExamGoPageHelper";

    public ExamGoPageHelper() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static void toExamPrepare(Context context, String examId, String customData) {
        Map<String, String> map = new HashMap<>();
        // A null examId is still put into the map; how a null value is written into the URL is
        // decided by montageCmpParam.
        map.put("exam_id", examId);
        map.put("custom_data", ProtocolUtils.URLEncoder(customData));
        String baseCmp = "cmp://com.nd.elearning.exam-center/exam_preparation";

        String url = CmpUtils.montageCmpParam(baseCmp, map);
        // Logs the full URL, with the encoded custom data, at debug level before navigating.
        Ln.d(TAG + " url: " + url);

        AppFactory.instance().goPage(context, url);
    }

    /**
     * 评测中心-练习-准备页
     *
     * @param noteBizCmp   笔记传递数据（Activity cmp地址）
     * @param noteBizParam 笔记传递参数
     */
    public static void toExercisePrepare(Context context, String exerciseId, String customData, String syncProgress, final String noteBizCmp, final String noteBizParam) {
        // HashMap keeps no insertion order, so these put calls do not fix the order of parameters
        // in the URL.
        Map<String, String> map = new HashMap<>();
        map.put("exercise_id", exerciseId);
        map.put("custom_data", ProtocolUtils.URLEncoder(customData));
        // syncProgress and the two note values are passed unencoded, unlike custom_data.
        map.put("sync_progress", syncProgress);
        map.put("note_biz_cmp", noteBizCmp);
        map.put("note_biz_param", noteBizParam);
        String baseCmp = "cmp://com.nd.elearning.exam-center/exercise_preparation";

        String url = CmpUtils.montageCmpParam(baseCmp, map);
        Ln.d(TAG + " url: " + url);

        AppFactory.instance().goPage(context, url);
    }

    /**
     * 评测中心-评测结果页（统一的结果页）
     *
     * @param measureModelType    {@link com.nd.ele.android.measure.problem.common.type.MeasureModuleType} 评测种类
     * @param measureResponseType {@link com.nd.ele.android.measure.problem.common.type.MeasureResponseType} 答题作答类型
     * @param resultOrigin        评测结果来源
     * @param noteBizCmp          笔记传递数据（Activity cmp地址）
     * @param noteBizParam        笔记传递参数
     */
    public static void toMeasureResult(Context context, String examId, String sessionId, String customData, final String measureModelType, final String measureResponseType, final String resultOrigin, final String noteBizCmp, final String noteBizParam) {
        Map<String, String> map = new HashMap<>();
        map.put("exam_id", examId);
        map.put("session_id", sessionId);
        map.put("custom_data", ProtocolUtils.URLEncoder(customData));
        // Module and response types are taken as strings, so callers convert them from the enum
        // types named in the Javadoc before calling.
        map.put("measure_model_type", measureModelType);
        map.put("measure_response_type", measureResponseType);
        map.put("result_origin", resultOrigin);
        map.put("note_biz_cmp", noteBizCmp);
        map.put("note_biz_param", noteBizParam);
        String baseCmp = "cmp://com.nd.elearning.exam-center/measure_result";

        String url = CmpUtils.montageCmpParam(baseCmp, map);
        Ln.d(TAG + " url: " + url);

        AppFactory.instance().goPage(context, url);
    }
}
