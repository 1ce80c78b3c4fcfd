/*
 * A rules page's view: progress, messages and the rules shown as HTML.
 */
package com.nd.social.crush.module.rule;

public interface IRuleView {

    void showProgress();

    void hideProgress();

    void showMsg(String msg);

    void showRuleHtml(String html);
}
