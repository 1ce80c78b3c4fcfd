/*
 * Sends a crush for one user id and reports the result to the crush view. The call is not made
 * when there is no network. A crush the server accepts is broadcast as a CrushSuccessEvent
 * carrying the target id.
 */
package com.nd.social.crush.module.crush.presenter;

import com.nd.social.crush.ErrorMessages;
import com.nd.social.crush.R;
import com.nd.social.crush.base.BasePresenter2;
import com.nd.social.crush.event.CrushSuccessEvent;
import com.nd.social.crush.utils.NetworkUtils;
import com.nd.social.crush.utils.ResourceUtils;
import com.nd.social.crush.model.CrushManager;
import com.nd.social.crush.model.DataCallback;
import com.nd.social.crush.module.crush.view.IDoCrushView;
import com.nd.social.crush.sdk.bean.CrushResult;

import de.greenrobot.event.EventBus;

public class DoCrushPresenter extends BasePresenter2 {
    private IDoCrushView view;
    private CrushManager crushRepository;

    public DoCrushPresenter(IDoCrushView view) {
        this.view = view;
        crushRepository = CrushManager.getInstance();
    }

    @Override
    public void detachView() {
        view = null;
    }

    public void doCrush(final long crushId) {

        // Without a network connection, no request is made; the view gets an error text and a null
        // result, the same shape it gets for a failed request.
        if (!NetworkUtils.isNetworkConnected(context)) {
            view.showErrorMsg(ResourceUtils.getString(R.string.CRUSH_NO_NETWORK));
            view.setResult(null);
            return;
        }

        view.showProgress();
        crushRepository.crushAsync(crushId, new DataCallback<CrushResult>() {
            @Override
            public void onResult(boolean isSuccess, CrushResult data, Exception exception) {
                // detachView clears the view, so a reply after the screen is gone is discarded.
                if (null == view) {
                    return;
                }
                view.hideProgress();

                // A delivered reply goes to the view even if the server refused the crush; only a
                // reply whose own success flag is set posts the event.
                if (isSuccess) {
                    view.setResult(data);
                    if(data.isSuccess()){
                        EventBus.getDefault().post(new CrushSuccessEvent(crushId));
                    }
                } else {
                    // Transport failures pass null so the view can reset its state, then show the
                    // exception's message.
                    view.setResult(null);
                    view.showErrorMsg(ErrorMessages.getMessage(exception));
                }

            }
        });
    }
}
