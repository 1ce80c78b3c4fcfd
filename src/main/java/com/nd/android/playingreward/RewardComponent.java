package com.nd.android.playingreward;

import android.content.Context;
import android.content.Intent;

import com.nd.android.playingreward.view.activity.RewardActivity;
import com.nd.android.playingreward.view.bean.RewardInfo;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.social.trade.sdk.trade.TradeManager;

import java.util.Map;

/**
 * The reward component: sets up the trade SDK with trade_url, and serves the page "reward"
 * (params id, biz_type, summary, uid and nickname of the receiver, type: the reward types, e.g.
 * "1,2,3") opening RewardActivity; through goPageForResult the caller gets reward_id,
 * reward_panel and reward_count.
 */
public class RewardComponent extends ComponentBase {

    @Override
    public void onInit() {
        TradeManager.init(AppFactory.instance().getConfigManager().getServiceBean(getId()).getProperty("trade_url", null));
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        if (pageUri == null || !"reward".equals(pageUri.getPageName())) {
            return null;
        }
        PageWrapper wrapper = new PageWrapper(RewardActivity.class.getName(), pageUri);
        wrapper.setIntent(new Intent(context, RewardActivity.class).putExtra("REWARD_INFO", rewardInfo(pageUri)));
        return wrapper;
    }

    private static RewardInfo rewardInfo(PageUri pageUri) {
        Map<String, String> param = pageUri.getParamHaveURLDecoder();
        RewardInfo info = new RewardInfo();
        if (param != null) {
            info.setId(param.get("id"));
            info.setBizType(param.get("biz_type"));
            info.setSummary(param.get("summary"));
            info.setRecvUserId(param.get("uid"));
            info.setRecvUserName(param.get("nickname"));
            info.setType(param.get("type"));
        }
        return info;
    }
}
