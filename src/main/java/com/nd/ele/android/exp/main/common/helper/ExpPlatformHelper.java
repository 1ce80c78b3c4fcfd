/*
 * Connects the exam component to the app-factory platform. onInit builds the service host
 * configuration from component settings and sets up the database and sharing helpers. afterInit
 * subscribes to the note-content event, and receiveEvent turns that event into a sticky EventBus
 * post. goPage reads a page name and its parameters from a PageUri, checks the required ones and
 * launches the matching activity. getPage instead returns an activity class name for the sample
 * and list pages. A single shared instance is obtained through getInstance.
 */
package com.nd.ele.android.exp.main.common.helper;

import android.content.Context;
import android.text.TextUtils;

import com.nd.ele.android.exp.data.common.ExpLog;
import com.nd.ele.android.exp.data.config.ExpDataConfig;
import com.nd.ele.android.exp.data.util.UcManagerUtil;
import com.nd.ele.android.exp.main.R;
import com.nd.ele.android.exp.main.common.constants.CmpConstants;
import com.nd.ele.android.exp.main.common.constants.ComponentConstants;
import com.nd.ele.android.exp.main.sample.MainSampleListContainerActivity;
import com.nd.ele.android.exp.period.vp.prepare.PeriodPrepareActivity;
import com.nd.ele.android.exp.period.vp.prepare.PeriodPrepareConfig;
import com.nd.ele.android.exp.period.vp.sample.PeriodSampleTestActivity;
import com.nd.ele.android.exp.pk.vp.container.response.PkContainerActivity;
import com.nd.ele.android.exp.pk.vp.container.response.PkContainerConfig;
import com.nd.ele.android.exp.pk.vp.opponent.PkChooseOpponentActivity;
import com.nd.ele.android.exp.pk.vp.prepare.pk.PkPrepareActivity;
import com.nd.ele.android.exp.pk.vp.result.challenge.PkChallengeResultActivity;
import com.nd.ele.android.exp.pk.vp.sample.PkSampleTestActivity;
import com.nd.ele.android.exp.wq.model.NoteReturn;
import com.nd.ele.android.exp.wq.sample.WqSampleTestActivity;
import com.nd.ele.android.exp.wq.wrongset.WqSetActivity;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.frame.utils.EleConfigPropertyUtils;
import com.nd.hy.android.problem.util.ui.ToastUtil;
import com.nd.hy.android.share.EleShareAppHelper;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.raizlabs.android.dbflow.config.EleExpDataGeneratedDatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * CMP组件外部访问辅助类
 */
public class ExpPlatformHelper implements ExpPlatform {

    public static final String TAG = "ExpPlatformHelper";
    /**
     * Created lazily on the first getInstance call and held as the interface type.
     */
    private static ExpPlatform mInstance;

    /**
     * This is double-checked creation. The outer null test skips locking once the instance exists,
     * and the inner test stops two threads that both passed the outer test from each building one.
     * The lock is the ExpPlatform interface's class object.
     */
    public static ExpPlatform getInstance() {
        if (mInstance == null) {
            synchronized (ExpPlatform.class) {
                if (mInstance == null) {
                    mInstance = new ExpPlatformHelper();
                }
            }
        }

        return mInstance;
    }

    /**
     * Publishes the service hosts first. Then it creates the app helper, registers the generated
     * database holder with DBFlow, and initialises sharing with the component's environment.
     */
    @Override
    public void onInit(ComponentBase componentBase) {
        initExpDataConfig(componentBase.getId());
        ExpAppHelper.getInstance().create(componentBase.getContext());
        Context context=componentBase.getContext();
        // DBFlow database access needs FlowManager to be initialised with this generated holder
        // before any table is used.
        FlowManager.init(new FlowConfig.Builder(context).addDatabaseHolder(EleExpDataGeneratedDatabaseHolder.class).build());
        EleShareAppHelper.getInstance().init(context, componentBase.getEnvironment());
    }

    /**
     * Registration runs after init and uses the component's context and id.
     */
    @Override
    public void afterInit(ComponentBase componentBase) {
        registerEvent(componentBase);
    }

    /**
     * Subscribes to the one event this component handles. The same string is used as both the
     * event name and the method name, and receiveEvent compares its method argument with that
     * string.
     */
    private void registerEvent(ComponentBase componentBase) {
        registerEvent(componentBase,
                "event_receive_note_content",
                "event_receive_note_content");
    }

