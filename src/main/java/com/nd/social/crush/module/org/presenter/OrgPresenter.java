/*
 * Shows the organizations that sit beside a user's node. loadOrg shows progress and fetches the
 * user's OrgNode asynchronously. On success, loadSiblings runs a RequestCommand that reads that
 * node's parent and lists the parent's sub-nodes. The view receives the parent as its org node,
 * plus that sub-node list. When the view is attached, each path, success or failure, hides the
 * progress. detachView nulls the view so later callbacks do nothing.
 */
package com.nd.social.crush.module.org.presenter;

import com.nd.smartcan.accountclient.core.OrgNode;
import com.nd.smartcan.frame.command.CommandCallback;
import com.nd.smartcan.frame.command.RequestCommand;
import com.nd.social.crush.ErrorMessages;
import com.nd.social.crush.base.BasePresenter2;
import com.nd.social.crush.model.DataCallback;
import com.nd.social.crush.model.UserRepository;
import com.nd.social.crush.module.org.view.IOrgPageView;

import java.util.List;

/**
 * 组织页的P
 */
public class OrgPresenter extends BasePresenter2 {

    private UserRepository orgRepository;

    private OrgNode node;
    private OrgNode parentNode;
    private long uid;
    private IOrgPageView view;

    public OrgPresenter(IOrgPageView view) {
        this.view = view;
        orgRepository = new UserRepository();
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    /**
     * Calls view.showProgress directly, so it must only run while a view is attached. The uid is
     * kept in a field for fetchOrgNode.
     */
    public void loadOrg(long uid){
        this.uid = uid;
        view.showProgress();
        fetchOrgNode();
    }

    private void fetchOrgNode(){
        orgRepository.getOrgNodeAsync(uid, new DataCallback<OrgNode>(){

            @Override
            public void onPhotoLoaded(boolean isSuccess, OrgNode data, Exception exception) {
                // If the view is gone, the reply is ignored and the sibling load never starts.
                if (view != null) {
                    if (isSuccess){
                        node = data;
                        loadSiblings();
                    }else{
                        view.hideProgress();
                        view.showMsg(ErrorMessages.getErrorMessage(exception));
                    }
                }
            }
        });
    }

    private void loadSiblings(){
        RequestCommand<List<OrgNode>> command = new RequestCommand<List<OrgNode>>(){

            @Override
            public List<OrgNode> execute() throws Exception {
                return fetchSiblings();
            }

            public List<OrgNode> fetchSiblings() throws Exception {
                OrgNode parent = node.getParentNode();
                // Stored before the sub-node call so the success callback can hand this same
                // parent to the view.
                parentNode = parent;
                // An exception from getParentNode or getSubOrgNodes reaches onFail, which hides
                // progress and shows the error text.
                return parent.getSubOrgNodes(-1, 0);
            }
        };
        command.post(new CommandCallback() {

            @Override
            public void onSuccess(Object o) {
                showSiblings((List<OrgNode>) o);
            }

            public void showSiblings(List<OrgNode> orgNodes){
                if (view != null) {
                    view.hideProgress();
                    view.setOrgNode(parentNode);
                    view.setOrgSubList(orgNodes);
                }
            }

            @Override
            public void onFail(Exception e) {
                if (view != null){
                    view.hideProgress();
                    view.showMsg(ErrorMessages.getErrorMessage(e));
                }
            }
        });
    }

}
