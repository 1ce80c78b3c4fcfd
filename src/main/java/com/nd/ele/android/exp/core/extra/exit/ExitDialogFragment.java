/*
 * Confirms leaving an exam with an alert whose message is the text passed to showDialog.
 * showDialog packs the problem context, config and message into the arguments, and onCreateDialog
 * reads them back each time the dialog is built. Continue only dismisses. Exit runs
 * submitAnswerInAll on the io scheduler and finishes the activity on the ui scheduler whether that
 * succeeds or fails.
 */
package com.nd.ele.android.exp.core.extra.exit;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.core.data.manager.ExpAnswerRestoreManager;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import rx.functions.Action1;

/**
 * Asks before leaving an exam; leaving uploads the answers not uploaded yet, then closes.
 */
public class ExitDialogFragment extends DialogFragment {

    public static final String TAG = "ExitDialogFragment";
    private static final String ARG_PROBLEM_CONTEXT = "problem_context";
    private static final String ARG_EXP_CORE_CONFIG = "exp_core_config";
    private static final String ARG_CONTENT = "content";

    private ProblemContext mProblemContext;
    private ExpCoreConfig mExpCoreConfig;
    private String mContent;

    public static void showDialog(FragmentManager fm, ProblemContext problemContext, ExpCoreConfig expCoreConfig,
                                  String content) {
        ExitDialogFragment fragment = new ExitDialogFragment();
        // Kept as arguments, so a dialog that the system recreates, e.g. on rotation, has them too.
        Bundle args = new Bundle();
        args.putSerializable(ARG_PROBLEM_CONTEXT, problemContext);
        args.putSerializable(ARG_EXP_CORE_CONFIG, expCoreConfig);
        args.putString(ARG_CONTENT, content);
        fragment.setArguments(args);
        fragment.show(fm, TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Both objects are read back with casts, so ProblemContext and ExpCoreConfig must be the
        // Serializable types stored by showDialog.
        mProblemContext = (ProblemContext) getArguments().getSerializable(ARG_PROBLEM_CONTEXT);
        mExpCoreConfig = (ExpCoreConfig) getArguments().getSerializable(ARG_EXP_CORE_CONFIG);
        mContent = getArguments().getString(ARG_CONTENT);
        return new AlertDialog.Builder(getActivity())
                .setMessage(mContent)
                .setNegativeButton(R.string.ele_exp_core_continue_answer, null)
                .setPositiveButton(R.string.ele_exp_core_exit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Captured before the upload starts, because after the dialog is dismissed
                        // the fragment may be detached and getActivity could return null when the
                        // result arrives.
                        final FragmentActivity activity = getActivity();
                        // The last argument is false here, whereas PaperPlayerFragment passes true
                        // before submitting the paper.
                        ExpAnswerRestoreManager.submitAnswerInAll(mProblemContext, mExpCoreConfig, false)
                                .subscribeOn(SchedulerProvider.getInstance().io())
                                .observeOn(SchedulerProvider.getInstance().ui())
                                .subscribe(new Action1<Boolean>() {
                                    @Override
                                    public void call(Boolean saved) {
                                        activity.finish();
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        // Failure still finishes the activity, so the user leaves
                                        // even when the upload does not complete.
                                        activity.finish();
                                    }
                                });
                    }
                })
                .create();
    }
}
