/*
 * Shows a list of flower senders in a RecyclerView: a full-width header with a summary tip, one
 * cell per sender, and a full-width footer that callers can expand or collapse. The adapter owns
 * one list of SendFlowerData; setData, appendData and the constructor fill it, and getItemCount,
 * getItemViewType and onBindViewHolder map adapter positions onto it with a one-row offset for the
 * header. The same list feeds the totals and the request built by buildPostData, which look at no
 * more than the first 100 entries and limit each sender's amount by the daily caps. The header and
 * footer holders are kept once created, so the tip text and footer visibility can change without a
 * rebind. Each bound cell starts lookups through FlowerHandler that later fill in the sender's
 * name and department.
 */
package com.nd.android.flower.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.backpacksystem.sdk.bean.FlowerValidCountInfo;
import com.nd.android.backpacksystem.sdk.bean.SendFlowerData;
import com.nd.android.backpacksystem.sdk.bean.SendFlowerPostData;
import com.nd.android.backpacksystem.sdk.util.ConstDefine;
import com.nd.android.flower.R;
import com.nd.android.flower.handler.FlowerHandler;
import com.nd.android.flower.widget.roundedimage.RoundedImageView;
import com.nd.android.mycontact.common.UserHelper;
import com.nd.contentService.ContentServiceAvatarManager;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.content.CsManager;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FlowerRebateAdapter extends RecyclerView.Adapter {

    /**
     * View type codes. ITEM_TYPE_HEADER's value, 1, is also used as the position offset between
     * adapter rows and list indexes.
     */
    private static final int ITEM_TYPE_CONTENT = 0;
    private static final int ITEM_TYPE_HEADER = 1;
    private static final int ITEM_TYPE_FOOTER = 2;

    public interface OnHeadClickListener {
        void onHeadClick(String userId);
    }

    public interface OnTipClickListener {
        void onTipClick();
    }

    private final Context context;
    /**
     * Only the sender entries live here; the header and footer rows are added around them by
     * getItemCount.
     */
    private final List<SendFlowerData> data = new ArrayList<>();
    private boolean showTip;
    /**
     * Set in onCreateViewHolder; null until the header or footer is first created, which is why
     * updateTipText, showFooter and hideFooter check for it.
     */
    private HeaderViewHolder headerHolder;
    private FooterViewHolder footerHolder;
    /**
     * Daily caps on the flowers one sender's gift counts for. -1, or any value of 0 or less, means
     * no cap is applied.
     */
    private int dayReceiveCount = -1;
    private int dayReceiveCountBirth = -1;
    private OnHeadClickListener onHeadClickListener;
    private OnTipClickListener onTipClickListener;

	public FlowerRebateAdapter(Context pContext, List<SendFlowerData> pData) {
        context = pContext;
        // Replace the -1 defaults with the stored caps, so totals computed before any setter call
        // already use them.
        dayReceiveCount = FlowerHandler.getIntValue(context, "day_per_receive_count");
        dayReceiveCountBirth = FlowerHandler.getIntValue(context, "day_per_receive_count_birth");
        if (pData != null) {
            replaceData(pData);
        }
    }

    public void setShowTip(boolean pShowTip) {
        showTip = pShowTip;
    }

    public void setOnHeadClickListener(OnHeadClickListener pOnHeadClickListener) {
        onHeadClickListener = pOnHeadClickListener;
    }

    public void setOnTipClickListener(OnTipClickListener pOnTipClickListener) {
        onTipClickListener = pOnTipClickListener;
    }

    public void showFooter() {
        if (footerHolder != null) {
            footerHolder.show();
        }
    }

    public void hideFooter() {
        if (footerHolder != null) {
            footerHolder.hide();
        }
    }

    public void setDayReceiveCount(int pDayReceiveFlower) {
        dayReceiveCount = pDayReceiveFlower;
    }

    public void setDayReceiveCountBirth(int pDayReceiveFlowerBirth) {
        dayReceiveCountBirth = pDayReceiveFlowerBirth;
    }

    /**
     * A null list clears everything. Otherwise all the old rows (header and footer too) are
     * reported removed and all the new ones inserted. The header text is then refreshed directly,
     * because the header row may not be rebound.
     */
    public void setData(List<SendFlowerData> pData) {
        // A null list empties the adapter, and getItemCount then reports 0 rows, with no header or
        // footer either.
        if (pData == null) {
            data.clear();
            notifyDataSetChanged();
        } else {
	        if (!data.isEmpty()) {
		        int size = data.size();
		        // The old range is size + 2 because it covers the header and footer rows as well
		        // as the entries.
		        notifyItemRangeRemoved(0, size + 2);
	        }
            replaceData(pData);
            // getItemCount includes the header and footer here, or is 0 if the new list is empty.
            notifyItemRangeInserted(0, getItemCount());
        }
        updateTipText();
    }

    private void replaceData(List<SendFlowerData> pData) {
        data.clear();
        data.addAll(pData);
    }

    /**
     * New items go after the existing ones. With 3 items already present, the inserted range
     * starts at position 4 (1 + 3); into no items, the header and footer come in with them.
     */
    public void appendData(List<SendFlowerData> pData) {
        if (pData != null) {
            int preDataIndex = data.size();
            data.addAll(preDataIndex, pData);
            // When the list was empty, the header and footer appear along with the new items, so
            // the whole count is inserted from position 0.
            notifyItemRangeInserted(preDataIndex == 0 ? 0 : ITEM_TYPE_HEADER + preDataIndex, preDataIndex == 0 ? getItemCount() : pData.size());
            updateTipText();
        }
    }

    public int getDataCount() {
        return data.size();
    }

    /**
     * Sums what each sender's gift counts for after the daily caps, over at most the first 100
     * entries. An entry with isBirth 0 is limited by dayReceiveCountBirth and any other by
     * dayReceiveCount. For example, a gift of 50 with a cap of 20 counts as 20, and with a cap of
     * 0 it counts as the full 50.
     */
    public int getTotalFlowerAmount() {
        int receiveFlowerAmount = 0;
        if (data != null && !data.isEmpty()) {
            int flowerAmount;
            final int size = getDataCount() > 100 ? 100 : getDataCount();
            for (int i = 0; i < size; i++) {
                SendFlowerData sendFlowerData = data.get(i);
                flowerAmount = sendFlowerData.getMount();
                if (0 == sendFlowerData.getIsBirth()) {
                    if (dayReceiveCountBirth > 0 && dayReceiveCountBirth < flowerAmount) {
                        flowerAmount = dayReceiveCountBirth; // 每天最多接受XX花,此人本次赠送XX花,最多接受XX花
                    }
                } else if (dayReceiveCount > 0 && dayReceiveCount < flowerAmount) {
                    flowerAmount = dayReceiveCount; // 每天最多接受XX花,此人本次赠送XX花,最多接受XX花
                }
                receiveFlowerAmount += flowerAmount;
            }
        }
        return receiveFlowerAmount;
    }

    /**
     * Sums the gifts as sent, without caps, over the same first 100 entries. The header tip shows
     * this total.
     */
    private int getRawFlowerAmount() {
        int rawFlowerAmount = 0;
        if (data != null && !data.isEmpty()) {
            final int size = getDataCount() > 100 ? 100 : getDataCount();
            for (int i = 0; i < size; i++) {
                SendFlowerData sendFlowerData = data.get(i);
                rawFlowerAmount += sendFlowerData.getMount();
            }
        }
        return rawFlowerAmount;
    }

    /**
     * Returns null when there are no entries. Otherwise it builds one item per entry, up to 100,
     * plus the item total. A positive pRebateFlowerAmount is given to every item, so 3 entries
     * with 5 give a total of 15. Zero or less means each item gets its own capped amount, the same
     * way as in getTotalFlowerAmount.
     */
    public SendFlowerPostData buildPostData(int pRebateFlowerAmount) {
        SendFlowerPostData sendFlowerPostData = null;
        if (data != null && !data.isEmpty()) {
            sendFlowerPostData = new SendFlowerPostData();
            sendFlowerPostData.setPlatFrom("android");

            String language = AppFactory.instance().getAppLanguageType();
            // An empty or "default" app language falls back to the device locale's language code.
            if (TextUtils.isEmpty(language) || "default".equals(language)) {
                language = AppFactory.instance().getApplicationContext().getResources().getConfiguration().locale.getLanguage();
            }
            sendFlowerPostData.setLanguage(language);

            final int size = getDataCount() > 100 ? 100 : getDataCount();
            List<SendFlowerPostData.SendFlowerPostDataItem> list = new ArrayList<>();
            SendFlowerData sendFlowerData;
            SendFlowerPostData.SendFlowerPostDataItem sendFlowerPostDataItem;
            int flowerAmount;
            int rebateFlowerAmount = 0;
            for (int i = 0; i < size; i++) {
                sendFlowerData = data.get(i);
                sendFlowerPostDataItem = new SendFlowerPostData.SendFlowerPostDataItem();
                sendFlowerPostDataItem.setUid(sendFlowerData.getFromUid());
                if (pRebateFlowerAmount <= 0) {
                    flowerAmount = sendFlowerData.getMount();
                    if (0 == sendFlowerData.getIsBirth()) {
                        if (dayReceiveCountBirth > 0 && dayReceiveCountBirth < flowerAmount) {
                            flowerAmount = dayReceiveCountBirth; // 每天最多接受XX花,此人本次赠送XX花,最多接受XX花
                        }
                    } else if (dayReceiveCount > 0 && dayReceiveCount < flowerAmount) {
                        flowerAmount = dayReceiveCount; // 每天最多接受XX花,此人本次赠送XX花,最多接受XX花
                    }
                    rebateFlowerAmount += flowerAmount;
                    sendFlowerPostDataItem.setAmount(flowerAmount);
                } else {
                    rebateFlowerAmount += pRebateFlowerAmount;
                    sendFlowerPostDataItem.setAmount(pRebateFlowerAmount);
                }
                list.add(sendFlowerPostDataItem);
            }
            sendFlowerPostData.setItems(list);
            sendFlowerPostData.setRebateFlowerAmount(rebateFlowerAmount);
        }
        return sendFlowerPostData;
    }

    @Override
    public int getItemViewType(int pPosition) {
        // Position 0 is the header and the last position is the footer. With one entry there are 3
        // rows: header at 0, the entry at 1, footer at 2.
        return pPosition == 0
                ? ITEM_TYPE_HEADER
                : pPosition == getItemCount() - 1 ? ITEM_TYPE_FOOTER : ITEM_TYPE_CONTENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup pViewGroup, int pViewType) {
        View view;
        RecyclerView.ViewHolder viewHolder = null;
        switch (pViewType) {
            case ITEM_TYPE_HEADER:
                view = LayoutInflater.from(pViewGroup.getContext()).inflate(R.layout.flower_rebate_head_view, pViewGroup, false);
                viewHolder = new HeaderViewHolder(view);
                // The created holders are kept so that updateTipText and showFooter/hideFooter can
                // reach them outside of binding.
                headerHolder = (HeaderViewHolder) viewHolder;
                break;
            case ITEM_TYPE_CONTENT:
                view = LayoutInflater.from(pViewGroup.getContext()).inflate(R.layout.flower_rebate_item, pViewGroup, false);
                viewHolder = new ItemViewHolder(view);
                break;
            case ITEM_TYPE_FOOTER:
                view = LayoutInflater.from(pViewGroup.getContext()).inflate(R.layout.flower_rebate_footer_view, pViewGroup, false);
                viewHolder = new FooterViewHolder(view);
                footerHolder = (FooterViewHolder) viewHolder;
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder pViewHolder, int pPosition) {
        int itemViewType = pViewHolder.getItemViewType();
        if (ITEM_TYPE_HEADER == itemViewType) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) pViewHolder;
            ((StaggeredGridLayoutManager.LayoutParams)headerViewHolder.headLayout.getLayoutParams()).setFullSpan(true);
            updateTipText();
            // The tip icon is only made visible when tips are enabled and at least one daily cap
            // is positive.
            if (showTip && (dayReceiveCountBirth > 0 || dayReceiveCount > 0)) {
                headerViewHolder.tipIcon.setVisibility(View.VISIBLE);
                headerViewHolder.tipIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View pView) {
                        if (onTipClickListener != null) {
                            onTipClickListener.onTipClick();
                        }
                    }
                });
            }
        } else if (ITEM_TYPE_CONTENT == pViewHolder.getItemViewType()) {
            final ItemViewHolder itemViewHolder = (ItemViewHolder) pViewHolder;

            // 动态设置image宽高
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemViewHolder.avatar.getLayoutParams();
            // Each cell is a third of the screen width, and the avatar is 170/250 of that. On a
            // 1081 px screen, the cell is 360 px wide and the avatar is 244 px square after
            // truncation.
            float itemWidth = (getScreenWidth(context) - 1) / 3f; // 为了保留占用了一像素的分割线
            float imageSize = itemWidth * 170 / 250;
            layoutParams.width = (int) imageSize;
            layoutParams.height = (int) imageSize;
            itemViewHolder.avatar.setLayoutParams(layoutParams);

            // Subtract the header row to get the list index: position 1 maps to entry 0.
            final SendFlowerData sendFlowerData = data.get(pPosition - ITEM_TYPE_HEADER);
            if (sendFlowerData != null) {
                String fromUserId = sendFlowerData.getFromUid();
                // 头像
                if (!TextUtils.isEmpty(fromUserId)) {
                    // Long.parseLong requires fromUid to be a decimal number; any other text
                    // throws NumberFormatException.
                    ContentServiceAvatarManager.displayAvatar(Long.parseLong(fromUserId), itemViewHolder.avatar, CsManager.CS_FILE_SIZE.SIZE_160);
                }
                itemViewHolder.avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View pView) {
                        if (onHeadClickListener != null) {
                            onHeadClickListener.onHeadClick(sendFlowerData.getFromUid());
                        }
                    }
                });
                // 构建基本内容

                // 名字
                itemViewHolder.nameText.setText(sendFlowerData.getFromUid());
                // 部门
                itemViewHolder.partText.setText("");
                // 接受鲜花数量
                itemViewHolder.flowerText.setText(String.format(context.getString(R.string.flower_rebate_receive_flower_amount), sendFlowerData.getMount()));
                // The tag records which entry this holder currently shows, so the late user-info
                // callback can detect that the holder was recycled.
                itemViewHolder.itemView.setTag(sendFlowerData);

                if (!TextUtils.isEmpty(fromUserId)) {
                    FlowerHandler.getFlowerNumber(context, ConstDefine.getFlowerItemTypeFromLocal(context), Long.parseLong(fromUserId), new FlowerHandler.getFlowerNumberData() {
                        @Override
                        public void outdata(FlowerValidCountInfo pInfo, DaoException paramDaoException) {
                            // The valid-count lookup can mark the entry with isBirth 0 and save
                            // it. That changes which cap the totals apply to the entry, but the
                            // cell is not rebound.
                            if (pInfo != null && pInfo.ismBirth()) {
                                sendFlowerData.setIsBirth(0);
                                FlowerHandler.updateDbFlowerData(sendFlowerData);
                            }
                        }
                    });
                    FlowerHandler.getFlowerInfoData(Long.valueOf(fromUserId), new FlowerHandler.UserInfoCallback() {
                        @Override
                        public void result(User user) {
                            // Compares by identity with the tag, so a result that arrives after
                            // the holder was rebound to another entry is dropped.
                            if (user != null && itemViewHolder.itemView.getTag() == sendFlowerData) {
                                Map<String, Object> map = user.getOrgExInfo();
                                if (map != null) {
                                    if (map.containsKey("node_name")) {
                                        itemViewHolder.partText.setText(map.get("node_name").toString());
                                    }
                                    // 名字
                                    itemViewHolder.nameText.setText(UserHelper.getUserDisplayName(user));
                                }
                            }
                        }
                    });
                }
            }

        } else {
            // Any type that is neither header nor content is bound as the footer, which also spans
            // every column.
            FooterViewHolder footerViewHolder = (FooterViewHolder) pViewHolder;
            ((StaggeredGridLayoutManager.LayoutParams)footerViewHolder.footerLayout.getLayoutParams()).setFullSpan(true);
        }
    }

    /**
     * Returns the default display's width in pixels, as used to size the avatar.
     */
    private int getScreenWidth(Context context){
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    @Override
    public int getItemCount() {
        // data items plus one header and one footer
        return data.isEmpty() ? 0 : data.size() + 2;
    }

    /**
     * Fills the tip format with the entry count and the uncapped total, then colors the first
     * match of the total's digits in the resulting text. The header text is only changed if the
     * header already exists; otherwise the next header bind calls this again.
     */
    private void updateTipText() {
        int receiveFlowerAmount = getRawFlowerAmount();
        String tipString = String.format(context.getString(R.string.flower_rebate_receive_flower_tip), getDataCount(), receiveFlowerAmount);
        String changeColorString = String.valueOf(receiveFlowerAmount);
        int index = tipString.indexOf(changeColorString);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tipString);
        // 设置颜色
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.flower_rebate_receive_flower_tip_focus_color)),
                index, index + changeColorString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        if (headerHolder != null) {
	        headerHolder.tipText.setText(spannableStringBuilder);
        }
    }

    /**
     * Holds the header views. The layout must contain all three ids.
     */
    private static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout headLayout;
        private final ImageView tipIcon;
        private final TextView tipText;

        HeaderViewHolder(View itemView) {
            super(itemView);
            headLayout = (RelativeLayout) itemView.findViewById(R.id.rl_rebate_head);
            tipIcon = (ImageView) itemView.findViewById(R.id.iv_rebate_tip);
            tipText = (TextView) itemView.findViewById(R.id.tv_rebate_tip);
        }
    }

    private static class ItemViewHolder extends RecyclerView.ViewHolder {
        private final RoundedImageView avatar;
        private final TextView nameText;
        private final TextView partText;
        private final TextView flowerText;

        ItemViewHolder(View itemView) {
            super(itemView);
            avatar = (RoundedImageView) itemView.findViewById(R.id.iv_flower_rebate_item_head);
            nameText = (TextView) itemView.findViewById(R.id.tv_flower_rebate_item_name);
            partText = (TextView) itemView.findViewById(R.id.tv_flower_rebate_item_part);
            flowerText = (TextView) itemView.findViewById(R.id.tv_flower_rebate_item_flower);
        }
    }

    /**
     * Not static because show() reads the adapter's context for the footer height.
     */
    private class FooterViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayout footerLayout;

        FooterViewHolder(View itemView) {
            super(itemView);
            footerLayout = (LinearLayout) itemView.findViewById(R.id.ll_rebate_footer_layout);
            // Every new footer starts hidden, with zero height and GONE, until showFooter is
            // called.
            hide();
        }

        /**
         * Restores the footer to the bottom-button height from resources and makes it visible.
         */
        void show() {
            if (footerLayout != null) {
                ViewGroup.LayoutParams layoutParams = footerLayout.getLayoutParams();
                layoutParams.height = context.getResources().getDimensionPixelOffset(R.dimen.flower_rebate_bottom_button_height);
                footerLayout.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Final because the constructor calls it, so a subclass cannot change what runs during
         * construction.
         */
        final void hide() {
            if (footerLayout != null) {
                ViewGroup.LayoutParams layoutParams = footerLayout.getLayoutParams();
                layoutParams.height = 0;
                footerLayout.setVisibility(View.GONE);
            }
        }
    }
}
