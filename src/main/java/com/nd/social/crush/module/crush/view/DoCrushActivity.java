/*
 * Has no interaction of its own: onAfterCreate starts the crush at once through DoCrushPresenter,
 * which reports back through IDoCrushView. setResult(CrushResult) turns the answer into a toast
 * and an activity result, then closes the screen.
 */
package com.nd.social.crush.module.crush.view;

import android.content.Intent;
import android.os.Bundle;

import com.nd.social.crush.R;
import com.nd.social.crush.base.BaseCrushActivity;
import com.nd.social.crush.module.crush.presenter.DoCrushPresenter;
import com.nd.social.crush.sdk.bean.CrushResult;
import com.nd.social.crush.utils.DialogHelper;
import com.nd.social.crush.utils.ResourceUtils;
import com.nd.social.crush.utils.ToastUtils2;
import com.nd.social.crush.widget.dialog.GeneralLoadDialog;

/**
 * Crushes the user of the "userId" extra and returns: RESULT_OK with "success", "mutual" and
 * "code" when the service answered, RESULT_CANCELED when the crush could not be sent.
 */
public class DoCrushActivity extends BaseCrushActivity implements IDoCrushView {

    private DoCrushPresenter mPresenter;
    private GeneralLoadDialog mDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.crush_do_activity;
    }

    @Override
    protected void onAfterCreate(Bundle savedInstanceState) {
        initTitleView(getString(R.string.crush_to_crush_other_people));
        mDialog = new GeneralLoadDialog.Builder().build(this);
        mPresenter = new DoCrushPresenter(this);
        // A missing "userId" extra gives -1, which is passed on unchanged.
        mPresenter.doCrush(getIntent().getLongExtra("userId", -1L));
    }

    @Override
    protected void onDestroy() {
        DialogHelper.dismissDialog(mDialog);
        mPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showProgress() {
        mDialog.show(getString(R.string.crush_doing_crush));
    }

    @Override
    public void hideProgress() {
        mDialog.dismiss();
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils2.showToastMessage(this, msg);
    }

    @Override
    public void setResult(CrushResult result) {
        // Calls with an int go to Activity.setResult(int), not back to this method. The null case
        // shows no toast here.
        if (result == null) {
            setResult(RESULT_CANCELED);
        } else {
            int msg;
            // Checks run in this order: limit, crushed before, code 1001, then success or general
            // failure. Example: a result that is both limited and crushed-before shows only the
            // limit text.
            if (result.isCrushLimited()) {
                msg = R.string.crush_count_already_been_limited;
            } else if (result.isCrushedBefore()) {
                msg = R.string.crush_you_have_been_crush_other;
            } else if (result.getCode() == CrushResult.FAIL_CODE_CANNOT_CRUSH_ITSELF) {
                msg = R.string.crush_can_not_crush_itself;
            } else {
                msg = result.isSuccess() ? R.string.crush_you_have_been_success_crush_other : R.string.crush_request_fail;
            }
            ToastUtils2.showToastMessage(this, ResourceUtils.getString(msg));
            // RESULT_OK only means the service answered; the caller reads "success" to learn
            // whether the crush was made.
            setResult(RESULT_OK, new Intent().putExtra("success", result.isSuccess())
                    .putExtra("mutual", result.isMutual()).putExtra("code", result.getCode()));
        }
        // The screen finishes in both branches.
        finish();
    }
}
