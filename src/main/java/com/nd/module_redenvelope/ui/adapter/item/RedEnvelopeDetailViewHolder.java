/*
 * Binds the header of the details list for one red envelope. bindSender fills the sender's avatar,
 * name and wishes. bind then decides whether to show an amount: either the bonus the current user
 * received, or, for the sender's own unopened normal envelope, the amount still waiting to be
 * opened. bind also decides whether to show a statistics line, which bindStatistics builds from
 * the owner, remaining amount, status, type and claim counts. The statistics strings are
 * HTML-formatted resources rendered with Html.fromHtml.
 */
package com.nd.module_redenvelope.ui.adapter.item;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.contentService.ContentServiceAvatarManager;
import com.nd.module_redenvelope.R;
import com.nd.module_redenvelope.sdk.bean.RedEnvelopeDetail;
import com.nd.module_redenvelope.sdk.bean.RedEnvelopeUserBonuse;
import com.nd.module_redenvelope.sdk.enumConst.RedEnvelopeDetailStatus;
import com.nd.module_redenvelope.sdk.enumConst.RedEnvelopeType;
import com.nd.module_redenvelope.sdk.wallet.WalletHelper;
import com.nd.module_redenvelope.ui.util.RedEnvelopeOwnerChecker;
import com.nd.module_redenvelope.ui.util.RedEnvelopeTextHelper;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.content.CsManager;

public class RedEnvelopeDetailViewHolder extends RecyclerView.ViewHolder {

    private View receivedAmountLayout;
    private View statisticsLayout;
    private ImageView avatarView;
    private TextView senderView;
    private TextView wishesView;
    private TextView totalAmountView;
    private TextView walletTransferView;
    private TextView unopenedView;
    private TextView statisticsView;
    /**
     * It has no null check of its own; it is set only inside bindAmount's totalAmountView check,
     * so any layout that contains the total view must also contain this unit view.
     */
    private final TextView amountUnitView;

