/*
 * Pages through the current user's crush list for the management screen. Each load asks
 * CrushManager for up to pageSize entries starting at offset. A refresh replaces the kept list,
 * while a load-more appends to it. Either way the merged list is put back into the latest
 * CrushMgrData and handed to the view. After detachView, late replies are dropped.
 */
package com.nd.social.crush.module.crush.presenter;

import com.nd.social.crush.ErrorMessages;
import com.nd.social.crush.R;
import com.nd.social.crush.base.BasePresenter2;
import com.nd.social.crush.utils.ResourceUtils;
import com.nd.social.crush.model.CrushManager;
import com.nd.social.crush.model.DataCallback;
import com.nd.social.crush.model.entity.CrushMemberEntry;
import com.nd.social.crush.model.entity.CrushMgrData;
import com.nd.social.crush.module.crush.view.ICrushManageView;

import java.util.List;

public class CrushManagePresenter extends BasePresenter2 {
    private ICrushManageView view;
    private CrushManager model;
    /**
     * Start index of the next page; set just before each request from the size of the kept list.
     */
    private int offset = 0;
    private int pageSize = 15;
    private List<CrushMemberEntry> crushList;
    private CrushMgrData crushData;

    public CrushManagePresenter(ICrushManageView view){
        this.view = view;
        model = CrushManager.getInstance();
    }

    @Override
    public void detachView() {
        view = null;
    }

    /**
     * Load-more starts where the kept list ends: with 15 entries held and pageSize 15, the request
     * asks for offset 15, count 15. Refresh always asks from offset 0.
     */
    public void loadCrushList(final boolean isRefresh){
        if(!isRefresh){
            offset = (crushList != null && crushList.size() > 0) ? crushList.size()  : 0;
        }else {
            offset = 0;
        }

        model.loadCrushList(offset, pageSize, new DataCallback<CrushMgrData>() {
            @Override
            public void onResult(boolean isSuccess, CrushMgrData data, Exception exception) {
                // The view is cleared by detachView, so a reply after the screen is gone is
                // ignored.
                if(null == view){return;}
                view.hideProgress();
                if(!isSuccess) {
                    view.showMsg(ErrorMessages.getMessage(exception));
                }else {
                    crushData = data;
                    List<CrushMemberEntry> result = crushData.getList();
                    if (isRefresh) {
                        if (result == null || result.size() == 0) {
                            view.showMsg(ResourceUtils.getString(R.string.crush_list_refresh_no_data));
                        }
                        // A refresh replaces the kept list even when the reply is empty, so stale
                        // rows disappear.
                        crushList = result;
                        crushData.setList(crushList);
                        view.setCrushData(crushData);

                    } else {
                        if (result == null || result.size() == 0) {
                            view.showMsg(ResourceUtils.getString(R.string.crush_list_loadMore_no_data));
                        } else {
                            if (crushList != null) {
                                // Appends into the same list object the view was given last time,
                                // so earlier entries stay in place and new ones follow.
                                crushList.addAll(result);
                            } else {
                                crushList = result;
                            }
                        }
                        // On an empty load-more the list from earlier pages is put into the new
                        // data, so the view still receives every entry loaded so far.
                        crushData.setList(crushList);
                        view.setCrushData(crushData);
                    }
                }
            }
        });
    }

}
