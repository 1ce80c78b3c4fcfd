/*
 * Declares what the send screen's activity calls on its presenter: the recipient count, envelope
 * type and settings it holds, loading member info for a group id, validating a count against an
 * amount, creating and paying for an envelope, and switching the type.
 */
package com.nd.module_redenvelope.ui.mvp.send;

import android.content.Context;

import com.nd.module_redenvelope.sdk.bean.ExtInfo;
import com.nd.module_redenvelope.sdk.bean.RedEnvelopeSetting;
import com.nd.module_redenvelope.sdk.enumConst.RedEnvelopeType;

/**
 * The send screen's presenter, as RedEnvelopeSendActivity and its actions call it.
 */
public interface RedEnvelopeSendPresenter {

    int getRecipientCount();

    void setRecipientCount(int count);

    RedEnvelopeType getType();

    void setType(RedEnvelopeType type);

    RedEnvelopeSetting getSetting();

    void setSetting(RedEnvelopeSetting setting);

    void destroy();

    /**
     * Loads the settings the validation rests on.
     */
    void send();

    void loadMemberInfo(String gid);

    /**
     * Takes the same two values as validateAmountAndCount, only in the opposite argument order.
     */
    void validateCountAndAmount(Context context, int count, long amount);

    void validateAmountAndCount(Context context, long amount, int count);

    /**
     * The type, count and amount are passed in here and do not come from the stored getters.
     */
    void createRedEnvelope(RedEnvelopeType type, int count, long amount, String remark, String channel, ExtInfo info);

    void toggleType();

    String getGatherId();
}
