package com.nd.sdp.star.wallet.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money amounts as the wallet service signs them: two decimals ("12.5" gives "12.50").
 */
public class AmountFormatter {

    public static String formatAmount(String amount) {
        return new BigDecimal(amount).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
