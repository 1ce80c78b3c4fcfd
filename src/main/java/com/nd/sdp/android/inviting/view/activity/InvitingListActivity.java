/*
 * Lists the ways to invite someone: WeChat share, SMS and QR code, with each click logging a
 * statistics event first. WeChat and SMS need the server share URL, which is cached in the shared
 * mPropertyMap under "ServerShareJumpWebURL" and "ServerShareSMS". With a cached URL the share
 * goes out at once and saveServerUrl refreshes the cache in the background. Without one,
 * loadShareUrl fetches it, and showUrl, routed by shareType, caches it and finishes the share.
 * Sharing itself is handed off through AppFactory events or ShareManager, while the QR entry opens
 * InvitingByCodeActivity.
 */
package com.nd.sdp.android.inviting.view.activity;

import static com.nd.sdp.android.inviting.InvitingComponent.mPropertyMap;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import com.nd.commonResource.activity.SocialBaseCompatActivity;
import com.nd.sdp.android.inviting.R;
import com.nd.sdp.android.inviting.ShareManager;
import com.nd.sdp.android.inviting.presenter.ShareUrlPresenter;
import com.nd.sdp.android.inviting.util.AppInstallChecker;
import com.nd.sdp.android.inviting.util.StatisticHelper;
import com.nd.sdp.android.inviting.util.ToastHelper;
import com.nd.sdp.android.inviting.view.ShareUrlView;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * 通过网站等方式，分享网站和二维码的邀请集合
 *
 */
