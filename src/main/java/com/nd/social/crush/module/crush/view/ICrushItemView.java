/*
 * What a crush row's view offers: progress text, messages, the row's user and the cancel outcome.
 */
package com.nd.social.crush.module.crush.view;

import com.nd.smartcan.accountclient.core.User;
import com.nd.social.crush.sdk.bean.UnCrushResult;

public interface ICrushItemView {

    void showProgress(String msg);

    void hideProgress();

    void showMsg(String msg);

    void setUser(User user);

    void setCancelResult(UnCrushResult result);
}
