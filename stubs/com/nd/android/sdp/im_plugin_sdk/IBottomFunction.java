package com.nd.android.sdp.im_plugin_sdk;

import android.content.Context;

/**
 * Stand-in for the IM plugin SDK's function of the chat input's bottom menu.
 */
public interface IBottomFunction {

    String getId();

    String getName(Context context);
}
