/*
 * Shows one quiz of the live paper in a web view running the bundled QTI player page, the same
 * page the preview adapter loads. getQuizView looks up the web view, registers JsDataBridgeService
 * and JsNotifyService under the names the page expects, then loads the player URL for the
 * position. invokeJsCode can later run script in the loaded page, and it relies on getQuizView
 * having already set mWebView.
 */
package com.nd.ele.android.exp.core.player.quiz.adapter.qti;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.player.quiz.adapter.base.BaseQuizPlayerAdapter;
import com.nd.ele.android.exp.core.player.quiz.adapter.qti.js.JsDataBridgeService;
import com.nd.ele.android.exp.core.player.quiz.adapter.qti.js.JsNotifyService;
import com.nd.ele.android.exp.core.player.widget.CustomWebView;
import com.nd.ele.android.exp.data.common.ExpLog;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

/**
 * Qti解析的适配器
 * 走接口拿试卷正式版
 */
class QtiQuizPlayerAdapter extends BaseQuizPlayerAdapter {

    public static final String TAG = "QtiQuizPlayerAdapter";

    private CustomWebView mWebView;

    /**
     * %1$S upper-cases the formatted value, so for an integer position such as 12 the URL simply
     * ends in ?i=12.
     */
    private static final String QTI_PLAYER_URL = "file:///android_asset/ele/exp/core/qti-player/index.html?i=%1$S";

    /**
     * 构造方法
     *
     * @param context       Context
     * @param problemContext ProblemContext
     * @param expCoreConfig ExpCoreConfig
     */
    QtiQuizPlayerAdapter(Context context, ProblemContext problemContext, ExpCoreConfig expCoreConfig) {
        super(context, problemContext, expCoreConfig);
        setContentView(R.layout.ele_exp_core_view_qti_player);
    }

    @Override
    public View getQuizView(int position) {

        // The order matters because initView sets mWebView and the bridges, and loadQuiz then uses
        // them.
        initView(position);
        loadQuiz(position);
        return getView();
    }

    /**
     * loadQuiz
     *
     * @param position 试题在列表中的位置
     */
    private void loadQuiz(int position) {
        String quizPlayerUrl = String.format(QTI_PLAYER_URL, position);

        ExpLog.d(TAG, "position=" + position + "; quizPlayerUrl=" + quizPlayerUrl);
        mWebView.loadUrl(quizPlayerUrl);
    }

    /**
     * 初始化视图
     */
    private void initView(int position) {
        mWebView = (CustomWebView) findView(R.id.webview);
        initWebViewConfig(mWebView, position);
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled", "addJavascriptInterface"})
    private void initWebViewConfig(CustomWebView webView, int position) {
        // Bridges are added before loadUrl so the page can call JsDataBridgeApi and JsNotifyApi as
        // soon as its script runs.
        webView.addJavascriptInterface(new JsDataBridgeService(getProblemContext(), getExpCoreConfig()), "JsDataBridgeApi");
        webView.addJavascriptInterface(new JsNotifyService(getProblemContext()), "JsNotifyApi");
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        webView.setWebChromeClient(new WebChromeClient());
    }

    /**
     * Runs script in the current page by loading a javascript: URL; with jsCode "foo()" the loaded
     * URL is "javascript: foo()". mWebView stays null until getQuizView has been called.
     */
    protected void invokeJsCode(String jsCode) {
        String js = "javascript: %1$s";
        mWebView.loadUrl(String.format(js, jsCode));
    }

}
