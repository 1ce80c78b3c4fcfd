/*
 * Loads the crush rule text from CrushManager and passes it to the view as HTML. Before display,
 * each img that carries a data-src has that value run through CsManager and stored as its src.
 * Progress is shown before the request and hidden when the callback arrives, whatever the outcome.
 */
package com.nd.social.crush.module.rule;

import android.text.TextUtils;

import com.nd.smartcan.content.CsManager;
import com.nd.social.crush.ErrorMessages;
import com.nd.social.crush.base.BasePresenter2;
import com.nd.social.crush.model.CrushManager;
import com.nd.social.crush.model.DataCallback;
import com.nd.social.crush.sdk.bean.CrushRule;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 规则说明
 */
public class RulePresenter extends BasePresenter2 {

    private IRuleView mView;
    private CrushManager mModel;

    public RulePresenter(IRuleView view) {
        mView = view;

        mModel = CrushManager.getInstance();
    }

    public void loadRule() {
        if (mView == null) {
            return;
        }
        mView.showProgress();
        mModel.loadCrushRule(new DataCallback<CrushRule>() {
            @Override
            public void onResult(boolean isSuccess, CrushRule data, Exception e) {
                // The view is checked again here because the result arrives in a callback, and the
                // view may have been cleared before then.
                if (mView == null) {
                    return;
                }
                mView.hideProgress();
                if (isSuccess) {
                    // On success with empty content nothing is shown; the progress dialog is still
                    // hidden above.
                    if (!TextUtils.isEmpty(data.getContent())) {
                        mView.showRuleHtml(parseHtml(data.getContent()));
                    }
                } else {
                    mView.showMsg(ErrorMessages.getErrorMessage(e));
                }
            }
        });
    }

    /**
     * 将图片的 data-src 转换为可下载的 src
     */
    private String parseHtml(String html){

        try {

            // Jsoup.parse builds a full document, so the text returned by doc.toString includes
            // html, head and body wrappers even when the input was only a fragment.
            Document doc = Jsoup.parse(html);

            Elements img_es = doc.select("img[data-src]");

            for (Element img : img_es) {
                // Only images carrying data-src are rewritten. The converted value replaces src,
                // and data-src is removed so the attribute isn't processed twice.
                String src = img.attr("data-src");
                src = CsManager.getDownCsUrlByRangeDen(src);
                img.attr("src", src);
                img.removeAttr("data-src");
            }

            // If parsing or URL conversion throws, html is never reassigned and the original
            // string is returned unchanged.
            html = doc.toString();
        } catch (Exception e) {
        }

        return html;
    }
}
