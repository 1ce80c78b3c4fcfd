package com.nd.sdp.star.wallet.module.activity;

import com.nd.sdp.star.wallet.base.WalletExtrasActivity;

/**
 * Opened by the payment password pad; shown in its plainest form.
 */
public class WalletMainActivity extends WalletExtrasActivity {
}