    /**
     * A null component is logged and ignored rather than causing a NullPointerException.
     */
    private void registerEvent(ComponentBase componentBase, String eventName, String methodName) {
        if (componentBase == null) {
            Ln.e("componentBase is null.");
            return;
        }
        AppFactory.instance().registerEvent(componentBase.getContext(), eventName, componentBase.getId(), methodName, false);
    }

    @Override
    public void onDestroy() {
        ExpAppHelper.getInstance().destroy();
    }

    /**
     * Only the note-content method is handled, compared ignoring case; any other method name is
     * silently ignored.
     */
    @Override
    public void receiveEvent(Context context, String method, MapScriptable parms) {
        if ("event_receive_note_content".equalsIgnoreCase(method)) {
            // Each value is cast to String, so a non-string entry in the map would throw
            // ClassCastException.
            String content = (String) parms.get("content");
            String wqId = (String) parms.get("id");
            String otherId = (String) parms.get("other_data");
            // Note the argument order: the NoteReturn constructor takes other_data first, then the
            // id, then the content.
            NoteReturn noteReturn = new NoteReturn(otherId, wqId, content);
            EventBus.postEventSticky("ele_exp_wq_event_refresh_note", noteReturn);
        }
    }

    /**
     * Launches an activity for the named page. A null URI or null page name is logged and ignored.
     * Each case reads only its own parameters, and a case whose required parameter is missing or
     * invalid logs and returns without launching.
     */
    @Override
    public void goPage(Context context, PageUri pageUri) {
        if (pageUri == null) {
            ExpLog.e(TAG, "pageUrl is null.");
            return;
        }
        ExpLog.d(TAG, "pageUrl=" + pageUri.getPageUrl());
        String pkId;
        String name;
        String recordId;
        String isFirstAnswer;
        String rivalIdStr;
        String pageName = pageUri.getPageName();
        if (pageName == null) {
            ExpLog.e(TAG, "pageName is null.");
            return;
        }
        // A switch on a String uses equals, so page names must match the CmpConstants values
        // exactly, including case.
        switch (pageName) {
            // pk_id is passed on with no emptiness check here.
            case CmpConstants.PageName.PK_PREPARE:
                pkId = pageUri.getParamHaveURLDecoder(CmpConstants.Param.PK_ID);
                PkPrepareActivity.launch(context, pkId);
                break;
            case CmpConstants.PageName.PK_MATCH:
                pkId = pageUri.getParamHaveURLDecoder(CmpConstants.Param.PK_ID);
                // The rival is compared with the current user's id. A null rival skips that
                // comparison and still opens opponent selection, with a null rival id.
                String pkRivalId = pageUri.getParamHaveURLDecoder(CmpConstants.Param.RIVAL_ID);
                // 不允许向自己发起挑战
                if (pkRivalId != null && pkRivalId.equals(UcManagerUtil.getUserId())) {
                    ToastUtil.toast(context, R.string.ele_exp_pk_forbid_challenge_self);
                } else {
                    PkChooseOpponentActivity.launch(context, pkId, pkRivalId);
                }
                break;
            case CmpConstants.PageName.PK_ANSWER:
                pkId = pageUri.getParamHaveURLDecoder(CmpConstants.Param.PK_ID);
                name = pageUri.getParamHaveURLDecoder(CmpConstants.Param.NAME);
                isFirstAnswer = pageUri.getParamHaveURLDecoder(CmpConstants.Param.IS_FIRST_ANSWER);
                // Boolean.parseBoolean gives true only for "true" in any case; null or any other
                // text, such as "1" or "yes", gives false.
                boolean isAnswer = Boolean.parseBoolean(isFirstAnswer);
                // Only pk_id is required here; a missing name or flag does not stop the launch.
                if (TextUtils.isEmpty(pkId)) {
                    ExpLog.e(TAG, "pkId is empty.");
                    return;
                }
                PkContainerConfig pkContainerConfig = new PkContainerConfig.Builder()
                        .setPkId(pkId)
                        .setName(ProtocolUtils.UriDecode(name))
                        .setFirstAnswer(isAnswer)
                        .build();
                PkContainerActivity.launch(context, pkContainerConfig);
                break;
            // A challenge needs both a non-empty pk_id and a positive numeric rival_id.
            case CmpConstants.PageName.PK_CHALLENGE:
                pkId = pageUri.getParamHaveURLDecoder(CmpConstants.Param.PK_ID);
                if (TextUtils.isEmpty(pkId)) {
                    ExpLog.e(TAG, "pkId is empty.");
                    return;
                }
                rivalIdStr = pageUri.getParamHaveURLDecoder(CmpConstants.Param.RIVAL_ID);
                // rivalId stays 0 when parsing fails, so the check below rejects it. For example,
                // "abc", a missing value or an overlong number all throw NumberFormatException and
                // leave 0. "-5" parses but fails the test, while "42" passes.
                long rivalId = 0;
                try {
                    rivalId = Long.valueOf(rivalIdStr);
                } catch (NumberFormatException e) {
                    ExpLog.w(TAG, e.getMessage());
                }
                if (rivalId <= 0) {
                    ExpLog.e(TAG, "rivalId is invalid.");
                    return;
                }
                PkContainerConfig pkContainerConfig2 = new PkContainerConfig.Builder()
                        .setPkId(pkId)
                        .setRivalId(rivalId)
                        .setPkChallenge(true)
                        .build();
                PkContainerActivity.launch(context, pkContainerConfig2);
                break;
            case CmpConstants.PageName.PK_RESULT:
                // The record id is not checked. Whether user_latest_answer_time is present picks
                // the launch overload: if it is empty or missing, the one-argument form is used;
                // otherwise the text is passed on unchanged.
                recordId = pageUri.getParamHaveURLDecoder(CmpConstants.Param.PK_RECORD_ID);
                String userLatestTime = pageUri.getParamHaveURLDecoder(CmpConstants.Param.USER_LATEST_ANSWER_TIME);
                if (TextUtils.isEmpty(userLatestTime)) {
                    PkChallengeResultActivity.launch(context, recordId);
                } else {
                    PkChallengeResultActivity.launch(context, recordId, userLatestTime);
                }
                break;
            case CmpConstants.PageName.WQ_SET:
                // The type value is passed to the activity as read, with no check.
                String type = pageUri.getParamHaveURLDecoder(CmpConstants.Param.WQ_SET_TYPE);
                WqSetActivity.launch(context, type);
                break;
            case CmpConstants.PageName.EXAM_PREPARE:
                String perioId=pageUri.getParamHaveURLDecoder(CmpConstants.Param.PERIODIC_EXAM_ID);
                // An empty id only logs; break follows, so nothing is launched.
                if(TextUtils.isEmpty(perioId)){
                    ExpLog.e(TAG, "periodExamId is null.");

                }else{
                    PeriodPrepareActivity.launch(context,new PeriodPrepareConfig.Builder()
                            .setPeriodExamId(perioId)
                            .build());
                }
                break;
            // Unknown page names are only logged.
            default:
                ExpLog.e(TAG, "pageName is no exit.");
        }
    }

