package com.handmark.pulltorefresh.library;

/**
 * Stand-in for Handmark's Android-PullToRefresh: the labels of the loading header and footer.
 */
public interface ILoadingLayout {

    void setReleaseLabel(CharSequence releaseLabel);
}
