/*
 * Shows the rule explanation page as HTML in a WebView, with a loading dialog while the content is
 * fetched. RulePresenter fetches and rewrites the HTML, then calls back through IRuleView to show
 * progress, a toast, or the page.
 */
package com.nd.social.crush.module.rule;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nd.social.crush.R;
import com.nd.social.crush.base.BaseCrushActivity;
import com.nd.social.crush.utils.DialogHelper;
import com.nd.social.crush.utils.ToastUtils2;
import com.nd.social.crush.widget.dialog.GeneralLoadDialog;

public class CrushRuleActivity extends BaseCrushActivity implements IRuleView {

    private WebView mWebView;
    private RulePresenter mPresenter;
    private GeneralLoadDialog mDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.crush_explain_activity;
    }

    @Override
    protected void onAfterCreate(Bundle savedInstanceState) {
        mPresenter = new RulePresenter(this);

        // initViews must run before loadRule, because loadRule calls showProgress at once and that
        // needs mDialog.
        initViews();

        mPresenter.loadRule();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DialogHelper.dismissDialog(mDialog);
    }

    private void initViews() {
        initTitleView(getString(R.string.crush_title_explain));

        mDialog = new GeneralLoadDialog.Builder().build(this);

        initWebView();
    }

    private void initWebView() {
        mWebView = (WebView) findViewById(R.id.crush_webView);
        // Returning true after loadUrl keeps tapped links loading inside this WebView.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public void showProgress() {
        mDialog.show();
    }

    @Override
    public void hideProgress() {
        mDialog.hide();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils2.showToastMessage(mContext,msg);
    }

    @Override
    public void showRuleHtml(String html) {
        // The HTML is loaded as UTF-8 text with about:blank as its base URL, so relative links
        // have no site to resolve against.
        mWebView.loadDataWithBaseURL("about:blank",html,"text/html","utf-8", null);
    }
}
