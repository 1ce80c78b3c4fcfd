/*
 * Binds one claim row of the details list. It shows the avatar for the claimer's uid, a display
 * name, the claimed amount with the wallet currency name, the claim time, and a luckiest-draw
 * badge. The name falls back from the nickname to the org info's "real_name" entry and then to the
 * raw uid. The time is parsed from a timestamp string and shows only as much date as it needs
 * relative to today.
 */
package com.nd.module_redenvelope.ui.adapter.item;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.format.Time;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.contentService.ContentServiceAvatarManager;
import com.nd.module_redenvelope.R;
import com.nd.module_redenvelope.sdk.bean.RedEnvelopeUserBonuse;
import com.nd.module_redenvelope.sdk.enumConst.RedEnvelopeType;
import com.nd.module_redenvelope.sdk.wallet.WalletHelper;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.commons.util.helper.DateUtil;
import com.nd.smartcan.content.CsManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RedEnvelopeBonusViewHolder extends RecyclerView.ViewHolder {

    public ImageView avatarView;
    public TextView nameView;
    public TextView amountView;
    public TextView dateView;
    public TextView luckiestView;
    /**
     * Shown or hidden by the adapter, not by bind, depending on whether this is the last claim
     * row.
     */
    public View dividerView;

    public RedEnvelopeBonusViewHolder(View itemView) {
        super(itemView);

        avatarView = (ImageView) itemView.findViewById(R.id.iv_avatar);
        nameView = (TextView) itemView.findViewById(R.id.tv_name);
        dateView = (TextView) itemView.findViewById(R.id.tv_date);
        amountView = (TextView) itemView.findViewById(R.id.tv_amount);
        luckiestView = (TextView) itemView.findViewById(R.id.tv_luckiest_draw);
        dividerView = itemView.findViewById(R.id.iv_item_divider);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void bind(Context context, RedEnvelopeUserBonuse bonus, User user, RedEnvelopeType type) {

        // A uid that is not numeric is logged, and -1 is passed to the avatar display.
        long uid = -1;
        try {
            uid = Long.parseLong(bonus.getUid());
        } catch (NumberFormatException e) {
            Log.e(RedEnvelopeBonusViewHolder.class.getSimpleName(), "The uid is invalid:" + bonus.getUid());
        }

        ContentServiceAvatarManager.displayAvatar(uid,
                avatarView,
                true,
                CsManager.CS_FILE_SIZE.SIZE_80);

        if (user == null) {
            nameView.setText(bonus.getUid());
        }else {
            String userName = user.getNickName();
            // "real_name" is consulted only when the nickname is empty and the org info map is
            // non-null and non-empty.
            if (TextUtils.isEmpty(userName) && user.getOrgExInfo() != null && !user.getOrgExInfo().isEmpty()) {
                userName = String.valueOf(user.getOrgExInfo().get("real_name"));
            }
            // Last fallback: the raw uid string from the bonus.
            if (TextUtils.isEmpty(userName)) {
                userName = bonus.getUid();
            }
            nameView.setText(userName);
        }

        amountView.setText(context.getString(R.string.redenvelope_bonus_received_amount,
                bonus.getAmount(),
                WalletHelper.currencyName));

        dateView.setText(formatTime(context, bonus.getCreate_time()));

        String maxProfitFlag = bonus.getLuck();

        // Normal envelopes, and rows without a luck flag, remove the badge with GONE so it takes
        // no space. Any other flag except "LUCKIEST" uses INVISIBLE, which still reserves the
        // badge's space.
        if (type == RedEnvelopeType.NORMAL || TextUtils.isEmpty(maxProfitFlag)) {
            luckiestView.setVisibility(View.GONE);
        }else {
            if ("LUCKIEST".equals(maxProfitFlag)) {
                luckiestView.setVisibility(View.VISIBLE);
            }else {
                luckiestView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Parses an offset timestamp with milliseconds, such as 2000-01-01T10:00:00.000+0800 in form.
     * A null parse result gives an empty date text.
     */
    private String formatTime(Context context, String dateTime) {
        Date finishDate = DateUtil.stringToDate(dateTime, new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ"));

        if (finishDate == null) {
            return "";
        }
        long time = finishDate.getTime();
        // android.text.format.Time breaks both instants into year and day of year in the device's
        // current time zone, so the two can be compared.
        Time target = new Time();
        target.set(time);
        Time now = new Time();
        now.setToNow();
        // Base flags give abbreviated names, no "midnight" or "noon" words, capitalised AM/PM and
        // always the time of day.
        int flag = DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_NO_MIDNIGHT | DateUtils.FORMAT_NO_NOON
                | DateUtils.FORMAT_CAP_AMPM | DateUtils.FORMAT_SHOW_TIME;
        // A different year adds the year and the date. The same year but a different day adds only
        // the date. Today shows the time alone; for example, a claim made yesterday shows an
        // abbreviated date plus the time.
        if (target.year != now.year) {
            flag |= DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE;
        } else if (target.yearDay != now.yearDay) {
            flag |= DateUtils.FORMAT_SHOW_DATE;
        }
        return DateUtils.formatDateTime(context, time, flag);
    }
}
