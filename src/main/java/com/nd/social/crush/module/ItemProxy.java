package com.nd.social.crush.module;

import android.view.View;

/**
 * A list row that shows one item.
 */
public interface ItemProxy<T> {

    View getView();

    void setData(T data, int position, int total, Object extra);
}
