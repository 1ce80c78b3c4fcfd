/*
 * Routes a reward request to one of the reward channels and returns the outcome to the caller.
 * onCreate reads the RewardInfo extra and filters its comma-separated type list to channels that
 * can run. A single remaining type is launched at once; several types open a RewardPanelDialog so
 * the user can choose. Types "1" and "3" open pages through AppFactory using URLs from buildUrl,
 * and type "2" starts RewardEmoneyActivity. onActivityResult maps the request code back to a type
 * and reads the count: on RESULT_OK it shows a SuccessDialog, which finishes the activity with
 * reward_id, reward_panel and reward_count, and otherwise it finishes at once with the child's
 * result code.
 */
package com.nd.android.playingreward.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import com.nd.android.playingreward.util.AppInstallUtil;
import com.nd.android.playingreward.util.DisplayUtil;
import com.nd.android.playingreward.view.bean.RewardInfo;
import com.nd.android.playingreward.view.bean.RewardPostData;
import com.nd.android.playingreward.view.dialog.RewardPanelDialog;
import com.nd.android.playingreward.view.dialog.SuccessDialog;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import utils.StackManager;

public class RewardActivity extends Activity {
    protected final static String TAG = RewardActivity.class.getCanonicalName();

    /**
     * onActivityResult maps these codes back to the type strings: FLOWER to "1", EMONEY to "2" and
     * GIFT to "3", so the code values do not match the type strings one to one.
     */
    protected static final int ACTIVITY_REQUEST_CODE_FLOWER = 1;
    protected static final int ACTIVITY_REQUEST_CODE_GIFT = 3;
    protected static final int ACTIVITY_REQUEST_CODE_EMONEY = 2;

    protected RewardInfo mRewardInfo;

