/*
 * Turns study-record and registration objects into LearningUnit cards. For each unit type it picks
 * up to three command strings: a page-jump cmp URI, a resume-last-study cmp URI and an index
 * marker tagged "learning" or "review" that points back into the input list. convertData handles
 * units with a study status, and convertRegistrationData handles registrations. Both use isExam
 * and getExamCmpByUnitType for exam types and mapToExtraJson to serialize extra maps. The private
 * cmp helpers ask ModuleCallFactory's facade for a base URI by type and append the unit id. The
 * methods keep no state between calls.
 */
package com.nd.hy.android.elearning.mystudy.util;

import android.net.Uri;
import android.text.TextUtils;

import com.nd.hy.android.elearning.mystudy.R;
import com.nd.hy.android.elearning.mystudy.module.DisplayInfoVo;
import com.nd.hy.android.elearning.mystudy.module.Registration;
import com.nd.hy.android.elearning.mystudy.module.UserStudyUnitVo;
import com.nd.hy.android.elearning.mystudy.util.policy.ModuleCallFactory;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.sdp.android.learning.card.model.LearningUnit;
import com.nd.sdp.imapp.fix.Hack;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtils {

    public CommonUtils() {
        // Boolean.FALSE unboxes to false, so the print never runs; the block only places a
        // reference to Hack in the constructor.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 超过一页判断
     */
    public static boolean isCanPage(int total, int count) {
        // Strictly greater: total 20 with count 20 gives false, while total 21 with count 20 gives
        // true.
        return total > count;
    }

    /**
     * double 保存两位小数格式化
     */
    public static String formatDecimal(double value) {
        // The pattern keeps at most two fraction digits and drops trailing zeros, so 3.0 gives
        // "3", 2.5 gives "2.5" and 1.236 gives "1.24". The separator follows the default locale's
        // symbols.
        DecimalFormat df = new DecimalFormat("#.##");
        return df.format(value);
    }

    /**
     * Builds one card per input item, in input order. Every card receives exactly three cmds in
     * the order page jump, resume and index marker, and any cmd not chosen below stays an empty
     * string. When needPage is false, unfinished items also get the "learning,<index>" marker. The
     * loop dereferences the list, so it must not be null.
     */
    public static List<LearningUnit> convertData(List<UserStudyUnitVo> userStudyUnitList, boolean needPage) {

        List<LearningUnit> valueArr = new ArrayList<>();
        for (UserStudyUnitVo userStudyUnitVo : userStudyUnitList) {
            String title = "";
            String cover = "";
            String cmp1 = "";//页面跳转cmp
            String cmp2 = "";//继续上次学习cmp
            String cmp3 = "";
            String description = "";
            String beginTime = "";
            String endTime = "";
            String unitType = userStudyUnitVo.getUnitType();
            // An empty or null unit type falls back to the display info's type. If both are
            // missing, no branch below matches and only the index marker can be set.
            if(TextUtils.isEmpty(unitType)){
                //备用方案，UnitType为空时从DisplayInfoVo中获取
                if(userStudyUnitVo.getDisplayInfoVo() != null){
                    unitType=userStudyUnitVo.getDisplayInfoVo().getType();
                }

            }
            // Studied hours go through formatDecimal, so 12.50 is stored as the text "12.5".
            String hadPeriod=CommonUtils.formatDecimal(userStudyUnitVo.getHadPeriod());
            int status = userStudyUnitVo.getStatus();
            int progress = userStudyUnitVo.getProgress();
            Map<String, Object> ml = userStudyUnitVo.getExtra();

            // Defaults the unit's extra to an empty map, so the key lookups below find nothing
            // instead of failing; the same map later becomes the first extra JSON.
            if (ml == null) {
                ml = new HashMap<>();
            }

            if ("auxo-train".equals(unitType) || "open-course".equals(unitType)) {

                // Statuses 0 and 1 get both a detail jump and a resume URI, and status 2 gets only
                // the detail jump. Any other status leaves both empty.
                switch (status) {
                    case 0 :
                    case 1 :
                        //(未学习和正在学习)
                        //页面跳转
                        cmp1 = getCmpOfStudyDetail(unitType,userStudyUnitVo.getUnitId());
                        //继续上次
                        if ("auxo-train".equals(unitType)) {
                            // A train with no recorded last course resumes by opening its own
                            // detail page; otherwise the last course id is appended to the
                            // course-study URI.
                            if (TextUtils.isEmpty((String)ml.get("last_study_course_id"))) {
                                cmp2 = cmp1;
                            } else {
                                cmp2 = getCmpOfToLastCourse(unitType,(String) ml.get("last_study_course_id"));
                            }
                        } else {
                            // For open courses the resource key only decides whether to resume;
                            // the resume URI itself carries the unit id, not the resource id.
                            if (TextUtils.isEmpty((String)ml.get("last_study_resource_id"))) {
                                cmp2 = cmp1;
                            } else {
                                cmp2 = getCmpOfToLastCourse(unitType,userStudyUnitVo.getUnitId());
                            }
                        }
                        break;
                    case 2 :
                        //结束学习(已完成)
                        cmp1 = getCmpOfStudyDetail(unitType,userStudyUnitVo.getUnitId());
                        break;
                }


            } else if (isExam(unitType)) {
                //考试类型
                cmp1 = getExamCmpByUnitType(unitType,userStudyUnitVo.getUnitId());
            } else if ("auxo-specialty".equals(unitType)) {
                //专业
                DisplayInfoVo displayInfoVo = userStudyUnitVo.getDisplayInfoVo();
                // Without display info both cmps for a specialty stay empty, because node and year
                // come only from the display extra.
                if(displayInfoVo != null) {
                    Map<String, Object> itemHashMap = displayInfoVo.getExtra() != null ? displayInfoVo.getExtra() : new HashMap<String, Object>();
                    String nodeId = (String) itemHashMap.get("node_id");
                    String startYear = (String) itemHashMap.get("start_year");

                    //页面跳转
                    if (!TextUtils.isEmpty(nodeId)) {
                        cmp1 = "cmp://com.nd.sdp.component.ele-specialty-course/detail?specialtyId="
                                + nodeId
                                + "&startYear="
                                + startYear;
                    }
                    //继续上次
                    if (TextUtils.isEmpty((String)ml.get("last_study_course_id"))) {
                        cmp2 = cmp1;
                    } else {
                        cmp2 = getCmpOfToLastCourse(unitType,(String) ml.get("last_study_course_id"));
                    }
                }
            } else if ("plan".equals(unitType)) {
                //专业培养方案
                //页面跳转
                cmp1 = "cmp://com.nd.sdp.component.ele-specialty-course/detail?planId="
                        + userStudyUnitVo.getUnitId() ;

                //继续上次
                if (TextUtils.isEmpty((String)ml.get("last_study_course_id"))) {
                    cmp2 = cmp1;
                } else {
                    cmp2 = getCmpOfToLastCourse(unitType,(String) ml.get("last_study_course_id"));
                }
            } else if ("mooc-gradecourse".equals(unitType)) {
                //班级慕课
                String courseName = "";
                String courseId = "";
                DisplayInfoVo displayInfoVo = userStudyUnitVo.getDisplayInfoVo();
                if (displayInfoVo != null) {
                    courseName = displayInfoVo.getTitle();
                    description = displayInfoVo.getDescription();
                    Map<String, Object> extra5 = displayInfoVo.getExtra();
                    if (extra5 != null) {
                        courseId = (String) extra5.get("gradecourse_id");
                    }
                }
                // Only the course name is URI-encoded. The course id is appended as is and stays
                // empty when display info or gradecourse_id is missing.
                cmp1 = "cmp://com.nd.sdp.component.elearn-mooc/mooc_course_study?course_id="
                        + courseId
                        + "&course_name="
                        + Uri.encode(courseName);
            } else if ("mooc-exam".equals(unitType) || "mooc-exercise".equals(unitType)) {
                //班级慕课考试 //班级慕课测验
                String examType = "";
                String examId = "";
                // The exam_type parameter is "1" for a mooc exam and "0" for a mooc exercise.
                // These mooc branches are the only places that fill description, beginTime and
                // endTime.
                if ("mooc-exam".equals(unitType)) {
                    examType = "1";
                } else if ("mooc-exercise".equals(unitType)) {
                    examType = "0";
                }
                DisplayInfoVo displayInfoVo = userStudyUnitVo.getDisplayInfoVo();
                if (displayInfoVo != null) {
                    Map<String, Object> extra6 = displayInfoVo.getExtra();
                    if (extra6 != null) {
                        examId = (String) extra6.get("exam_id");
                    }
                    beginTime = displayInfoVo.getStartTime();
                    endTime = displayInfoVo.getEndTime();
                }
                cmp1 = "cmp://com.nd.sdp.component.elearn-exam/eleexamdetails?exam_id="
                        + examId
                        + "&exam_type="
                        + examType;
            } else if ("barrier".equals(unitType)) {
                //闯关项目
                String barrierProjectName = "";
                String barrierProjectId = "";
                DisplayInfoVo displayInfoVo = userStudyUnitVo.getDisplayInfoVo();
                if (displayInfoVo != null) {
                    barrierProjectName = displayInfoVo.getTitle();
                    //不需要具体闯关id已经在unitId中
                }
                // The project id comes from unitId even when display info is null; display info
                // only supplies the encoded name.
                barrierProjectId = userStudyUnitVo.getUnitId();
                String exam_page="cmp://com.nd.hy.e-exam/exam_response";
                String exam_analyse_page="cmp://com.nd.hy.e-exam/exam_analyse";
                // The two exam page URIs are appended raw as query values, after the encoded
                // project name.
                cmp1 = "cmp://com.nd.sdp.component.barrier/barrier_items?barrier_project_id="
                        + barrierProjectId
                        + "&barrier_project_name="
                        + Uri.encode(barrierProjectName)
                        +"&exam_page="
                        +exam_page
                        +"&exam_analyse_page="
                        +exam_analyse_page;



            }


            //未完成项添加此cmd，cmd中保存该项在列表中的下标
            if (status != 2 && !needPage) {
                cmp3 = "learning," + String.valueOf(userStudyUnitList.indexOf(userStudyUnitVo));
            }
            // This map is replaced by the display extra when display info exists, and that extra
            // may itself be null; mapToExtraJson turns null into "{}".
            Map<String, Object> extra = new HashMap<>();
            DisplayInfoVo displayInfo = userStudyUnitVo.getDisplayInfoVo();
            if (displayInfo != null) {
                title = displayInfo.getTitle();
                cover = displayInfo.getCoverUrl();
                extra = displayInfo.getExtra();
            }

            // Runs after the cmps are chosen, so it changes only the status shown on the card. An
            // exam with status 0 keeps 0.
            if(status==0&&!isExam(unitType)){
                //非测评的未学习项按学习中处理
                status=1;
            }

            //拼接LearningUnit对象
            LearningUnit ln = new LearningUnit.Builder<>()
                    .setUnitId(userStudyUnitVo.getUnitId())
                    .setUnitType(unitType)
                    .setTitle(title)
                    .setCover(cover)
                    .setProgress(progress)
                    .setBeginTime(beginTime)
                    .setEndTime(endTime)
                    .setHadPeriod(hadPeriod)
                    .setStatus(status)
                    .setDescription(description)
                    .addExtra(mapToExtraJson(ml))
                    .addExtra(mapToExtraJson(extra))
                    .addCmd(cmp1)
                    .addCmd(cmp2)
                    .addCmd(cmp3)
                    .createLearningUnit();

            valueArr.add(ln);

        }

        return valueArr;
    }

    /**
     * Returns the preparation page for the given exam type with the id appended. For example,
     * ("exercise", "42") gives ".../exercise_preparation?exercise_id=42". Any type not listed
     * gives an empty string.
     */
    public static String getExamCmpByUnitType(String unitType, String unitId){
        String cmp="";
        if ("exam".equals(unitType)
                || "standard_exam".equals(unitType)
                || "custom_exam".equals(unitType)) {
            cmp = "cmp://com.nd.hy.e-exam/exam_preparation?exam_id=" + unitId;
        } else if ("competition".equals(unitType)) {
            cmp = "cmp://com.nd.elearning.exam-center/competition_prepare?exam_id=" + unitId;
        } else if ("exercise".equals(unitType)) {
            cmp = "cmp://com.nd.hy.e-exam/exercise_preparation?exercise_id=" + unitId;
        }
        return cmp;
    }

    /**
     * Mirrors convertData for registrations. Every card gets status 3, an empty resume cmd, "{}"
     * as its first extra and a "review,<index>" marker. The page-jump cmd depends on the object
     * type.
     */
    public static List<LearningUnit> convertRegistrationData(List<Registration> userStudyUnitList) {

        List<LearningUnit> valueArr = new ArrayList<>();
        for (Registration Registration : userStudyUnitList) {
            String title = "";
            String cover = "";
            String customType = "";
            String cmp1 = "";//页面跳转cmp
            String cmp2 = "";//继续上次学习cmp
            String cmp3 = "";
            String unitType = Registration.getObjectType();
            int status = 3;
            //判断是否是测评
            if (isExam(Registration.getObjectType())) {
                //测评的页面跳转
                cmp1 = getExamCmpByUnitType(Registration.getObjectType(),Registration.getUnitId());
            } else if ("auxo-train".equals(unitType)) {
                //培训认证
                cmp1 = "cmp://com.nd.elearning.train/etraincert?trainId=" + Registration.getUnitId();
            } else if ("auxo-specialty".equals(unitType)) {
                //专业
                DisplayInfoVo displayInfoVo = Registration.getDisplayInfoVo();
                if (displayInfoVo != null) {
                    Map<String, Object> itemHashMap = displayInfoVo.getExtra() != null ? displayInfoVo.getExtra() : new HashMap<String, Object>();
                    String nodeId = (String) itemHashMap.get("node_id");
                    String startYear = (String) itemHashMap.get("start_year");
                    //页面跳转
                    if (!TextUtils.isEmpty(nodeId)) {
                        cmp1 = "cmp://com.nd.sdp.component.ele-specialty-course/detail?specialtyId="
                                + nodeId
                                + "&startYear="
                                + startYear;
                    }
                }
            } else if ("open-course".equals(unitType) || "business_course".equals(unitType)) {
                // 公开课和云课堂对接公开课
                //页面跳转
                cmp1 = "cmp://com.nd.sdp.component.elearning-course/ecourse?"
                        + "courseId=" + Registration.getUnitId();
            }
            //待复习将此cmd添加进去复习cmd始终是RegistrationList的下角标
            cmp3 = "review," + String.valueOf(userStudyUnitList.indexOf(Registration));
            Map<String, Object> extra = new HashMap<>();
            DisplayInfoVo displayInfo = Registration.getDisplayInfoVo();
            if (displayInfo != null) {
                title = displayInfo.getTitle();
                cover = displayInfo.getCoverUrl();
                extra = displayInfo.getExtra();
            }

            // The label is chosen from getCustomType, not from the object type used above, so the
            // two can differ. Values other than the two listed leave the label empty.
            if ("auxo-train".equals(Registration.getCustomType())) {
                customType = AppContextUtil.getString(R.string.ele_mystudy_train_auth);
            } else if ("open-course".equals(Registration.getCustomType())) {
                customType = AppContextUtil.getString(R.string.ele_mystudy_public_course);
            }

            //组成LearningUnit对象
            LearningUnit ln = new LearningUnit.Builder<>()
                    .setUnitId(Registration.getUnitId())
                    .setUnitType(unitType)
                    .setTitle(title)
                    .setCustomType(customType)
                    .setCover(cover)
                    .setStatus(status)
                    .addExtra(mapToExtraJson(new HashMap<String, Object>()))
                    .addExtra(mapToExtraJson(extra))
                    .addCmd(cmp1)
                    .addCmd(cmp2)
                    .addCmd(cmp3)
                    .createLearningUnit();

            valueArr.add(ln);

        }

        return valueArr;
    }


    /**
     * Copies each entry into a JSON object and returns its text. A null or empty map yields "{}".
     * An entry that JSONObject rejects is printed and skipped, so the remaining entries still go
     * in.
     */
    private static String mapToExtraJson(Map<String, Object> extra) {
        JSONObject jobject = new JSONObject();
        if (extra != null) {
            for (String kyeString : extra.keySet()) {
                try {
                    jobject.put(kyeString, extra.get(kyeString));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return jobject.toString();
    }



    /**
     * Picks a base URI from the facade by unit type, then appends the unit id directly. An unknown
     * type leaves only the id, so ("plan", "7") gives "7", and an empty id leaves only the base.
     */
    private static String getCmpOfStudyDetail(String unitType, String unitId){
        String result ="";
        if(!TextUtils.isEmpty(unitType)){
            if(unitType.equals("auxo-train")){
                result =  ModuleCallFactory.getMyStudyFacade().getTrainCertification().getCmpUri();
            }else if(unitType.equals("open-course")){
                result = ModuleCallFactory.getMyStudyFacade().getCourseStudy(false).getCmpUri();
            }else if (unitType.equals("exam")){
                result = ModuleCallFactory.getMyStudyFacade().getExamReady().getCmpUri();
            }
        }
        if(!TextUtils.isEmpty(unitId)){
            result += unitId;
        }
        return result;
    }

    /**
     * All three known types use the course-study URI in resume mode, with the given id appended.
     * Any other type returns just the id, or "" when the id is empty.
     */
    private static String getCmpOfToLastCourse(String unitType, String unitId){
        String result ="";
        if(!TextUtils.isEmpty(unitType)) {
            if (unitType.equals("auxo-train")) {
                result = ModuleCallFactory.getMyStudyFacade().getCourseStudy(true).getCmpUri();
            } else if (unitType.equals("open-course")) {
                result = ModuleCallFactory.getMyStudyFacade().getCourseStudy(true).getCmpUri();
            }else if (unitType.equals("auxo-specialty") || "plan".equals(unitType)) {
                result = ModuleCallFactory.getMyStudyFacade().getCourseStudy(true).getCmpUri();
            }
        }
        if(!TextUtils.isEmpty(unitId)){
            result += unitId;
        }
        return result;
    }

    public static boolean isExam(String type) {

        boolean iSExam = false;
        // Five types count as exams. The literal is the receiver of equals, so a null type returns
        // false instead of throwing.
        if ("standard_exam".equals(type) || "custom_exam".equals(type) || "exercise".equals(type) || "competition".equals(type)
                || "exam".equals(type)) {
            iSExam = true;
        }
        return iSExam;
    }

}
