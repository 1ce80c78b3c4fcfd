/*
 * Shows three tabbed lists of people that the user can give flowers back to, and sends those
 * flowers from the page in view. The balance lives in FlowerRebateHelper, where a negative value
 * means it has not been fetched yet. One button opens MulFlowerSendActivity so the user can pick a
 * count, which comes back through onActivityResult into sendRebateFlower. The other button runs
 * checkRebateCondition, which may fetch the balance first and then re-enter itself. isSending
 * allows only one request at a time, and pendingFlowerAmount and pendingTabPosition keep what the
 * retry dialog needs after a failure.
 */
package com.nd.android.flower.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.nd.android.backpacksystem.sdk.bean.SendFlowerPostData;
import com.nd.android.backpacksystem.sdk.util.ConstDefine;
import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.EventReceiver;
import com.nd.android.flower.R;
import com.nd.android.flower.adapter.FlowerRebatePagerAdapter;
import com.nd.android.flower.helper.FlowerRebateHelper;
import com.nd.android.flower.util.EventRegistry;
import com.nd.android.flower.util.NetworkUtil;
import com.nd.android.flower.util.ToastUtil;
import com.nd.android.flower.fragment.FlowerRebateFragment;
import com.nd.commonResource.activity.SocialBaseCompatActivity;
import com.nd.ent.dialog.DialogParam;
import com.nd.ent.dialog.GeneralDialogFragment;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 鲜花回赠页面。
 */
public class FlowerRebateActivity extends SocialBaseCompatActivity implements FlowerRebateHelper.FlowerRebateListener {

    /**
     * 展示3个tab的fragment
     */
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * 显示TAB标题的数据
     */
    private String[] tabTitles;
    /**
     * 鲜花类型
     */
    private int itemType;
    /**
     * tablayout
     */
    private TabLayout tabLayout;
    /**
     * viewpager
     */
    private ViewPager viewPager;
    /**
     * 是否正在发送鲜花
     */
    private boolean isSending;
    /**
     * 记录需要发送的鲜花数量，用于失败后重试
     */
    private int pendingFlowerAmount;
    /**
     * 记录回赠的TAB处于的位置
     */
    private int pendingTabPosition = -1;
    /**
     * 是否进行过回赠
     */
    private boolean hasSentFlower;

    /**
     * 接收到发送鲜花成功的消息
     */
    private final EventReceiver<Map<String, Object>> flowerEventReceiver = new EventReceiver<Map<String, Object>>() {
        @Override
        public void onEvent(String id, Map<String, Object> data) {
            // Only the send-success event is handled, and its count is read from the
            // "successSendFlowerAmount" entry of the payload.
            if (FlowerRebateHelper.EVENT_SEND_FLOWER_SUCCESS.equals(id)) {
                if (data != null && data.containsKey("successSendFlowerAmount")) {

                    int sendFlowerAmount = (int) data.get("successSendFlowerAmount");
                    // A zero count leaves the stored balance unchanged, so there is nothing to
                    // subtract.
                    if (sendFlowerAmount == 0) {
                        return;
                    }
                    /**
                     * 回赠过的情况下，减去通知过来的鲜花数量
                     */
                    if (hasSentFlower) {
                        // hasSentFlower is only set inside sendRebateFlower, so events that arrive
                        // before this screen has sent anything leave the balance alone; for
                        // example, a stored 10 and a reported 3 leave 7.
                        FlowerRebateHelper.setFlowerAmount(FlowerRebateActivity.this, FlowerRebateHelper.getFlowerAmount(FlowerRebateActivity.this) - (int) data.get("successSendFlowerAmount"));
                    }
                }
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flower_rebate_activity);
        // initViews must run first because it assigns viewPager and tabLayout, which the adapter
        // setup below dereferences.
        initViews();
        EventRegistry.getInstance().register(this);
        tabTitles = getResources().getStringArray(R.array.flower_rebate_flower_tab_title);
        // The list order must match page order: getCurrentFragment indexes this list by the
        // ViewPager position, and only the third page is built with the true flag.
        fragments.add(FlowerRebateFragment.newInstance(0, false));
        fragments.add(FlowerRebateFragment.newInstance(1, false));
        fragments.add(FlowerRebateFragment.newInstance(2, true));
        FlowerRebatePagerAdapter pagerAdapter = new FlowerRebatePagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from the adapter, so the titles can only be applied
        // afterwards.
        tabLayout.setupWithViewPager(viewPager);
        updateTabTitles();
        FlowerRebateHelper.registerListener(this, this);
        // itemType has to be read before the fetch below, because fetchFlowerAmount is called with
        // it.
        itemType = ConstDefine.getFlowerItemTypeFromLocal(this);
        requestFlowerAmount(false);
        EventBus.registerReceiver(flowerEventReceiver);
    }

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.vp_flower_rebate);
        // With three pages, a limit of two keeps every page alive, so the fragments in the list
        // stay the live instances that later receive refresh and change calls.
        viewPager.setOffscreenPageLimit(2);