    /**
     * Launches nothing. It returns a wrapper holding an activity class name for the platform to
     * open, or null when the name is not one of its pages. WQ_SET is handled both here and in
     * goPage.
     */
    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // Both sample list names map to the same container activity.
        if (CmpConstants.PageName.SAMPLE_PK_LIST.equals(pageUri.getPageName())
                || CmpConstants.PageName.SAMPLE_PERIODIC_EXAM_LIST.equals(pageUri.getPageName())) {
            return new PageWrapper(MainSampleListContainerActivity.class.getName());
        }

        if (CmpConstants.PageName.WQ_SET.equals(pageUri.getPageName())) {
            return new PageWrapper(WqSetActivity.class.getName());
        }

        if (CmpConstants.PageName.SAMPLE_TEST.equals(pageUri.getPageName())) {
            return new PageWrapper(PkSampleTestActivity.class.getName());
        }

        if (CmpConstants.PageName.SAMPLE_PERIOD_TEST.equals(pageUri.getPageName())) {
            return new PageWrapper(PeriodSampleTestActivity.class.getName());
        }

        if (CmpConstants.PageName.SAMPLE_WQ_TEST.equals(pageUri.getPageName())) {
            return new PageWrapper(WqSampleTestActivity.class.getName());
        }

        return null;

    }

    /**
     * Reads eleven service hosts from the component configuration under the examplayer channel. A
     * built-in default replaces any value that is null or empty, and the results are built into
     * one ExpDataConfig and installed as the shared instance. For example, if no pkApiHost is
     * configured, pkUrl falls back to the PK API default and the other keys are unaffected.
     */
    private void initExpDataConfig(String componentId) {
        String pkUrl = EleConfigPropertyUtils.getServerHost(componentId, ComponentConstants.CHANNEL_NAME, ComponentConstants.PK_HOST);
        if (TextUtils.isEmpty(pkUrl)) {
            pkUrl = "http://elearning-pk-api.example";
        }
        String pkGatewayUrl = EleConfigPropertyUtils.getServerHost(componentId, ComponentConstants.CHANNEL_NAME, ComponentConstants.PK_GATEWAY_HOST);
        if (TextUtils.isEmpty(pkGatewayUrl)) {
            pkGatewayUrl = "http://elearning-pk-gateway.example";
        }

        String periodUrl = EleConfigPropertyUtils.getServerHost(componentId, ComponentConstants.CHANNEL_NAME, ComponentConstants.PERIOD_HOST);
        if (TextUtils.isEmpty(periodUrl)) {
            // Some defaults end with a slash and others do not; every string reaches the builder
            // unchanged.
            periodUrl = "http://elearning-periodicexam-api.example/";
        }

        String periodGatewayUrl = EleConfigPropertyUtils.getServerHost(componentId, ComponentConstants.CHANNEL_NAME, ComponentConstants.PERIOD_Gateway_HOST);
        if (TextUtils.isEmpty(periodGatewayUrl)) {
            periodGatewayUrl = "http://elearning-periodicexam-gateway.example";
        }

        String examUrl = EleConfigPropertyUtils.getServerHost(componentId, ComponentConstants.CHANNEL_NAME, ComponentConstants.EXAM_HOST);
        if (TextUtils.isEmpty(examUrl)) {
            examUrl = "http://elearning-exam-api.example/";
        }

        String resourceUrl = EleConfigPropertyUtils.getServerHost(componentId, ComponentConstants.CHANNEL_NAME, ComponentConstants.RESOURCE_GATEWAY_HOST);
        if (TextUtils.isEmpty(resourceUrl)) {
            resourceUrl = "http://resource-gateway.example";
        }

        String answorUrl = EleConfigPropertyUtils.getServerHost(componentId, ComponentConstants.CHANNEL_NAME, ComponentConstants.ANSWER_HOST);
        if (TextUtils.isEmpty(answorUrl)) {
            answorUrl = "http://elearning-answer-api.example";
        }

        String markUrl = EleConfigPropertyUtils.getServerHost(componentId, ComponentConstants.CHANNEL_NAME, ComponentConstants.MARK_HOST);
        if (TextUtils.isEmpty(markUrl)) {
            markUrl = "http://elearning-mark-api.example";
        }

        String wqApiUrl = EleConfigPropertyUtils.getServerHost(componentId, ComponentConstants.CHANNEL_NAME, ComponentConstants.WQ_API_HOST);
        if (TextUtils.isEmpty(wqApiUrl)) {
            wqApiUrl = "https://wrong-question-api.example";
        }

        String wqGatewayUrl = EleConfigPropertyUtils.getServerHost(componentId, ComponentConstants.CHANNEL_NAME, ComponentConstants.WQ_GATEWAY_HOST);
        if (TextUtils.isEmpty(wqGatewayUrl)) {
            wqGatewayUrl = "https://wrong-question-gateway.example";
        }

        String questionBankApiUrl = EleConfigPropertyUtils.getServerHost(componentId, ComponentConstants.CHANNEL_NAME, ComponentConstants.QUESTION_BANK_API_HOST);
        if (TextUtils.isEmpty(questionBankApiUrl)) {
            questionBankApiUrl = "http://question-bank-api.example";
        }

        // Each lookup above feeds exactly one builder setter. Adding a host takes a key in
        // ComponentConstants, a lookup here and a setter call.
        ExpDataConfig dataConfig = new ExpDataConfig.Builder()
                .setPkUrl(pkUrl)
                .setPkGatewayUrl(pkGatewayUrl)
                .setPeriodUrl(periodUrl)
                .setPeriodGatewayUrl(periodGatewayUrl)
                .setExamUrl(examUrl)
                .setResourceUrl(resourceUrl)
                .setAnswerUrl(answorUrl)
                .setMarkUrl(markUrl)
                .setWqApiUrl(wqApiUrl)
                .setWqGatewayUrl(wqGatewayUrl)
                .setQuestionBankApiUrl(questionBankApiUrl)
                .build();

        ExpLog.d("ExpPlatformHelper#initExpDataConfig()", dataConfig.toString());
        // Installs this configuration as the shared one. onInit calls this method before its other
        // setup steps.
        ExpDataConfig.setInstance(dataConfig);
    }

}
