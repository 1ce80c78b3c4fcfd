/*
 * Drives one crush-list row. It resolves the crush target's user asynchronously and runs the
 * cancel-crush request, showing progress and outcome messages through the row view. The row
 * rebinds the presenter with setCrushItem each time it shows new data, so both callbacks check
 * whether the row still holds the same item before touching it. A successful cancel updates the
 * item's status and countdown and posts a CancelCrushEvent with the uid so other screens can
 * react.
 */
package com.nd.social.crush.module.crush.presenter;

import com.nd.smartcan.accountclient.core.User;
import com.nd.social.crush.ErrorMessages;
import com.nd.social.crush.R;
import com.nd.social.crush.base.BasePresenter2;
import com.nd.social.crush.event.CancelCrushEvent;
import com.nd.social.crush.utils.ResourceUtils;
import com.nd.social.crush.model.CrushManager;
import com.nd.social.crush.model.DataCallback;
import com.nd.social.crush.model.UserRepository;
import com.nd.social.crush.module.crush.view.ICrushItemView;
import com.nd.social.crush.sdk.bean.CrushItem;
import com.nd.social.crush.sdk.bean.UnCrushResult;

import de.greenrobot.event.EventBus;

public class CrushItemPresenter extends BasePresenter2 {
    private UserRepository userRepository;
    private CrushManager crushRepository;
    private ICrushItemView view;
    private CrushItem crushItem;

    public CrushItemPresenter(ICrushItemView view) {
        this.view = view;
        userRepository = new UserRepository();
        crushRepository = CrushManager.getInstance();
    }

    public void setCrushItem(CrushItem item) {
        this.crushItem = item;
    }

    /**
     * Needs setCrushItem to have been called first, since the request uses the current item's uid.
     */
    public void loadUser() {
        userRepository.getUserAsync(crushItem.getUid(), new DataCallback<User>() {
            @Override
            public void onResult(boolean isSuccess, User data, Exception exception) {

                if (isSuccess) {
                    // The row may have been rebound to another crush while the lookup ran; the uid
                    // check drops a user that belongs to the previous item.
                    if(data != null && data.getUid() == crushItem.getUid()){
                        view.setUser(data);
                    }
                }
            }
        });
    }

    public void cancelCrush() {

        view.showProgress(ResourceUtils.getString(R.string.crush_doing_cancel_crush));
        // Captures the item being cancelled so the callback updates that same record even if
        // setCrushItem swaps crushItem before the reply arrives.
        final CrushItem item = crushItem;
        crushRepository.cancelCrushAsync(item.getUid(), new DataCallback<UnCrushResult>() {
            @Override
            public void onResult(boolean isSuccess, UnCrushResult data, Exception exception) {
                view.hideProgress();
                // A failed request or a missing body both fall through to the generic error text
                // built from the exception.
                if (isSuccess && null != data) {
                    if(!data.isSuccess()){
                        // A server-side refusal gets a specific message when the code says there
                        // was never a crush, and a generic failure message otherwise.
                        if(data.getCode() == UnCrushResult.FAIL_CODE_NEVER_CRUSH){
                            view.showMsg(ResourceUtils.getString(R.string.crush_you_have_never_crush_other));
                        }else {
                            view.showMsg(ResourceUtils.getString(R.string.crush_cancel_crush_fail));
                        }

                    }else {
                        if(!data.isRecover()){
                            item.setStatus(2);
                        }

                        // The countdown from the reply is stored on the item so the row can render
                        // the time left until a new crush is allowed.
                        item.setCountDown(data.getCountDown());
                        // Only a row still bound to this item gets the result; the event below is
                        // posted either way.
                        if (item == crushItem) {
                            view.setCancelResult(data);
                        }
                        EventBus.getDefault().post(new CancelCrushEvent(item.getUid()));
                    }

                }else {
                    view.showMsg(ErrorMessages.getMessage(exception));
                }

            }
        });
    }

}
