/*
 * Implemented by CrushManageActivity: ending the dialog, messages, and the summary with its rows.
 */
package com.nd.social.crush.module.crush.view;

import com.nd.social.crush.model.entity.CrushMgrData;

public interface ICrushManageView {

    void hideProgress();

    void showMsg(String msg);

    void setCrushData(CrushMgrData data);
}
