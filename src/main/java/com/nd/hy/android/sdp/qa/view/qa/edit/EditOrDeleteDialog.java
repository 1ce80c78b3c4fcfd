/*
 * Offers two actions on the user's own reply, whose EditReplyVo comes in the arguments under
 * "edit_reply_vo". Edit closes this dialog and opens CreateAndEditReplyDialogFragment in edit mode
 * for the same reply. Delete calls deleteReply with the reply id on the io scheduler, then on the
 * main thread either posts "delete_reply_success" with the EditReplyVo on the EventBus and
 * dismisses, or shows the error text and stays open. The delete subscription is kept in a field
 * and released in onDestroy.
 */
package com.nd.hy.android.sdp.qa.view.qa.edit;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.sdp.qa.R;
import com.nd.hy.android.sdp.qa.service.DataLayer;
import com.nd.hy.android.sdp.qa.view.model.EditReplyVo;
import com.nd.hy.android.sdp.qa.view.qa.CreateAndEditReplyDialogFragment;
import com.nd.hy.android.sdp.qa.view.utils.ViewUtil;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The choice on one of the user's replies: edit it (in the reply dialog) or delete it; once the
 * server has deleted it, "delete_reply_success" is posted on the bus with the reply.
 */
public class EditOrDeleteDialog extends DialogFragment {

    /**
     * Released in onDestroy rather than onDestroyView, so a delete still running keeps its
     * callbacks until the fragment itself is destroyed.
     */
    private Subscription mDeleteSubscription;

    @Override
    public void onDestroy() {
        if (mDeleteSubscription != null) {
            mDeleteSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * The key is the one CreateAndEditReplyDialogFragment reads for edit mode, so the same
     * EditReplyVo is passed on unchanged when the user picks edit.
     */
    public static EditOrDeleteDialog newInstance(EditReplyVo editReplyVo) {
        EditOrDeleteDialog dialog = new EditOrDeleteDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("edit_reply_vo", editReplyVo);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ele_qa_dialog_edit_or_delete, container, false);
        final EditReplyVo editReplyVo = (EditReplyVo) getArguments().getSerializable("edit_reply_vo");
        view.findViewById(R.id.ele_qa_tv_edit_reply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The manager is taken before dismiss, so the edit dialog is shown on the manager
                // this dialog was in.
                FragmentManager manager = getFragmentManager();
                dismiss();
                // safeShowDialogFragment first runs pending transactions, which carries out the
                // dismiss above. It then builds the edit dialog only when nothing is shown under
                // CreateAndEditReplyDialogFragment.TAG.
                ViewUtil.safeShowDialogFragment(manager, new ViewUtil.IDialogBuilder<CreateAndEditReplyDialogFragment>() {
                    @Override
                    public CreateAndEditReplyDialogFragment build() {
                        return CreateAndEditReplyDialogFragment.newInstance(editReplyVo);
                    }
                }, CreateAndEditReplyDialogFragment.TAG);
            }
        });
        view.findViewById(R.id.ele_qa_tv_delete_reply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete(editReplyVo);
            }
        });
        return view;
    }

    private void delete(final EditReplyVo editReplyVo) {
        mDeleteSubscription = DataLayer.getInstance().getQaService().deleteReply(editReplyVo.getReplyId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The EditReplyVo travels with the event, so receivers get the reply that
                        // was deleted and not just a signal.
                        EventBus.postEvent("delete_reply_success", editReplyVo);
                        // Allowing state loss lets the dismiss go through even when the response
                        // arrives after the activity has saved its state.
                        dismissAllowingStateLoss();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The error can arrive after the dialog is detached, when there is no
                        // activity to show a toast with.
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
