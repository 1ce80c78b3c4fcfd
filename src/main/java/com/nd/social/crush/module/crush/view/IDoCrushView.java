package com.nd.social.crush.module.crush.view;

import com.nd.social.crush.sdk.bean.CrushResult;

public interface IDoCrushView {

    void showProgress();

    void hideProgress();

    void showErrorMsg(String msg);

    /**
     * The crush's result, or null when it was not made.
     */
    void setResult(CrushResult result);
}
