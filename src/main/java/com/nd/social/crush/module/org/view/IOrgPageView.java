/*
 * An organisation page's view: progress, messages, the current node and its child nodes.
 */
package com.nd.social.crush.module.org.view;

import com.nd.smartcan.accountclient.core.OrgNode;

import java.util.List;

public interface IOrgPageView {

    void showProgress();

    void hideProgress();

    void showMsg(String msg);

    void setOrgNode(OrgNode orgNode);

    void setOrgSubList(List<OrgNode> list);
}
