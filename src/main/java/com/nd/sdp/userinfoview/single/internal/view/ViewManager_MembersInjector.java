/*
 * Fills the injected fields of a ViewManager from four Dagger providers. The constructor or create
 * stores the providers, and injectMembers then reads the context, the operator and the log
 * provider once each. It wraps the buffer provider in a DoubleCheckLazy, so no buffer is built
 * during injection. Each static inject method sets one of those fields in the same way, for
 * callers that inject a single field.
 */
package com.nd.sdp.userinfoview.single.internal.view;

import android.content.Context;

import com.nd.ent.ILog;
import com.nd.sdp.userinfoview.sdk.IUIVSOperator;
import com.nd.sdp.userinfoview.single.internal.buffer.IBuffer;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class ViewManager_MembersInjector implements MembersInjector<ViewManager> {
  private final Provider<ILog> mILogProvider;
  private final Provider<IBuffer> mIBufferLazyProvider;
  private final Provider<Context> mAppContextProvider;
  private final Provider<IUIVSOperator> mIUIVSOperatorProvider;

  public ViewManager_MembersInjector(
      Provider<ILog> mILogProvider,
      Provider<IBuffer> mIBufferLazyProvider,
      Provider<Context> mAppContextProvider,
      Provider<IUIVSOperator> mIUIVSOperatorProvider) {
    // The asserts check the providers only when the JVM runs with assertions enabled; otherwise a
    // null provider is stored and fails later, when get is called on it.
    assert mILogProvider != null;
    this.mILogProvider = mILogProvider;
    assert mIBufferLazyProvider != null;
    this.mIBufferLazyProvider = mIBufferLazyProvider;
    assert mAppContextProvider != null;
    this.mAppContextProvider = mAppContextProvider;
    assert mIUIVSOperatorProvider != null;
    this.mIUIVSOperatorProvider = mIUIVSOperatorProvider;
  }

  public static MembersInjector<ViewManager> create(
      Provider<ILog> mILogProvider,
      Provider<IBuffer> mIBufferLazyProvider,
      Provider<Context> mAppContextProvider,
      Provider<IUIVSOperator> mIUIVSOperatorProvider) {
    return new ViewManager_MembersInjector(
        mILogProvider, mIBufferLazyProvider, mAppContextProvider, mIUIVSOperatorProvider);
  }

  @Override
  public void injectMembers(ViewManager instance) {
    // A null target fails at once with a NullPointerException, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These gets run on every injection, so each ViewManager asks its providers anew; whether it
    // receives a shared object depends on each provider's scope.
    instance.mAppContext = mAppContextProvider.get();
    instance.mIUIVSOperator = mIUIVSOperatorProvider.get();
    // The buffer is built on its first get, then kept.
    instance.mIBufferLazy = DoubleCheckLazy.create(mIBufferLazyProvider);
    instance.mILog = mILogProvider.get();
  }

  public static void injectMAppContext(ViewManager instance, Provider<Context> mAppContextProvider) {
    instance.mAppContext = mAppContextProvider.get();
  }

  public static void injectMIUIVSOperator(ViewManager instance, Provider<IUIVSOperator> mIUIVSOperatorProvider) {
    instance.mIUIVSOperator = mIUIVSOperatorProvider.get();
  }

  public static void injectMIBufferLazy(ViewManager instance, Provider<IBuffer> mIBufferLazyProvider) {
    instance.mIBufferLazy = DoubleCheckLazy.create(mIBufferLazyProvider);
  }

  public static void injectMILog(ViewManager instance, Provider<ILog> mILogProvider) {
    instance.mILog = mILogProvider.get();
  }
}
