/*
 * A member row's view: progress, messages, a user's photo URL and crush-status refresh.
 */
package com.nd.social.crush.module.org.view;

public interface IMemberItemView {

    void showProgress(String msg);

    void hideProgress();

    void showMsg(String msg);

    void setPhotoUrl(long uid, String url);

    void updateCrushStatus();
}
