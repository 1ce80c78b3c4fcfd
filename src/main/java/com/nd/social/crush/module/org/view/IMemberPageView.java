/*
 * A member page's view: messages, ending the list refresh, the organisation node with its parent,
 * and the members to show.
 */
package com.nd.social.crush.module.org.view;

import com.nd.smartcan.accountclient.core.OrgNode;
import com.nd.social.crush.model.entity.MemberInfo;

import java.util.List;

public interface IMemberPageView {

    void showMsg(String msg);

    void hideListRefresh();

    void setOrgNode(OrgNode orgNode, OrgNode parentOrgNode);

    void setMemberList(List<MemberInfo> list);
}
