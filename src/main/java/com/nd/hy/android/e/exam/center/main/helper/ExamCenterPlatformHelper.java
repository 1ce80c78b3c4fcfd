/*
 * Connects the exam center component to the AppFactory framework: it sets up shared configuration,
 * listens for platform events, and resolves page addresses to this module's activities. onInit
 * builds the data config from the component id and environment and starts the search-tag, share
 * and app helpers. afterInit then registers three events under the component's id, which needs
 * mComponent to be set by one of the two calls. onDestroy tears this down and clears mHasInit so
 * onInit can run again. receiveEvent turns platform events into EventBus posts, goPage launches
 * activities by page name, and getPage returns wrappers for list pages; one instance is shared
 * through getInstance.
 */
package com.nd.hy.android.e.exam.center.main.helper;

import android.content.Context;
import android.text.TextUtils;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.e.exam.center.data.config.ExamCenterDataConfig;
import com.nd.hy.android.e.exam.center.main.common.config.PrepareConfig;
import com.nd.hy.android.e.exam.center.main.common.config.ResultConfig;
import com.nd.hy.android.e.exam.center.main.common.type.MeasureModuleType;
import com.nd.hy.android.e.exam.center.main.common.type.MeasureResponseType;
import com.nd.hy.android.e.exam.center.main.config.ConditionConfig;
import com.nd.hy.android.e.exam.center.main.view.list.competition.container.CompetitionContainerActivity;
import com.nd.hy.android.e.exam.center.main.view.list.my.MyExamListActivity;
import com.nd.hy.android.e.exam.center.main.view.prepare.MeasurePrepareActivity;
import com.nd.hy.android.e.exam.center.main.view.result.MeasureResultActivity;
import com.nd.hy.android.e.exam.center.main.view.sample.SampleContainerActivity;
import com.nd.hy.android.e.exam.center.main.view.sample.SampleListContainerActivity;
import com.nd.hy.android.search.tag.config.EleSearchTagPlatform;
import com.nd.hy.android.search.tag.config.EleSearchTagPlatformHelper;
import com.nd.hy.android.share.EleShareAppHelper;
import com.nd.sdp.android.ele.timer.core.ServerTimeUtils;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

public class ExamCenterPlatformHelper implements ExamCenterPlatform {

    /**
     * Shared instance, created lazily by getInstance under the class lock.
     */
    private static ExamCenterPlatform mInstance;
    /**
     * Component stored by onInit, or by afterInit if still null; registerEvent reads its context
     * and id.
     */
    private ComponentBase mComponent;
    /**
     * True once onInit's setup has fully run; onDestroy resets it.
     */
    private boolean mHasInit;

    public ExamCenterPlatformHelper() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * The second null check, inside the lock, makes a caller that waited for the lock return the
     * instance created by the thread ahead of it instead of creating another.
     */
    public static ExamCenterPlatform getInstance() {
        if (mInstance == null) {
            synchronized (ExamCenterPlatformHelper.class) {
                if (mInstance == null) {
                    mInstance = new ExamCenterPlatformHelper();
                }
            }
        }
        return mInstance;
    }

    @Override
    public synchronized void onInit(ComponentBase componentBase) {
        // Setup runs at most once until onDestroy. A null componentBase returns before mHasInit is
        // set, so a later call can still run the setup.
        if (!mHasInit) {
            if (componentBase == null) {
                Ln.e("componentBase is null.");
                return;
            }
            mComponent = componentBase;
            ProtocolConstant.ENV_TYPE env = componentBase.getEnvironment();
            Context context = componentBase.getContext();
            // Both base URLs are looked up by component id and environment, and the built config
            // becomes the shared data config through setInstance.
            String examCenterBaseUrl = ExamCenterPropertyHelper.getBaseUrl(componentBase.getId(), env);
            ExamCenterDataConfig dataConfig = new ExamCenterDataConfig.Builder()
                    .setBaseUrl(examCenterBaseUrl)
                    .setExamBaseUrl(ExamCenterPropertyHelper.getExamBaseUrl(componentBase.getId(), env))
                    .build();
            ExamCenterDataConfig.setInstance(dataConfig);

            // The search-tag platform is configured with the same environment as the data config.
            EleSearchTagPlatform eleSearchTagPlatform = new EleSearchTagPlatform.Builder()
                    .setEnvironment(env)
                    .build();
            EleSearchTagPlatformHelper.onInit(context, eleSearchTagPlatform);

            //分享
            EleShareAppHelper.getInstance().init(context, env);

            ExamCenterAppHelper.getInstance().create(context);

            mHasInit = true;
        }
    }