        TextView tvSendToThem = (TextView) findViewById(R.id.tv_send_to_them);
        tvSendToThem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FlowerRebateFragment fragment = getCurrentFragment();
                if (fragment != null) {
                    int peopleAmount = fragment.getPeopleAmount();
                    // With no people selected the click does nothing; otherwise the balance test
                    // below amounts to balance < peopleAmount, e.g. balance 5 with 8 people shows
                    // the toast, while balance 8 with 8 people opens the picker.
                    if (peopleAmount != 0) {
                        //如果没有鲜花余额，或者鲜花不够赠送人数，提示鲜花不足
                        if (FlowerRebateHelper.getFlowerAmount(FlowerRebateActivity.this) <= 0
                                || (FlowerRebateHelper.getFlowerAmount(FlowerRebateActivity.this) > 0
                                && FlowerRebateHelper.getFlowerAmount(FlowerRebateActivity.this) < peopleAmount)) {
                            ToastUtil.showToast(FlowerRebateActivity.this, R.string.flower_not_enough_flower);
                        } else {
                            // Request code 1001 is matched in onActivityResult, which sends the
                            // count the picker returns.
                            Intent intent = new Intent(FlowerRebateActivity.this, MulFlowerSendActivity.class);
                            intent.putExtra("people_amount", peopleAmount);
                            intent.putExtra("flower_count", FlowerRebateHelper.getFlowerAmount(FlowerRebateActivity.this));
                            intent.putExtra("item_type", itemType);
                            startActivityForResult(intent, 1001);
                        }
                    }
                }
            }
        });

        TextView tvEquivalentRebate = (TextView) findViewById(R.id.tv_equivalent_rebate);
        tvEquivalentRebate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkRebateCondition();
            }
        });

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.flower_rebate_flower);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.flower_rebate_tab_text_color), ContextCompat.getColor(this, R.color.flower_rebate_tab_select_text_color));
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.flower_rebate_tab_indicator_color));
        tabLayout.setSelectedTabIndicatorHeight(getResources().getDimensionPixelOffset(R.dimen.flower_rebate_tab_indicator_height));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Passing false to setCurrentItem switches pages without the scroll animation.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * 获取当前的fragment
     *
     * @return 当前的fragment，没有fragment时为null
     */
    private FlowerRebateFragment getCurrentFragment() {
        // Returns null only when the list is empty; the cast relies on every page being a
        // FlowerRebateFragment.
        FlowerRebateFragment result = null;
        if (!fragments.isEmpty()) {
            int position = viewPager.getCurrentItem();
            result = (FlowerRebateFragment) fragments.get(position);
        }
        return result;
    }

    /**
     * 更新tab标题
     */
    private void updateTabTitles() {
        // tabTitles is indexed by tab position, so the string array needs at least as many entries
        // as there are tabs.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setText(tabTitles[i]);
            }
        }
    }

    /**
     * 请求鲜花数量
     *
     * @param isNeedEquivalentRebate 获取数量后是否继续检查回赠条件
     */
    private void requestFlowerAmount(final boolean isNeedEquivalentRebate) {
        FlowerRebateHelper.fetchFlowerAmount(this, itemType, new FlowerRebateHelper.FlowerAmountListener() {
            @Override
            public void onResult(int pAmount, DaoException pException) {
                // A returned amount of -1 marks a failed fetch: the exception is ignored and
                // nothing is stored or retried.
                if (-1 != pAmount) {
                    FlowerRebateHelper.setFlowerAmount(FlowerRebateActivity.this, pAmount);
                    if (isNeedEquivalentRebate) {
                        // When the fetch was started by checkRebateCondition, this re-runs the
                        // check now that a balance is stored.
                        checkRebateCondition();
                    }
                }
            }
        });
    }

    /**
     * 检查是否具备相同鲜花回赠条件，在具备条件的前提下进行回贈
     */
    private void checkRebateCondition() {
        FlowerRebateFragment fragment = getCurrentFragment();
        if (fragment != null) {
            int peopleAmount = fragment.getPeopleAmount();
            if (peopleAmount != 0) {
                //鲜花数量未同步时，先从服务器获取
                if (FlowerRebateHelper.getFlowerAmount(this) < 0) {
                    requestFlowerAmount(true);
                } else {
                    int requiredFlowerAmount = fragment.getRequiredFlowerAmount();
                    // Compares against what the current tab needs; for example, a balance of 4
                    // with 6 required shows the not-enough toast.
                    if (FlowerRebateHelper.getFlowerAmount(this) < requiredFlowerAmount) {
                        ToastUtil.showToast(FlowerRebateActivity.this, R.string.flower_not_enough_flower);
                    } else {
                        rebateIfHasFlower();
                    }
                }
            }
        }
    }

    /**
     * 如果用户有花，则进行回贈
     */
    private void rebateIfHasFlower() {
        // A zero balance, which passes the check above only when the requirement is also zero,
        // stops here without any message.
        if (FlowerRebateHelper.getFlowerAmount(this) > 0) {
            // The equivalent-rebate path passes 0 and leaves the count to the fragment's
            // buildSendFlowerData; the success toast reads the actual count from the built data.
            sendRebateFlower(0);
        }
    }

    /**
     * 发送回贈鲜花
     *
     * @param pFlowerAmount  要回赠的鲜花数量
     */
    private void sendRebateFlower(int pFlowerAmount) {
        // The network check comes before the isSending guard, so an offline tap never sets the
        // in-flight flag.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtil.showToast(this, R.string.flower_network_error);
            return;
        }
        // Only one send runs at a time; a second tap during a request is logged and dropped.
        if (isSending) {
            Logger.e("FlowerRebateActivity", "正在进行鲜花回赠操作");
            return;
        }
        if (!hasSentFlower) {
            // The flag is set before the request and is never cleared, so even a failed attempt
            // makes later success events reduce the stored balance.
            hasSentFlower = true;
        }
        isSending = true;
        // Kept so that the retry button can resend the same count.
        pendingFlowerAmount = pFlowerAmount;
        final FlowerRebateFragment fragment = getCurrentFragment();
        // Records the tab the send started from; showSendErrorDialog compares it with the current
        // tab.
        pendingTabPosition = viewPager.getCurrentItem();
        if (fragment != null) {
            final SendFlowerPostData sendFlowerPostData = fragment.buildSendFlowerData(pFlowerAmount);
            if (sendFlowerPostData != null) {
                FlowerRebateHelper.sendFlower(this, itemType, sendFlowerPostData, new FlowerRebateHelper.SendFlowerListener() {
                    @Override
                    public void onSuccess(String pResult) {
                        // Success clears the pending tab, refreshes that page's data and releases
                        // the in-flight flag.
                        pendingTabPosition = -1;
                        fragment.refreshData();
                        isSending = false;
                        ToastUtil.showToast(FlowerRebateActivity.this, String.format(FlowerRebateActivity.this.getString(R.string.flower_send_flower_success), sendFlowerPostData.getRebateFlowerAmount()));
                    }

                    @Override
                    public void onFailure(Throwable pThrowable) {
                        // The flag is cleared before the dialog opens, so that a retry from the
                        // dialog gets past the isSending guard.
                        isSending = false;
                        showSendErrorDialog();
                        Logger.e("FlowerRebateActivity", "回赠鲜花失败:" + pThrowable.getMessage());


                    }
                });
            }
        }
    }

    private void showDialog(DialogFragment pDialogFragment, String pTag) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(pDialogFragment, pTag);
        // commitAllowingStateLoss lets the dialog be added even when the callback arrives after
        // the activity's state has been saved.
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void dismissDialog(String pTag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // If no fragment carries the tag, nothing is committed.
        DialogFragment fragment = (DialogFragment) fragmentManager.findFragmentByTag(pTag);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (fragment != null) {
            fragmentTransaction.remove(fragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * 当发送错误的时候，显示dialog提示用户重试
     */
    private void showSendErrorDialog() {
        // The retry dialog appears only if the user is still on the tab where the send started;
        // otherwise the failure is only logged.
        if (pendingTabPosition == viewPager.getCurrentItem()) {
            DialogParam dialogParam = DialogParam.builder()
                    .setTitle(getString(R.string.flower_send_error_dialog_title))
                    .setMessage(getString(R.string.flower_send_error_dialog_message))
                    .setNegativeText(getString(R.string.flower_send_dialog_cancel))
                    .setPositionText(getString(R.string.flower_send_error_dialog_retry)).build();
            GeneralDialogFragment dialog = GeneralDialogFragment.newInstance(dialogParam);
            dialog.setOnNegativeButtonClickListener(new GeneralDialogFragment.OnNegativeButtonClickListener() {
                @Override
                public void onNegativeButtonClick() {
                    pendingTabPosition = -1;
                    // Cancelling clears the pending tab and drops the retry.
                    dismissDialog("rebate_error_dialog");
                }
            });
            dialog.setOnPositiveButtonClickListener(new GeneralDialogFragment.OnPositiveButtonClickListener() {
                @Override
                public void onPositionButtonClick() {
                    pendingTabPosition = -1;
                    dismissDialog("rebate_error_dialog");
                    // The retry resends the stored count, but sendRebateFlower reads the current
                    // page and position again when it runs.
                    sendRebateFlower(pendingFlowerAmount);
                }
            });
            showDialog(dialog, "rebate_error_dialog");
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker's result is accepted only for request 1001 with RESULT_OK and a
        // "valid_send_flower" extra; a value of -1 is ignored.
        if (Activity.RESULT_OK == resultCode && 1001 == requestCode && data.hasExtra("valid_send_flower")) {
            int validFlowerAmount = data.getIntExtra("valid_send_flower", -1);
            if (-1 != validFlowerAmount) {
                sendRebateFlower(validFlowerAmount);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDayReceiveFlowerChanged(int pDayReceiveFlower) {
        // Daily received-flower changes from the helper listener are passed on to all three pages,
        // not just the visible one.
        for (Fragment fragment : fragments) {
            if (fragment instanceof FlowerRebateFragment) {
                ((FlowerRebateFragment) fragment).onDayReceiveFlowerChanged(pDayReceiveFlower);
            }
        }
    }

    @Override
    public void onBirthFlowerChanged(int pDayReceiveFlowerBirth) {
        // Birthday flower changes reach every page in the same way.
        for (Fragment fragment : fragments) {
            if (fragment instanceof FlowerRebateFragment) {
                ((FlowerRebateFragment) fragment).onBirthFlowerChanged(pDayReceiveFlowerBirth);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The receiver is removed before super.onDestroy so that later send-success events no
        // longer write to the balance from this screen.
        EventBus.unregisterReceiver(flowerEventReceiver);
        super.onDestroy();
    }


}
