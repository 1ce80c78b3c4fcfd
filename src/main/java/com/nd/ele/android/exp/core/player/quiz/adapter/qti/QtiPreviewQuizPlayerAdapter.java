/*
 * Shows one quiz in preview mode inside a web view that runs a bundled QTI player page. The
 * constructor inflates the layout. getQuizView then finds the web view, registers the preview
 * JavaScript bridges and settings, and only after that loads the player URL for the position,
 * returning the adapter's root view. The page calls back into native code through the two objects
 * registered under the names JsDataBridgeApi and JsNotifyApi, both built from the same
 * ProblemContext.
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
import com.nd.ele.android.exp.core.player.quiz.adapter.qti.js.JsDataBridgePreviewService;
import com.nd.ele.android.exp.core.player.quiz.adapter.qti.js.JsNotifyPreviewService;
import com.nd.ele.android.exp.core.player.widget.CustomWebView;
import com.nd.ele.android.exp.data.common.ExpLog;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

/**
 * 试卷试题预览版
 * Qti解析的适配器
 */
public class QtiPreviewQuizPlayerAdapter extends BaseQuizPlayerAdapter {

    public static final String TAG = "QtiPreviewQuizPlayerAdapter";

    private CustomWebView mWebView;

    /**
     * The %1$S conversion upper-cases its argument, which leaves an integer position unchanged, so
     * position 3 yields index.html?i=3.
     */
    private static final String QTI_PLAYER_URL = "file:///android_asset/ele/exp/core/qti-player/index.html?i=%1$S";

    /**
     * 构造方法
     *
     * @param context       Context
     * @param problemContext ProblemContext
     * @param expCoreConfig ExpCoreConfig
     */
    QtiPreviewQuizPlayerAdapter(Context context, ProblemContext problemContext, ExpCoreConfig expCoreConfig) {
        super(context, problemContext, expCoreConfig);
        // This must run before getQuizView, since initView looks up R.id.webview inside this
        // layout.
        setContentView(R.layout.ele_exp_core_view_qti_preview_player);
    }

    @Override
    public View getQuizView(int position) {
        ExpLog.d("QtiPreviewQuizPlayerAdapter#getQuizView()",  "position=" + position);

        // initView has to come first because it assigns mWebView, which loadQuiz dereferences, and
        // it registers the bridges before the page starts running.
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
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setScrollEnabled(true);
        initWebViewConfig(mWebView, position);
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled", "addJavascriptInterface"})
    private void initWebViewConfig(CustomWebView webView, int position) {
        // The second argument is the global name the player page uses to reach each object; these
        // preview services take the place of the ones the regular adapter registers.
        webView.addJavascriptInterface(new JsDataBridgePreviewService(getProblemContext(), getExpCoreConfig()), "JsDataBridgeApi");
        webView.addJavascriptInterface(new JsNotifyPreviewService(getProblemContext()), "JsNotifyApi");
        WebSettings webSettings = webView.getSettings();
        // The player is a script page, so without JavaScript it can neither render nor call the
        // bridges; DOM storage and databases are switched on as well.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        webView.setWebChromeClient(new WebChromeClient());
    }

}
