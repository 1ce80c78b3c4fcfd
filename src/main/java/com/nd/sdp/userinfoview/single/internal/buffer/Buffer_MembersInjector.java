/*
 * Dagger members injector that fills Buffer's logger, SDK operator, internal view manager and
 * group view manager fields from providers given at construction. injectMembers sets all four in
 * one pass. Each static inject method sets one field from the provider passed to it. Each field
 * takes its provider's value at the moment of injection, so whether Buffer shares these objects
 * with other classes depends on how the component scoped their bindings.
 */
package com.nd.sdp.userinfoview.single.internal.buffer;

import com.nd.ent.ILog;
import com.nd.sdp.userinfoview.sdk.IUIVSOperator;
import com.nd.sdp.userinfoview.single.for_group.IViewManagerG;
import com.nd.sdp.userinfoview.single.internal.view.IUserInfoViewManagerInternal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Buffer_MembersInjector implements MembersInjector<Buffer> {
  private final Provider<ILog> mILogProvider;
  private final Provider<IUIVSOperator> mIUIVSOperatorProvider;
  private final Provider<IUserInfoViewManagerInternal> mManagerInternalProvider;
  private final Provider<IViewManagerG> mIViewManagerGProvider;

  public Buffer_MembersInjector(
      Provider<ILog> mILogProvider,
      Provider<IUIVSOperator> mIUIVSOperatorProvider,
      Provider<IUserInfoViewManagerInternal> mManagerInternalProvider,
      Provider<IViewManagerG> mIViewManagerGProvider) {
    // These asserts run only with assertions enabled; with them off, a null provider fails later,
    // in injectMembers.
    assert mILogProvider != null;
    this.mILogProvider = mILogProvider;
    assert mIUIVSOperatorProvider != null;
    this.mIUIVSOperatorProvider = mIUIVSOperatorProvider;
    assert mManagerInternalProvider != null;
    this.mManagerInternalProvider = mManagerInternalProvider;
    assert mIViewManagerGProvider != null;
    this.mIViewManagerGProvider = mIViewManagerGProvider;
  }

  public static MembersInjector<Buffer> create(
      Provider<ILog> mILogProvider,
      Provider<IUIVSOperator> mIUIVSOperatorProvider,
      Provider<IUserInfoViewManagerInternal> mManagerInternalProvider,
      Provider<IViewManagerG> mIViewManagerGProvider) {
    return new Buffer_MembersInjector(
        mILogProvider, mIUIVSOperatorProvider, mManagerInternalProvider, mIViewManagerGProvider);
  }

  @Override
  public void injectMembers(Buffer instance) {
    // A null target fails at once, before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this order; if a provider throws, the fields after it stay unset.
    instance.mILog = mILogProvider.get();
    instance.mIUIVSOperator = mIUIVSOperatorProvider.get();
    instance.mManagerInternal = mManagerInternalProvider.get();
    instance.mIViewManagerG = mIViewManagerGProvider.get();
  }

  /**
   * Each static setter fills a single field and calls its provider once per call.
   */
  public static void injectMILog(Buffer instance, Provider<ILog> mILogProvider) {
    instance.mILog = mILogProvider.get();
  }

  public static void injectMIUIVSOperator(Buffer instance, Provider<IUIVSOperator> mIUIVSOperatorProvider) {
    instance.mIUIVSOperator = mIUIVSOperatorProvider.get();
  }

  public static void injectMManagerInternal(Buffer instance, Provider<IUserInfoViewManagerInternal> mManagerInternalProvider) {
    instance.mManagerInternal = mManagerInternalProvider.get();
  }

  public static void injectMIViewManagerG(Buffer instance, Provider<IViewManagerG> mIViewManagerGProvider) {
    instance.mIViewManagerG = mIViewManagerGProvider.get();
  }
}