    public RedEnvelopeDetailViewHolder(View itemView) {
        super(itemView);
        receivedAmountLayout = itemView.findViewById(R.id.ll_received_amount);
        statisticsLayout = itemView.findViewById(R.id.ll_statistics);
        avatarView = (ImageView) itemView.findViewById(R.id.iv_avatar);
        senderView = (TextView) itemView.findViewById(R.id.tv_sender);
        wishesView = (TextView) itemView.findViewById(R.id.tv_wishes);
        totalAmountView = (TextView) itemView.findViewById(R.id.tv_total_amount);
        walletTransferView = (TextView) itemView.findViewById(R.id.tv_redpacket_transferred_to_wallet);
        unopenedView =(TextView) itemView.findViewById(R.id.tv_redpacket_unopened);
        statisticsView = (TextView) itemView.findViewById(R.id.tv_statistics);
        amountUnitView = (TextView) itemView.findViewById(R.id.tv_amount_unit);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public final void bind(Context context, RedEnvelopeDetail redEnvelope, User user) {

        // A null detail is logged, and every view keeps its earlier content.
        if (redEnvelope == null) {
            Log.e(RedEnvelopeDetailViewHolder.class.getSimpleName(), "The RedEnvelop is null");
            return;
        }

        bindSender(context, redEnvelope, user);

        RedEnvelopeUserBonuse userBonus = redEnvelope.getUser_bonus();

        // Stays true except in the placeholder case below, where the amount shown has not been
        // opened yet.
        boolean isOpened = true;
        // A placeholder is built when the current user has no claim, sent the envelope, the
        // envelope is normal, no one has claimed it, and it has not expired. The placeholder
        // carries the remaining amount, so the sender's own unclaimed 100-unit envelope shows 100
        // along with the unopened label.
        if (userBonus == null
                && RedEnvelopeOwnerChecker.isCurrentUser(redEnvelope.getUser_id())//检查该条数据是否是当前用户发送出去的
                && RedEnvelopeType.NORMAL == redEnvelope.getType()
                && redEnvelope.getReceive_count() == 0
                && redEnvelope.getStatus() != RedEnvelopeDetailStatus.EXPIRED) {
            userBonus = new RedEnvelopeUserBonuse();
            userBonus.setAmount(redEnvelope.getAmount_remain());
            isOpened = false;
        }

        // With no real or placeholder bonus, the whole received-amount section is hidden.
        if (userBonus == null) {// 没有领取
            receivedAmountLayout.setVisibility(View.GONE);
        }else {
            bindAmount(userBonus, isOpened);
            receivedAmountLayout.setVisibility(View.VISIBLE);
        }

        boolean showStatistics = false;
        // Statistics appear only for opened amounts and only when the user received nothing or the
        // envelope is not normal. A claim on a normal envelope shows the amount alone; a claim on
        // any other type shows both sections; the unopened placeholder shows no statistics.
        if ((userBonus == null || RedEnvelopeType.NORMAL != redEnvelope.getType()) && isOpened) {
            showStatistics = true;
        }

        if (showStatistics) {
            bindStatistics(context, redEnvelope);
            statisticsLayout.setVisibility(View.VISIBLE);
        }else {
            statisticsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 填充发送人
     */
    private void bindSender(
            Context context,
            RedEnvelopeDetail redEnvelope,
            User user) {

        // Stays -1 when the id is null or not numeric, and -1 is then passed to the avatar
        // display.
        long uid = -1;
        String userId = redEnvelope.getUser_id();
        if (userId != null) {
            try {
                uid = Long.parseLong(userId);
            } catch (NumberFormatException e) {
                Log.e(RedEnvelopeDetailViewHolder.class.getSimpleName(), "Invalid user id");
            }
        }

        // Show the avatar.
        if (avatarView != null) {
            ContentServiceAvatarManager.displayAvatar(uid,
                    avatarView,
                    true,
                    CsManager.CS_FILE_SIZE.SIZE_160);
        }

        // Show the sender's name.
        if (senderView != null) {
            if (user == null) {
                // Without a User, the raw user id string is put into the owner text.
                senderView.setText(context.getString(R.string.redenvelope_redpacket_owner, redEnvelope.getUser_id()));
            }else {
                String userName = user.getNickName();
                // Same name fallback as the claim rows, except that the last resort is the User's
                // own uid.
                if (TextUtils.isEmpty(userName) && user.getOrgExInfo() != null && !user.getOrgExInfo().isEmpty()) {
                    userName = String.valueOf(user.getOrgExInfo().get("real_name"));
                }
                if (TextUtils.isEmpty(userName)) {
                    userName = String.valueOf(user.getUid());
                }
                senderView.setText(context.getString(R.string.redenvelope_redpacket_owner, userName));
            }
        }

        // Show the "wishes".
        if (wishesView != null) {
            String remark = redEnvelope.getRemark();
            // An empty remark hides the wishes line entirely instead of leaving a blank one.
            if (!TextUtils.isEmpty(remark)) {
                RedEnvelopeTextHelper.setText(wishesView, remark);
                wishesView.setVisibility(View.VISIBLE);
            } else {
                wishesView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 填充金额
     */
    private void bindAmount(RedEnvelopeUserBonuse userBonus, boolean isOpened) {
        if (totalAmountView != null) {
            // Concatenation with "" shows the amount as a plain string, with no grouping or
            // decimal formatting.
            totalAmountView.setText(userBonus.getAmount() + "");
            amountUnitView.setText(WalletHelper.currencyName);
        }

        if (walletTransferView != null) {
            // The wallet-transfer note and the unopened label are exact opposites: a real claim
            // shows only the note, and the placeholder shows only the label.
            if (isOpened) {
                walletTransferView.setVisibility(View.VISIBLE);
            } else {
                walletTransferView.setVisibility(View.GONE);
            }
        }

        if (unopenedView != null) {
            if (isOpened) {
                unopenedView.setVisibility(View.GONE);//红包已拆开
            } else {
                unopenedView.setVisibility(View.VISIBLE);//还没有拆红包
            }
        }
    }

    /**
     * 填充统计信息
     */
    private void bindStatistics(Context context, RedEnvelopeDetail detail) {
        long amount = detail.getAmount();
        long amountRemain = detail.getAmount_remain();
        int bonusCount = detail.getBonus_count();
        int receiveCount = detail.getReceive_count();
        boolean isOwnedByUser = RedEnvelopeOwnerChecker.isCurrentUser(detail.getUser_id());
        RedEnvelopeType type = detail.getType();
        RedEnvelopeDetailStatus status = detail.getStatus();

        // The sender sees finished, expired, awaiting-opening or progress text. The progress text
        // passes received and total counts, then claimed and total amounts; for example, 10
        // bonuses totalling 500 with 200 remaining and 6 received give 6, 10, 300 and 500.
        if (isOwnedByUser) {
            // A zero remainder is checked before the expiry status, so a fully claimed envelope
            // always reports finished even if it is marked expired.
            if (amountRemain == 0) {
                statisticsView.setText(Html.fromHtml(
                        context.getString(R.string.redenvelope_statistics_sent_redpackets_finished,
                                bonusCount, amount, WalletHelper.currencyName)));
            } else {
                if (status == RedEnvelopeDetailStatus.EXPIRED) {
                    statisticsView.setText(Html.fromHtml(
                            context.getString(R.string.redenvelope_statistics_redpackets_expired,
                                    bonusCount, amount, WalletHelper.currencyName)));
                }else {
                    // An unclaimed normal envelope gets text about waiting to be opened, with the
                    // total amount, instead of the progress counts.
                    if (type == RedEnvelopeType.NORMAL && receiveCount == 0) {
                        statisticsView.setText(Html.fromHtml(
                                context.getString(R.string.redenvelope_statistics_redpacket_to_be_opened,
                                        amount, WalletHelper.currencyName)));

                    }else {
                        statisticsView.setText(Html.fromHtml(
                                context.getString(R.string.redenvelope_statistics_sent_redpackets_unfinished,
                                        receiveCount, bonusCount, amount - amountRemain, amount, WalletHelper.currencyName)));
                    }
                }
            }
        } else {
            // Other users see the finished text with the claim count, the same expired text as the
            // sender, or received and total counts while the envelope is still open.
            if (amountRemain == 0) {
                statisticsView.setText(Html.fromHtml(
                        context.getString(R.string.redenvelope_statistics_received_redpackets_finished,
                                receiveCount)));
            } else {
                if (status == RedEnvelopeDetailStatus.EXPIRED) {
                    statisticsView.setText(Html.fromHtml(
                            context.getString(R.string.redenvelope_statistics_redpackets_expired,
                                    bonusCount, amount, WalletHelper.currencyName)));
                }else {
                    statisticsView.setText(Html.fromHtml(
                            context.getString(R.string.redenvelope_statistics_received_redpackets_unfinished,
                                    receiveCount, bonusCount)));
                }
            }
        }
    }
}