public class InvitingListActivity extends SocialBaseCompatActivity implements ShareUrlView<String> {
    private Toolbar toolbar;
    private ShareUrlPresenter presenter;
    /**
     * Set by byWeiXin and bySms before any request, it tells showUrl which flow the returned URL
     * belongs to; it defaults to WeChat.
     */
    private int shareType = SHARE_TYPE_WEIXIN;
    private static final int SHARE_TYPE_WEIXIN = 1;
    private static final int SHARE_TYPE_SMS = 2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inviting_list);

        toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The back arrow is shown only when the launching intent sets "showBack".
        boolean isFromSecond = getIntent().getBooleanExtra("showBack", false);
        ActionBar actionBar = getSupportActionBar();
        if(null != actionBar){
            actionBar.setTitle(R.string.inviting_title);
            actionBar.setDisplayHomeAsUpEnabled(isFromSecond);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        presenter = new ShareUrlPresenter();
        presenter.setView(this);
        findViewById(R.id.inviting_weixin_rlyt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticHelper.INSTANCE.sendCustomEvent(getApplicationContext(), "social_inviting_event_on_fangshi_clicked");
                byWeiXin(v);
            }
        });
        findViewById(R.id.inviting_sms_rlyt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticHelper.INSTANCE.sendCustomEvent(getApplicationContext(), "social_inviting_event_on_duanxing_clicked");
                bySms(v);
            }
        });
        findViewById(R.id.inviting_code_rlyt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticHelper.INSTANCE.sendCustomEvent(getApplicationContext(), "social_inviting_event_on_tocode_clicked");
                byCode(v);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticHelper.INSTANCE.sendLifeEvent(this, "onResume");
        StatisticHelper.INSTANCE.sendPageEvent(this, "onPageStart", "social_inviting_page_review_index");

    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticHelper.INSTANCE.sendLifeEvent(this, "onPause");
        StatisticHelper.INSTANCE.sendPageEvent(this, "onPageEnd", "social_inviting_page_review_index");
    }

    public void back(View v){

        finish();
    }
    /**
     * 微信方式
     * @param v
     */
    public void byWeiXin(View v){
        if(mPropertyMap != null){
            shareType = SHARE_TYPE_WEIXIN;
            String webUrl = mPropertyMap.get("shareJumpWebURL");
            // A cached server URL means the share can be posted now; the refresh below only
            // updates the cache for the next click.
            if (TextUtils.isEmpty(mPropertyMap.get("ServerShareJumpWebURL"))) {
                presenter.loadShareUrl(webUrl, "wechat");
            } else {
                postShare();
                presenter.saveServerUrl(webUrl, "wechat", "ServerShareJumpWebURL");
            }
        }
    }


    /**
     * 获取授权回调结果
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every activity result, with its codes and data, as an
        // "event_authorize_callback" event to whatever listens for it.
        super.onActivityResult(requestCode, resultCode, data);
        MapScriptable<String,Object> msc = new MapScriptable<>();
        msc.put("share_request_code", requestCode);
        msc.put("share_result_code", resultCode);
        msc.put("share_data", data);
        AppFactory.instance().triggerEvent(this, "event_authorize_callback", msc);
    }

    /**
     * 唤起分享界面
     */
    private void postShare() {
        MapScriptable<String,Object> msc = new MapScriptable<>();

        // When this activity is hosted inside a parent activity, the parent is passed as the
        // activity the share runs from.
        if(this.getParent() != null){
            msc.put("share_activity_inst", this.getParent());
        }else{
            msc.put("share_activity_inst", this);
        }
        msc.put("share_title", mPropertyMap.get("shareTitle"));
        msc.put("share_content", mPropertyMap.get("shareContent"));
        // The target is the cached server URL, so this must run only after that URL has been
        // stored in the map.
        msc.put("share_target_url", mPropertyMap.get("ServerShareJumpWebURL"));
        msc.put("share_image_url", mPropertyMap.get("shareImgURL"));

        AppFactory.instance().triggerEvent(this, "event_post_share",msc);
    }

    /**
     * qq方式,暂时不用
     * @param v
     */
    @Deprecated
    public void byQQ(View v){
        if(mPropertyMap != null){
            MapScriptable<String,Object> msc = new MapScriptable<>();
            msc.put("share_activity_inst", this);
            msc.put("share_title", mPropertyMap.get("shareTitle"));
            msc.put("share_content", mPropertyMap.get("shareContent"));
            // Unlike the WeChat path, this shares the raw "shareJumpWebURL" without asking the
            // server for a share URL.
            msc.put("share_target_url", mPropertyMap.get("shareJumpWebURL"));
            msc.put("share_image_url", mPropertyMap.get("shareImgURL"));

            AppFactory.instance().triggerEvent(this, "event_post_share",msc);
        }
    }

    /**
     * 短信方式
     * @param v
     */
    public void bySms(View v){
        if(mPropertyMap != null){
            shareType = SHARE_TYPE_SMS;
            String smsContent = mPropertyMap.get("shareSMS");
            // Without SMS text there is nothing to send, so the user is told and no request is
            // made.
            if (TextUtils.isEmpty(smsContent)) {
                ToastHelper.show(InvitingListActivity.this, R.string.inviting_sms_not_set);
                return;
            }
            String serverSmsUrl = mPropertyMap.get("ServerShareSMS");
            if (!TextUtils.isEmpty(serverSmsUrl)) {
                // The SMS goes out at once with the cached link, and the call below refreshes the
                // cache.
                replaceSmsUrl(smsContent, serverSmsUrl);
                // Passes the whole SMS text; the presenter trims it to the part starting at
                // "http".
                presenter.saveServerUrl(smsContent, "message", "ServerShareSMS");
            } else {
                boolean isInstalled = AppInstallChecker.isInstalled(this);
                // The server URL is fetched first only when the checker reports true; otherwise
                // the SMS is sent right away with its original link.
                if (isInstalled) {
                    presenter.loadShareUrl(smsContent, "message");
                } else {
                    ShareManager.getInstance().sendSms(InvitingListActivity.this, smsContent);
                }
            }
        }
    }

    /**
     * 替换短信中的连接
     * @param smsContent
     * @param serverSmsUrl
     */
    private void replaceSmsUrl(String smsContent, String serverSmsUrl) {
        String tempSmsUrl = smsContent;
        if (smsContent.contains("http")) {
            tempSmsUrl = tempSmsUrl.substring(tempSmsUrl.indexOf("http"));
            smsContent = smsContent.replace(tempSmsUrl, serverSmsUrl);
        }
        ShareManager.getInstance().sendSms(InvitingListActivity.this, smsContent);
    }

    /**
     * 二维码方式
     * @param v
     */
    public void byCode(View v){
        // Only checks that QR text exists; the code activity reads it from the map itself and
        // fetches its own server URL.
        if(mPropertyMap != null){
            String qrCodeUrl = mPropertyMap.get("shareQR");
            if (TextUtils.isEmpty(qrCodeUrl)) {
                ToastHelper.show(InvitingListActivity.this, R.string.inviting_code_not_set);
                return;
            }
            Intent intent = new Intent();
            intent.setClass(this, InvitingByCodeActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Cancels the pending load so showUrl cannot post a share or send an SMS after the
            // activity is gone.
            presenter.cancel();
        }
    }

    @Override
    public void setLoading(boolean isLoading) {

    }

    @Override
    public void showUrl(String url) {
        // The URL is cached before use so the next click takes the immediate path in byWeiXin or
        // bySms.
        if (shareType == SHARE_TYPE_WEIXIN) {
            mPropertyMap.put("ServerShareJumpWebURL", url);
            postShare();
        } else if (shareType == SHARE_TYPE_SMS) {
            mPropertyMap.put("ServerShareSMS", url);
            String smsContent = mPropertyMap.get("shareSMS");
            replaceSmsUrl(smsContent, url);
        }
    }

    @Override
    public void showError(Throwable e) {
        // The share or SMS waits for the URL, so a failed request tells the user.
        ToastHelper.show(this, R.string.inviting_url_error);
    }
}