    public RewardActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static void startActivityForResult(Activity activity, int requestCode, RewardInfo rewardInfo) {
        Intent intent = new Intent(activity, RewardActivity.class);
        intent.putExtra("REWARD_INFO", rewardInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 修正要显示的类型(剔除不存在的应用）
     */
    protected String adjustShowType(String type) {
        // Example: "1,2,3" when only the package checked for "3" is installed gives "2,3". "2" is
        // always kept, unknown values are dropped, and order and duplicates are kept.
        if (TextUtils.isEmpty(type)) {
            return "";
        }

        String[] types = type.split(",");
        if (types.length == 0) {
            return "";
        }

        List<String> newTypes = new ArrayList<String>();

        for (int i = 0; i < types.length; i++) {
            if ("1".equals(types[i]) && AppInstallUtil.isAppInstalled("com.nd.social.flower")) {
                newTypes.add(types[i]);
            } else if ("3".equals(types[i]) && AppInstallUtil.isAppInstalled("com.nd.social.backpack")) {
                newTypes.add(types[i]);
            } else if ("2".equals(types[i])){
                newTypes.add(types[i]);
            }
        }

        // Joins the kept types with commas and adds no trailing comma, so an input where nothing
        // is kept gives an empty string.
        StringBuffer value = new StringBuffer();
        for (int i = 0; i < newTypes.size(); i++) {
            value.append(newTypes.get(i));
            if (i != newTypes.size() - 1) {
                value.append(",");
            }
        }

        return value.toString();
    }

    /**
     * Only types "1" and "3" build a URL; any other type returns an empty string. The recipient id
     * is appended as is, while extend and nickname are URI-encoded, and only type "1" adds the
     * nickname.
     */
    protected String buildUrl(String type) {
        StringBuffer urlBuffer = new StringBuffer();
        RewardPostData postData;
        switch (type){
            case "1":
                urlBuffer.append("cmp://com.nd.social.flower/sendFlower?uid=");
                postData = new RewardPostData(mRewardInfo.getBizType(), mRewardInfo.getId(), mRewardInfo.getSummary());
                urlBuffer.append(mRewardInfo.getRecvUserId())
                        .append("&extend=")
                        .append(Uri.encode(getRewardPostJson(postData)))
                        .append("&showSuccessTip=false");
                if (!TextUtils.isEmpty(mRewardInfo.getRecvUserName())){
                    urlBuffer.append("&nickname=").append(Uri.encode(mRewardInfo.getRecvUserName()));
                }

                break;

            case "3":
                urlBuffer.append("cmp://com.nd.social.backpack/myPack?uid=");
                postData = new RewardPostData(mRewardInfo.getBizType(), mRewardInfo.getId(), mRewardInfo.getSummary());
                urlBuffer.append(mRewardInfo.getRecvUserId())
                        .append("&extend=")
                        .append(Uri.encode(getRewardPostJson(postData)))
                        .append("&showSuccessTip=false");
                break;
        }

        return urlBuffer.toString();
    }

    /**
     * Result extras always include the reward id; type and count may be empty strings.
     */
    protected void finish(int status, final String rewardType, final String rewardCount) {
        Intent intent = new Intent();
        intent.putExtra("reward_id", mRewardInfo.getId());
        intent.putExtra("reward_panel", rewardType);
        intent.putExtra("reward_count", rewardCount);
        setResult(status, intent);
        finish();
    }

    /**
     * Returns an empty string for null data or a failed serialization, which leaves the extend
     * parameter empty in the URL.
     */
    protected String getRewardPostJson(RewardPostData postData) {
        String json = "";
        try {
            if (postData != null) {
                json = JsonUtils.obj2json(postData);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return json;
    }

    protected void goPageForResult(Activity activity, PageUri pageUri, int requestCode){
        AppFactory.instance().goPageForResult(pageUri, new PageResultCallback(this, requestCode, activity));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String rewardType = "";
        // An unknown request code leaves rewardType empty.
        if (ACTIVITY_REQUEST_CODE_FLOWER == requestCode) {
            rewardType = "1";
        } else if (ACTIVITY_REQUEST_CODE_EMONEY == requestCode) {
            rewardType = "2";
        } else if (ACTIVITY_REQUEST_CODE_GIFT == requestCode){
            rewardType = "3";
        }

        String rewardCount = "";
        // The count is read only for flower (int "flowercount") and e-money (long "count", which
        // RewardEmoneyActivity writes from its amount). The gift type always reports an empty
        // count.
        if (data != null) {
            if (ACTIVITY_REQUEST_CODE_FLOWER == requestCode) {
                rewardCount = String.valueOf(data.getIntExtra("flowercount", 0));
            } else if (ACTIVITY_REQUEST_CODE_EMONEY == requestCode) {
                rewardCount = String.valueOf(data.getLongExtra("count", 0));
            }
        }

        // Only the three known request codes with RESULT_OK show the success dialog; any other
        // result, such as a cancel, passes the child's result code straight back to the caller.
        if ((ACTIVITY_REQUEST_CODE_EMONEY == requestCode || ACTIVITY_REQUEST_CODE_FLOWER == requestCode || ACTIVITY_REQUEST_CODE_GIFT == requestCode) && resultCode == Activity.RESULT_OK) {
            showSuccessDlg(rewardType, rewardCount);
        } else {
            finish(resultCode, rewardType, rewardCount);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRewardInfo = (RewardInfo) getIntent().getSerializableExtra("REWARD_INFO");
        // Without RewardInfo the activity closes before it is registered with StackManager and
        // sets no result of its own.
        if (mRewardInfo == null) {
            Logger.e(TAG, "REWARD_INFO is null");
            finish();
            return;
        }

        StackManager.putFragmentActivity(this);

        mRewardInfo.setType(adjustShowType(mRewardInfo.getType()));
        if (TextUtils.isEmpty(mRewardInfo.getType())) {
            Logger.e(TAG, " valid type is empty");
            finish();
        } else if (!mRewardInfo.getType().contains(",")){ //打赏只有一种方式
            startToReward(mRewardInfo.getType(), mRewardInfo);
        } else {
            showRewardPanel();  //有多种打赏方式
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        StackManager.pullFragmentActivity(this);
    }

    protected void showRewardPanel() {
        RewardPanelDialog panelDialog = new RewardPanelDialog(this, mRewardInfo);
        panelDialog.setRewardListener(new RewardPanelListener(this));
        panelDialog.show();
    }

    protected void showSuccessDlg(final String rewardType, final String rewardCount) {
        SuccessDialog successDialog = new SuccessDialog(RewardActivity.this, mRewardInfo);
        successDialog.setSuccessDialogListener(new RewardFinishCallback(this, rewardType, rewardCount));
        successDialog.show();

        // 设置宽度
        WindowManager.LayoutParams params = successDialog.getWindow().getAttributes();
        params.width = DisplayUtil.dip2px(this, 275f);
        successDialog.getWindow().setAttributes(params);
    }

    protected void startToReward(String rewardType, RewardInfo rewardInfo) {
        // When this activity is embedded in a parent, the parent launches the reward page.
        Activity context = this;
        if (getParent() != null) {
            context = getParent();
        }

        switch (rewardType) {
            case "1":
                PageUri uri = new PageUri(buildUrl(rewardType));
                goPageForResult(context, uri, ACTIVITY_REQUEST_CODE_FLOWER);
                break;

            case "2":
                RewardEmoneyActivity.startActivityForResult(context, ACTIVITY_REQUEST_CODE_EMONEY, rewardInfo);
                break;

            case "3":
                PageUri giftUri = new PageUri(buildUrl(rewardType));
                goPageForResult(context, giftUri, ACTIVITY_REQUEST_CODE_GIFT);
                break;

            // Other types start nothing.
            default:
                break;
        }
    }

}
