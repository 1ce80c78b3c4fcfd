package com.nd.ele.android.exp.wq.adapter;

import android.os.Bundle;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * One page of a wrong-question pager: its title, fragment class and arguments, with an id no
 * other item has (the pager keys its fragments by it).
 */
public class WqTabItem {

    private static final AtomicInteger sNextId = new AtomicInteger(1);

    private final int mId = sNextId.getAndIncrement();
    private final int mTitleResId;
    private final Class<?> mFragmentClazz;
    private final Bundle mArguments;

    public WqTabItem(int titleResId, Class<?> fragmentClazz, Bundle arguments) {
        mTitleResId = titleResId;
        mFragmentClazz = fragmentClazz;
        mArguments = arguments;
    }

    public int getId() {
        return mId;
    }

    public int getTitleResId() {
        return mTitleResId;
    }

    public Class<?> getFragmentClazz() {
        return mFragmentClazz;
    }

    public Bundle getArguments() {
        return mArguments;
    }
}
