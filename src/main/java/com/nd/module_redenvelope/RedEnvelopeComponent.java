/*
 * Acts as the red-envelope component inside the app-factory framework: afterInit sets up the
 * service config, environment, image loader, emotion data, preferences and wallet helper, then
 * registers event handlers by their method names. The registered handlers either forward payment
 * results to WalletHelper, add chat-menu entries, or query RedEnvelopeApi synchronously and return
 * a MapScriptable holding JSON or an "error" string. goPage and goPageForResult turn page names
 * and URI parameters into activity launches. Login events reset the session's handled state,
 * re-add the IM chat menu and may override the wallet currency name from the wallet component's
 * config.
 */
package com.nd.module_redenvelope;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.module_redenvelope.sdk.PreferenceProvider;
import com.nd.module_redenvelope.sdk.RedEnvelopeConfig;
import com.nd.module_redenvelope.sdk.api.RedEnvelopeApi;
import com.nd.module_redenvelope.sdk.api.SslResourceFactory;
import com.nd.module_redenvelope.sdk.bean.RedEnvelopeDetail;
import com.nd.module_redenvelope.sdk.session.RedEnvelopeSession;
import com.nd.module_redenvelope.sdk.wallet.WalletHelper;
import com.nd.module_redenvelope.ui.activity.RedEnvelopeDetailsActivity;
import com.nd.module_redenvelope.ui.activity.RedEnvelopeOpenActivity;
import com.nd.module_redenvelope.ui.activity.RedEnvelopeSendActivity;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.helper.DateUtil;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.core.restful.ResourceException;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;

/**
 * 红包组件
 */
public class RedEnvelopeComponent extends ComponentBase {

    public static final String TAG = "RedEnvelopeComponent";

    /**
     * Property key read from the wallet component's config in loginEvent; when it holds a
     * non-empty value, that value replaces WalletHelper.currencyName.
     */
    private static final String PROPERTY_WALLET_EMONEY_NAME = "wallet_emoney_name";


    //event
    public static final String PAYMENT_EVENT_PAY_RESULT = "payment_event_pay_result";
    /**
     * These four events are registered in afterInit with the final flag true, and their handlers
     * return a MapScriptable; the two void handlers are registered with false.
     */
    public static final String EVENT_GET_SENT_RED_ENVELOPE_LIST = "event_get_sent_red_envelope_list";
    public static final String EVENT_GET_RECEIVED_RED_ENVELOPE_LIST = "event_get_received_red_envelope_list";
    public static final String EVENT_GET_RED_ENVELOPE_STATISTICES = "event_get_red_envelope_statistics";
    public static final String EVENT_GET_RED_ENVELOPE_DETAILS = "event_get_red_envelope_details";

    //页面
    public static final String PAGE_REDENVELOPE_GROUP = "redenvelope_group_page";
    /**
     * goPage compares these names with equalsIgnoreCase, while goPageForResult handles only the
     * single page and compares it case-sensitively; the menu URIs in addChatInputMenuEvent point
     * at the single and group pages.
     */
    public static final String PAGE_REDENVELOPE_SINGLE = "redenvelope_single_page";
    public static final String PAGE_REDENVELOPE_DETAIL = "redenvelope_detail_page";
    public static final String PAGE_REDENVELOPE_OPEN = "redenvelope_open_page";


    public RedEnvelopeComponent() {
        // Boolean.FALSE unboxes to false, so the println never runs; the branch only keeps a
        // reference to the Hack class in the constructor.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onInit() {
    }

    @Override
    public void loginInEvent(MapScriptable mapScriptable) {
        super.loginInEvent(mapScriptable);
        Log.i("RedEnvelopeComponent", "loginInEvent");
        // Runs on every login-in event, so whatever the session marked as handled does not carry
        // over to the next login.
        RedEnvelopeSession.getInstance().clearHandled();
    }