    @Override
    public void afterInit(ComponentBase componentBase) {
        if (mComponent == null) {
            mComponent = componentBase;
        }

        EleSearchTagPlatformHelper.afterInit();
        registerEvent();
    }

    @Override
    public void onDestroy() {
        // Releases the search-tag and app helpers started in onInit, plus the server time utility.
        EleSearchTagPlatformHelper.onDestroy();
        ExamCenterAppHelper.getInstance().destroy();
        ServerTimeUtils.onDestroy();
        // What onInit set up is gone, so an init after this sets it up again.
        mHasInit = false;
    }

    @Override
    public void receiveEvent(Context context, String method, MapScriptable scriptable) {
        Ln.d(method);
        // A missing payload map drops every event, including the cases below that never read it,
        // such as ELENROLL_STATE_CHANGE.
        if (null == scriptable) {
            return;
        }

        switch (method) {
            case "mutual_location":
                // Acts only when e-mutual-item-key equals "eassessment". It builds a
                // ConditionConfig from TAG_ID and TYPE_ID and posts it as
                // method_tag_filter_of_exam_center.
                if (scriptable.containsKey("e-mutual-item-key")) {
                    String key = (String) scriptable.get("e-mutual-item-key");
                    if ("eassessment".equals(key)) {//跳转到此
                        // tagId stays null when TAG_ID is absent or null; otherwise String.valueOf
                        // turns it to text, so the number 7 becomes "7".
                        String tagId = null;
                        if (scriptable.containsKey("TAG_ID")) {
                            Object tag = scriptable.get("TAG_ID");
                            if (tag != null) {
                                tagId = String.valueOf(tag);
                                Ln.d("tagId:" + tagId);
                            }
                        }

                        // Sort type defaults to 1. TYPE_ID is converted to text and then parsed,
                        // so "3" or the number 3 gives 3. "abc", or a null value that becomes the
                        // text "null", throws NumberFormatException and leaves 1.
                        int sortType = 1;
                        if (scriptable.containsKey("TYPE_ID")) {
                            try {
                                String sortTypeStr = String.valueOf(scriptable.get("TYPE_ID"));
                                Ln.d("sortType:" + sortTypeStr);
                                sortType = Integer.valueOf(sortTypeStr);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }

                        ConditionConfig config = new ConditionConfig.Builder()
                                .setTagId(tagId)
                                .setSortType(sortType)
                                .build();

                        EventBus.postEvent("method_tag_filter_of_exam_center", config);
                    }
                }
                break;
            case "ELENROLL_STATE_CHANGE":
                // Enrollment changes are posted with postEventSticky; every other post in this
                // method uses postEvent.
                EventBus.postEventSticky("ele.ec.REFRESH_PREPARE_FRAGMENT");
                break;
            // Exercise sync results from the measure side are re-posted on the EventBus under
            // ele.ec names.
            case "ele.measure.ON_EXERCISE_SYNC_SUCCESS":
                EventBus.postEvent("ele.ec.ON_EXERCISE_SYNC_SUCCESS");
                break;
            case "ele.measure.ON_EXERCISE_SYNC_ERROR":
                EventBus.postEvent("ele.ec.ON_EXERCISE_SYNC_ERROR");
                break;
            case "ele.ec.TEST_ON_EXERCISE_START":
                // Test hook: fires ele.measure.ON_EXERCISE_SYNC_SUCCESS through AppFactory with an
                // empty map.
                AppFactory.instance().triggerEvent(context, "ele.measure.ON_EXERCISE_SYNC_SUCCESS", new MapScriptable<String, Object>());
                break;
            case "ele.ec.TEST_ON_EXERCISE_SUBMIT":
                Ln.d("receive:ele.measure.ON_EXERCISE_SUBMIT");
                break;
        }
    }

    /**
     * Registers the enrollment change and both exercise sync events.
     */
    private void registerEvent() {
        registerEvent("ELENROLL_STATE_CHANGE");
        registerEvent("ele.measure.ON_EXERCISE_SYNC_SUCCESS");
        registerEvent("ele.measure.ON_EXERCISE_SYNC_ERROR");
    }

    private void registerEvent(String methodName) {
        // Skips with a log when no component has been stored yet by onInit or afterInit.
        if (mComponent == null) {
            Ln.e("mComponent is null.");
            return;
        }

        // The same string is passed as both the event name and the method name, matching the case
        // labels in receiveEvent.
        AppFactory.instance().registerEvent(mComponent.getContext(), methodName, mComponent.getId(), methodName, false);
    }

    @Override
    public boolean goPage(Context context, PageUri pageUri) {
        Ln.d("pageUri: " + pageUri.getPageUrl());

        switch (pageUri.getPageName()) {
            case "exam_preparation":
                String examId = pageUri.getParamHaveURLDecoder("exam_id");
                String customData = pageUri.getParamHaveURLDecoder("custom_data");

                PrepareConfig config = new PrepareConfig.Builder()
                        .setExamId(examId)
                        .setCustomData(customData)
                        .build();
                MeasurePrepareActivity.launchExam(context, config);
                return true;

            case "exercise_preparation":
                String exerciseIdTemp = pageUri.getParamHaveURLDecoder("exercise_id");
                String exerciseCustomData = pageUri.getParamHaveURLDecoder("custom_data");
                String exerciseIsReceiverProgress = pageUri.getParamHaveURLDecoder("sync_progress");
                String noteBizCmp = pageUri.getParamHaveURLDecoder("note_biz_cmp");
                String noteBizParam = pageUri.getParamHaveURLDecoder("note_biz_param");

                // Receiver progress is true only when sync_progress is exactly "1"; null or any
                // other text gives false.
                PrepareConfig exerciseConfig = new PrepareConfig.Builder()
                        .setExamId(exerciseIdTemp)
                        .setCustomData(exerciseCustomData)
                        .setReceiverProgress("1".equals(exerciseIsReceiverProgress))
                        .setNoteBizCmp(noteBizCmp)
                        .setNoteBizParam(noteBizParam)
                        .build();
                MeasurePrepareActivity.launchExercise(context, exerciseConfig);
                return true;

            case "competition_prepare":
                String barrierId = pageUri.getParamHaveURLDecoder("exam_id");

                // Competition preparation uses only exam_id, with no custom data or note values.
                PrepareConfig barrierConfig = new PrepareConfig.Builder()
                        .setExamId(barrierId)
                        .build();
                MeasurePrepareActivity.launchCompetition(context, barrierConfig);
                return true;

            case "measure_result":
                String departExamId = pageUri.getParamHaveURLDecoder("exam_id");
                String departSessionId = pageUri.getParamHaveURLDecoder("session_id");
                String departCustomData = pageUri.getParamHaveURLDecoder("custom_data");
                String measureModelType = pageUri.getParamHaveURLDecoder("measure_model_type");
                String measureResponseType = pageUri.getParamHaveURLDecoder("measure_response_type");
                String resultOrigin = pageUri.getParamHaveURLDecoder("result_origin");
                String exerciseNote = pageUri.getParamHaveURLDecoder("note_biz_cmp");
                String exerciseNoteParam = pageUri.getParamHaveURLDecoder("note_biz_param");

                // result_origin "1" marks the result as opened from history. The response type and
                // module type arrive as text and are converted by MeasureResponseType and
                // MeasureModuleType.
                ResultConfig resultConfig = new ResultConfig.Builder()
                        .setExamId(departExamId)
                        .setSessionId(departSessionId)
                        .setCustomData(departCustomData)
                        .setMeasureResponseType(MeasureResponseType.transferResponseType(measureResponseType))
                        .setFromHistory("1".equals(resultOrigin))
                        .setNoteBizCmp(exerciseNote)
                        .setNoteBizParam(exerciseNoteParam)
                        .build();
                MeasureResultActivity.launch(context, MeasureModuleType.transferModuleType(measureModelType), resultConfig);
                return true;

            case "exam_result":

                String resultExamId = pageUri.getParamHaveURLDecoder("exam_id");
                String resultSessionId = pageUri.getParamHaveURLDecoder("session_id");
                String entry = pageUri.getParamHaveURLDecoder("result_origin");

                // Without an exam id nothing is launched, but the page still counts as handled.
                if (TextUtils.isEmpty(resultExamId)) {
                    Ln.e("exam_id is null.");
                    return true;
                }

                ResultConfig examResultConfig = new ResultConfig.Builder()
                        .setExamId(resultExamId)
                        .setSessionId(resultSessionId)
                        .setFromHistory("1".equals(entry))
                        .build();
                // The module type is always EXAM_COMPETITION here, whatever the address carries.
                MeasureResultActivity.launch(context, MeasureModuleType.EXAM_COMPETITION, examResultConfig);
                return true;

            case "brainquiz":
                CompetitionContainerActivity.launch(context);
                return true;
        }

        return false;
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {

        switch (pageUri.getPageName()) {
            case "exam-list":
                return new PageWrapper(SampleListContainerActivity.class.getName());
            case "myexam":
                return new PageWrapper(MyExamListActivity.class.getName());
            case "test":
                return new PageWrapper(SampleContainerActivity.class.getName());
            default:
                break;
        }

        return null;
    }


}
