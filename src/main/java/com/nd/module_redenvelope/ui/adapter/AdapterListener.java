package com.nd.module_redenvelope.ui.adapter;

/**
 * The host of the details adapter: it loads the next page on demand.
 */
public interface AdapterListener extends LoadMoreCallback {
}