    @Override
    public void afterInit() {
        super.afterInit();

        // Runs first so that RedEnvelopeConfig and the SSL certificate are set up before the later
        // steps and the registered handlers use the API.
        setHostUrl();

        // This value comes from the component's own getEnvironment, not from the config manager
        // value that setHostUrl may prefer, and its name is what keys the preferences below.
        ProtocolConstant.ENV_TYPE envType = getEnvironment();

        //Init ImageLoader
        if (!ImageLoader.getInstance().isInited()) {
            // Initialised only when no other code has done so yet, so an ImageLoader setup made
            // elsewhere in the app is kept.
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getContext()));
        }

        EmotionManager.getInstance().initData(getContext());

        String id = getId();

        // Preferences are scoped by this component's id plus the environment name, so each
        // environment keeps separate stored values.
        PreferenceProvider.getInstance().init(getContext(), id, envType.name());

        // onEmoneyPay compares the same component id against source_component_id before it
        // forwards a payment result.
        WalletHelper.getInstance().setSourceComponentId(id);

        // The method name is passed as a string, so renaming onEmoneyPay or the other handlers
        // below without changing these strings would leave the events without a handler.
        AppFactory.instance().registerEvent(getContext(), PAYMENT_EVENT_PAY_RESULT, id, "onEmoneyPay", false);

        // 添加红包菜单
        AppFactory.instance().registerEvent(getContext(), "event_send_open_tab_activity", id, "addChatInputMenu", false);

        AppFactory.instance().registerEvent(getContext(), EVENT_GET_SENT_RED_ENVELOPE_LIST , id, "onGetSentRedEnvelopeList", true);
        AppFactory.instance().registerEvent(getContext(), EVENT_GET_RECEIVED_RED_ENVELOPE_LIST , id, "onGetReceivedRedEnvelopeList", true);
        AppFactory.instance().registerEvent(getContext(), EVENT_GET_RED_ENVELOPE_STATISTICES , id, "onGetRedEnvelopeStatistics", true);
        AppFactory.instance().registerEvent(getContext(), EVENT_GET_RED_ENVELOPE_DETAILS , id, "onGetRedEnvelopeDetails", true);

    }

    /**
     * Starts from the component's environment. When a config manager exists, it stores this
     * component's service bean, switches to the manager's environment and selects the SSL
     * certificate for it. If no base URL is configured after that, the environment type is set so
     * the config can fall back to it. With no config manager, no certificate is selected and the
     * component's own environment is used.
     */
    private void setHostUrl() {

        IConfigManager configManager;
        ProtocolConstant.ENV_TYPE envType = getEnvironment();
        configManager = AppFactory.instance().getConfigManager();
        if (configManager != null) {
            IConfigBean configBean = configManager.getServiceBean(getId());
            if (configBean != null) {
                RedEnvelopeConfig.INSTANCE.setConfigBean(configBean);
            }

            envType = configManager.getEnvironment();
            Log.i(TAG, "Environment in assets is: " + envType.name());

            SslResourceFactory.selectCertificate(envType);

        }

        // Only a missing base URL triggers the fallback; a base URL from the service bean takes
        // precedence over the environment type.
        if (TextUtils.isEmpty(RedEnvelopeConfig.INSTANCE.getBaseUrl())) {
            RedEnvelopeConfig.INSTANCE.setEnvType(envType);
            Log.i(TAG, "Getting assets environment failed. Current evironment is: " + envType.name());
        }
    }

    /**
     * 支付结果回调，只处理本组件发起的支付
     */
    public void onEmoneyPay(Context context, MapScriptable map) {
        // Results without source_component_id, or with another component's id, are ignored;
        // String.valueOf lets a non-string id still compare.
        if (map.containsKey("source_component_id")) {
          String source =  String.valueOf(map.get("source_component_id"));
          if(getId().equals(source)) {
              WalletHelper.getInstance().postPaymentResult(map);
          }
        }
    }

    /**
     * Runs the API call on the caller's thread. Missing offset and limit default to 0, and a
     * missing begin_time or end_time defaults to the first or last date of the month computed from
     * DateUtil.getNowMonth. The result has "list" with the JSON, or "error" with the exception
     * text.
     */
    public MapScriptable onGetSentRedEnvelopeList(Context context , MapScriptable map){

        MapScriptable res = new MapScriptable();

        long currTime = DateUtil.getNowMonth();
        Date date = new Date();
        date.setTime(currTime);
        // The Z pattern letter writes the zone offset without a colon, for example +0800, using
        // the device's default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");

        int offset = 0 ;
        int limit = 0;
        String begin_time;
        String end_time;

        if(map.containsKey("offset")){
            // The value must be a boxed Integer; a Long or Double stored under this key throws
            // ClassCastException, which no catch below handles.
            offset =  (int) map.get("offset");
        }

        if(map.containsKey("limit")){
            limit = (int) map.get("limit");
        }

        if(map.containsKey("begin_time")){
            // A caller-supplied time is passed on unchanged, so it must already be in the format
            // the API expects.
            begin_time =  (String)map.get("begin_time");
        }else{
            begin_time = simpleDateFormat.format(DateUtil.getFirstDateOfMonth(date));
        }

        if(map.containsKey("end_time")){
            end_time =  (String)map.get("end_time");
        }else{
            end_time = simpleDateFormat.format(DateUtil.getLastDateOfMonth(date));
        }

        // Each of these three checked exceptions becomes an "error" entry instead of a "list"
        // entry; runtime exceptions still propagate to the caller.
        try {
            res.put("list" , JsonUtils.obj2json(RedEnvelopeApi.getSentEnvelopes(offset ,limit , begin_time , end_time)));
        } catch (ResourceException e) {
            res.put("error" , e.toString());
        } catch (IOException e) {
            res.put("error" , e.toString());
        } catch (JSONException e) {
            res.put("error" , e.toString());
        }

        return res;
    }

    /**
     * Same parameter handling and defaults as onGetSentRedEnvelopeList; only the API call and the
     * list it fetches differ.
     */
    public MapScriptable onGetReceivedRedEnvelopeList(Context context , MapScriptable map){

        MapScriptable res = new MapScriptable();

        long currTime = DateUtil.getNowMonth();
        Date date = new Date();
        date.setTime(currTime);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");

        int offset = 0 ;
        int limit = 0;
        String begin_time;
        String end_time;

        if(map.containsKey("offset")){
            offset =  (int) map.get("offset");
        }

        if(map.containsKey("limit")){
            limit = (int) map.get("limit");
        }

        if(map.containsKey("begin_time")){
            begin_time =  (String)map.get("begin_time");
        }else{
            begin_time = simpleDateFormat.format(DateUtil.getFirstDateOfMonth(date));
        }

        if(map.containsKey("end_time")){
            end_time =  (String)map.get("end_time");
        }else{
            end_time = simpleDateFormat.format(DateUtil.getLastDateOfMonth(date));
        }

        try {
            res.put("list" , JsonUtils.obj2json(RedEnvelopeApi.getReceivedEnvelopes(offset ,limit , begin_time , end_time)));
        } catch (ResourceException e) {
            res.put("error" , e.toString());
        } catch (IOException e) {
            res.put("error" , e.toString());
        } catch (JSONException e) {
            res.put("error" , e.toString());
        }

        return res;
    }

    /**
     * 获取红包统计情况
     */
    public MapScriptable onGetRedEnvelopeStatistics(Context context , MapScriptable map){
        MapScriptable res = new MapScriptable();
        String stat_time;
        if(map.containsKey("stat_time")){
            // The caller's value is used as given; the default below is the current month in the
            // device time zone, formatted as four-digit year, dash, two-digit month.
            stat_time = (String)map.get("stat_time");
        }else{
            long currTime = System.currentTimeMillis();
            stat_time = new SimpleDateFormat("yyyy-MM").format(currTime);
        }

        try {
            // On success the map holds only "statistics"; on a caught exception it holds only
            // "error".
            res.put("statistics" , JsonUtils.obj2json(RedEnvelopeApi.getStatistics(stat_time)));
        } catch (ResourceException e) {
            res.put("error" , e.toString());
        } catch (IOException e) {
            res.put("error" , e.toString());
        } catch (JSONException e) {
            res.put("error" , e.toString());
        }
        return res;
    }

    /**
     * 获取红包详情
     */
    public MapScriptable onGetRedEnvelopeDetails(Context context , MapScriptable map){
        MapScriptable res = new MapScriptable();
        // A null map, a missing gather_id or a null detail all return an empty map, with neither a
        // detail nor an error entry.
        if(map != null){

            if(map.containsKey("gather_id")){
                String gatherId = (String)map.get("gather_id");
                try {
                    RedEnvelopeDetail detail = RedEnvelopeApi.getEnvelopeDetail(gatherId);
                    if(detail != null){
                        res.put("red_envelope_detail" , JsonUtils.obj2json(detail));
                    }
                } catch (ResourceException e) {
                    res.put("error" , e.toString());
                } catch (IOException e) {
                    res.put("error" , e.toString());
                }
            }

        }
        return res;
    }

    /**
     * Handler for the event_send_open_tab_activity registration; it ignores both arguments.
     */
    public void addChatInputMenu(Context context, MapScriptable map) {
        addChatInputMenuEvent();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void loginEvent(MapScriptable mapScriptable) {
        super.loginEvent(mapScriptable);
        // The menu is re-added on each login as well as on the tab-open event.
        addChatInputMenuEvent();

        IConfigManager configManager = AppFactory.instance().getConfigManager();
        // A null result at any step leaves WalletHelper.currencyName as it was.
        IConfigBean walletConfigBean = configManager == null ? null : configManager.getComponentConfigBean("com.nd.sdp.component.wallet");
        String czhdcurrencyid = walletConfigBean == null ? null : walletConfigBean.getProperty(PROPERTY_WALLET_EMONEY_NAME, null);
        if (!TextUtils.isEmpty(czhdcurrencyid)) {
            WalletHelper.currencyName = czhdcurrencyid;
        }
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // Returns no embeddable page; this component's pages open only through goPage and
        // goPageForResult.
        return null;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        if (pageUri == null || context == null) {
            return;
        }

        String pageName = pageUri.getPageName();
        if (PAGE_REDENVELOPE_SINGLE.equalsIgnoreCase(pageName)) {
            // A non-string parameter is converted with String.valueOf, and an empty or missing
            // peerUid opens nothing; remark may stay null.
            Object peerUid = pageUri.getParam().get("peerUid");
            Object remark = pageUri.getParam().get("remark");
            String peerUidParam = null;
            String remarkParam = null;
            if (peerUid != null) {
                peerUidParam = String.valueOf(peerUid);
            }
            if (remark != null) {
                remarkParam = String.valueOf(remark);
            }
            if (!TextUtils.isEmpty(peerUidParam)) {
                // The trailing int differs by route: 0 for the single page, 1 for the group page
                // and 2 for the channel-and-birthday path in goPageForResult.
                RedEnvelopeSendActivity.start(context, peerUidParam, remarkParam, 0);
            }

        } else if (PAGE_REDENVELOPE_GROUP.equalsIgnoreCase(pageName)) {
            Object gid = pageUri.getParam().get("gid");
            Object remark = pageUri.getParam().get("remark");
            String gidParam = null;
            String remarkParam = null;
            if (gid != null) {
                gidParam = String.valueOf(gid);
            }
            if (remark != null) {
                remarkParam = String.valueOf(remark);
            }
            if (!TextUtils.isEmpty(gidParam)) {
                // Same checks as the single page, but keyed on gid.
                RedEnvelopeSendActivity.start(context, gidParam, remarkParam, 1);
            }
        } else if (PAGE_REDENVELOPE_DETAIL.equalsIgnoreCase(pageName)) {
            Object gatherId = pageUri.getParam().get("gather_id");
            String gatherParam = null;
            if (gatherId != null) {
                gatherParam = String.valueOf(gatherId);
            }
            if (!TextUtils.isEmpty(gatherParam)) {
                // Opens details only when gather_id is present and non-empty.
                RedEnvelopeDetailsActivity.start(context, gatherParam);
            }
        } else if (PAGE_REDENVELOPE_OPEN.equalsIgnoreCase(pageName)) {
            goToOpenRedEnvelope(context, pageUri);
        }
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {
        // An activity from the listener is required because the send screen is started for a
        // result on it.
        if (pageUri == null || callBackListener == null || callBackListener.getActivityContext() == null) {
            return;
        }


        String pageName = pageUri.getPageName();
        Activity activity = callBackListener.getActivityContext();


        if (PAGE_REDENVELOPE_SINGLE.equals(pageName)) {
            Object peerUid = pageUri.getParam().get("peerUid");
            Object remark = pageUri.getParam().get("remark");
            Object channel = pageUri.getParam().get("channel");
            Object productBirthday = pageUri.getParam().get("birthday");

            String peerUidParam = null;
            String remarkParam = null;
            String channelParam = null;
            String birthdayParam = null;

            if (peerUid != null) {
                peerUidParam = String.valueOf(peerUid);
            }
            if (remark != null) {
                remarkParam = String.valueOf(remark);
            }
            if (channel != null) {
                channelParam = String.valueOf(channel);
            }
            if(productBirthday != null){
                birthdayParam = String.valueOf(productBirthday);
            }

            if (!TextUtils.isEmpty(peerUidParam)) {
                // Both channel and birthday must be non-empty; if only one is given, the plain
                // startForResult path with 0 is taken and that value is dropped.
                if(!TextUtils.isEmpty(channelParam) && !TextUtils.isEmpty(birthdayParam)){
                    RedEnvelopeSendActivity.startForResultWithExtInfo(activity, peerUidParam, remarkParam, channelParam, birthdayParam, 2, callBackListener);
                }else{
                     RedEnvelopeSendActivity.startForResult(activity, peerUidParam, remarkParam, 0, callBackListener);
                }

            }

        }
    }

    /**
     * All four parameters (gather_id, uid, convid and type) must be non-empty, otherwise nothing
     * is opened and no error is reported.
     */
    private void goToOpenRedEnvelope(Context context, PageUri pageUri) {
        Object gatherId = pageUri.getParam().get("gather_id");
        String gatherParam = null;
        if (gatherId != null) {
            gatherParam = String.valueOf(gatherId);
        }

        Object uid = pageUri.getParam().get("uid");
        String uidParam = null;
        if (uid != null) {
            uidParam = String.valueOf(uid);
        }

        Object convid = pageUri.getParam().get("convid");
        String convidParam = null;
        if (convid != null) {
            convidParam = String.valueOf(convid);
        }

        Object type = pageUri.getParam().get("type");
        String typeParam = null;
        if (type != null) {
            typeParam = String.valueOf(type);
        }

        if (!TextUtils.isEmpty(gatherParam) && !TextUtils.isEmpty(uidParam)
                && !TextUtils.isEmpty(convidParam) && !TextUtils.isEmpty(typeParam)) {
            RedEnvelopeOpenActivity.start(context, uidParam, gatherParam, convidParam, typeParam);
        }
    }

    /**
     * 菜单添加红包事件
     */
    public void addChatInputMenuEvent() {
        Log.d(TAG, "添加红包菜单");
        // Menus are added only when the IM component is present. Two entries share the label and
        // icon: type 1 uses the single-page URI and type 2 the group-page URI. Their {peerUid} and
        // {gid} placeholders match the parameter names goPage reads.
        if (AppFactory.instance().getComponent("com.nd.social.im") != null) {
            final String menuName = getContext().getResources().getString(R.string.redenvelope_red_packet);
            MapScriptable single = new MapScriptable();
            single.put("type", 1);
            single.put("icon", R.drawable.redenvelope_bottom_icon_redpackets);
            single.put("menu_name", menuName);
            single.put("uri", "cmp://com.nd.social.redenvelope/redenvelope_single_page?peerUid={peerUid}");
            AppFactory.instance().triggerEvent(getContext(), "im_event_add_chat_input_menu", single);

            MapScriptable group = new MapScriptable();
            group.put("type", 2);
            group.put("icon", R.drawable.redenvelope_bottom_icon_redpackets);
            group.put("menu_name", menuName);
            group.put("uri", "cmp://com.nd.social.redenvelope/redenvelope_group_page?gid={gid}");
            AppFactory.instance().triggerEvent(getContext(), "im_event_add_chat_input_menu", group);
        }
    }
}
