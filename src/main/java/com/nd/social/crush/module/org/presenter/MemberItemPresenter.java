/*
 * Shows one member cell's portrait and sends crush requests for it. bind stores the member and,
 * for a valid uid, asks PortraitRepository for the small portrait URL. crush shows progress, calls
 * CrushManager and, when the reply arrives, shows one message chosen from the result. Both replies
 * come back through DataCallback. A successful crush marks the shared MemberInfo object as
 * crushed, and the view then reads the new state back from that same object.
 */
package com.nd.social.crush.module.org.presenter;

import android.text.TextUtils;

import com.nd.social.crush.R;
import com.nd.social.crush.base.BasePresenter2;
import com.nd.social.crush.utils.ResourceUtils;
import com.nd.social.crush.ErrorMessages;
import com.nd.social.crush.model.CrushManager;
import com.nd.social.crush.model.DataCallback;
import com.nd.social.crush.model.PortraitRepository;
import com.nd.social.crush.model.entity.MemberInfo;
import com.nd.social.crush.module.org.view.IMemberItemView;
import com.nd.social.crush.sdk.bean.CrushResult;

/**
 * 成员Item的P
 */
public class MemberItemPresenter extends BasePresenter2 {

    private PortraitRepository photoRepository;
    private CrushManager crushRepository;

    private MemberInfo member;
    private IMemberItemView view;

    public MemberItemPresenter(IMemberItemView view) {
        this.view = view;

        photoRepository = PortraitRepository.getInstance();
        crushRepository = CrushManager.getInstance();
    }



    /**
     * Must run before crush, which reads the stored member. When the uid equals
     * MemberInfo.INVALID_UID, no portrait is requested.
     */
    public void bind(MemberInfo member){
        this.member = member;
        long uid = this.member.getUid();
        if (uid!=MemberInfo.INVALID_UID){
            loadPhoto(uid);
        }

    }

    private void loadPhoto(final long uid) {
        photoRepository.getSmallPortraitUrlAsync(uid, new DataCallback<String>(){

            @Override
            public void onPhotoLoaded(boolean isSuccess, String data, Exception exception) {
                // Comparing against the member's current uid drops stale replies: if a recycled
                // cell was rebound from uid 7 to uid 9 before the URL for 7 arrived, the test
                // fails and nothing is shown.
                if (isSuccess && !TextUtils.isEmpty(data) && member.getUid() == uid){
                    view.setPhotoUrl(uid, data);
                }
            }
        });
    }

    public void crush() {
        view.showProgress(ResourceUtils.getString(R.string.crush_doing_crush));
        // Held in a final local so the reply marks the member that was crushed, even if bind swaps
        // in another member first.
        final MemberInfo crushedMember = member;
        crushRepository.crushAsync(crushedMember.getUid(), new DataCallback<CrushResult>(){

            @Override
            public void onPhotoLoaded(boolean isSuccess, CrushResult crushResult, Exception exception) {
                view.hideProgress();
                // The branches are checked in this order, so a limited result gets the limit
                // message whatever its other flags say. A non-null result that matches none of the
                // four branches shows no message.
                if (isSuccess && crushResult!=null){
                    if (crushResult.isCrushLimited()){
                        view.showMsg(ResourceUtils.getString(R.string.crush_count_already_been_limited));
                    }else if (crushResult.isCrushedBefore()){
                        view.showMsg(ResourceUtils.getString(R.string.crush_you_have_been_crush_other));
                    }else if (crushResult.getCode() == CrushResult.FAIL_CODE_CANNOT_CRUSH_ITSELF) {
                        view.showMsg(ResourceUtils.getString(R.string.crush_can_not_crush_itself));
                    }else if (crushResult.isSuccess()){
                        view.showMsg(ResourceUtils.getString(R.string.crush_you_have_been_success_crush_other));
                        crushedMember.setCrushed(true);
                        view.updateCrushStatus();
                    }
                }else{
                    view.showMsg(ErrorMessages.getErrorMessage(exception));
                }
            }
        });
    }
}
