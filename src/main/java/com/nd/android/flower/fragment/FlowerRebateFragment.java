/*
 * Shows one tab of flower senders in a three-column staggered grid. The parent builds it with
 * newInstance, and onCreate reads the tab and the tip flag back from those arguments to set up the
 * adapter. Each time the view is created, refreshData asks the backpack for the tab's list and
 * hands it to the adapter. The parent then reads counts and builds the send request through the
 * adapter, and pushes changed daily limits in through the two change callbacks.
 */
package com.nd.android.flower.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.backpacksystem.sdk.bean.SendFlowerData;
import com.nd.android.backpacksystem.sdk.bean.SendFlowerPostData;
import com.nd.android.backpacksystem.sdk.service.BackpackService;
import com.nd.android.flower.R;
import com.nd.android.flower.adapter.FlowerRebateAdapter;
import com.nd.android.flower.handler.FlowerHandler;
import com.nd.android.flower.helper.FlowerRebateHelper;
import com.nd.android.flower.util.ToastUtil;
import com.nd.smartcan.frame.command.CommandCallback;
import com.nd.smartcan.frame.command.RequestCommand;

import java.util.List;

/**
 * One rebate tab: the people who sent the user flowers in the tab's range (0: today, 1:
 * yesterday, 2: the last seven days), three to a row, at most the first 100 counted.
 */
public class FlowerRebateFragment extends Fragment {

    /**
     * This is both the page size asked of the backpack (from offset 0) and the cap applied in
     * getPeopleAmount.
     */
    private static final int MAX_PEOPLE = 100;

    private int tab;
    private FlowerRebateAdapter adapter;

    /**
     * onCreate reads "tab" and "showTip" from the arguments, so the fragment has to be made here
     * and not with its bare constructor.
     */
    public static FlowerRebateFragment newInstance(int tab, boolean showTip) {
        FlowerRebateFragment fragment = new FlowerRebateFragment();
        Bundle args = new Bundle();
        args.putInt("tab", tab);
        args.putBoolean("showTip", showTip);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tab = getArguments().getInt("tab");
        // The adapter starts with no data until refreshData's reply arrives.
        adapter = new FlowerRebateAdapter(getActivity(), null);
        adapter.setShowTip(getArguments().getBoolean("showTip"));
        adapter.setOnTipClickListener(new FlowerRebateAdapter.OnTipClickListener() {
            @Override
            public void onTipClick() {
                // The tip shows the two stored daily limits; each reads -1 until
                // FlowerRebateHelper.registerListener has stored a value.
                ToastUtil.showToast(getActivity(), getString(R.string.flower_rebate_limit_tip,
                        FlowerHandler.getIntValue(getActivity(), FlowerRebateHelper.KEY_DAY_RECEIVE),
                        FlowerHandler.getIntValue(getActivity(), FlowerRebateHelper.KEY_DAY_RECEIVE_BIRTH)));
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root view must be a RecyclerView, because the inflated view is cast to one.
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.flower_rebate_fragment, container, false);
        list.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        list.setAdapter(adapter);
        // The list is read again each time the view is made again, for example when the pager
        // rebuilds this page.
        refreshData();
        return list;
    }

    /**
     * Reads the tab's flowers again.
     */
    public void refreshData() {
        new RequestCommand<List<SendFlowerData>>() {
            @Override
            public List<SendFlowerData> execute() throws Exception {
                // Each sender's birthday state is replaced with the one FlowerHandler kept for
                // that sender, if it kept one, so a state set earlier survives the reload.
                List<SendFlowerData> data = BackpackService.getReceivedFlowers(tab, 0, MAX_PEOPLE);
                for (SendFlowerData item : data) {
                    FlowerHandler.applyDbFlowerData(item);
                }
                return data;
            }
        }.post(new CommandCallback<List<SendFlowerData>>() {
            @Override
            public void onSuccess(List<SendFlowerData> result) {
                // No isAdded check is made here because the adapter update does not use the
                // activity.
                adapter.setData(result);
            }

            @Override
            public void onFail(Exception e) {
                // getActivity is null once the fragment is detached, for example when the user
                // leaves before the reply, so the toast is skipped then.
                if (isAdded()) {
                    ToastUtil.showToast(getActivity(), R.string.flower_network_error);
                }
            }
        });
    }

    public int getPeopleAmount() {
        // Example: 130 senders in the adapter gives 100.
        return Math.min(adapter.getDataCount(), MAX_PEOPLE);
    }

    /**
     * The flowers that sending each person back what they sent takes, capped by the daily limits.
     */
    public int getRequiredFlowerAmount() {
        return adapter.getTotalFlowerAmount();
    }

    public SendFlowerPostData buildSendFlowerData(int flowerAmount) {
        return adapter.buildPostData(flowerAmount);
    }

    /**
     * A page not made yet reads the stored limit when it is.
     */
    public void onDayReceiveFlowerChanged(int dayReceiveFlower) {
        // adapter is null before onCreate. notifyDataSetChanged redraws every cell so each one
        // uses the new limit.
        if (adapter != null) {
            adapter.setDayReceiveCount(dayReceiveFlower);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Works like onDayReceiveFlowerChanged, but for the birthday limit.
     */
    public void onBirthFlowerChanged(int dayReceiveFlowerBirth) {
        if (adapter != null) {
            adapter.setDayReceiveCountBirth(dayReceiveFlowerBirth);
            adapter.notifyDataSetChanged();
        }
    }
}
