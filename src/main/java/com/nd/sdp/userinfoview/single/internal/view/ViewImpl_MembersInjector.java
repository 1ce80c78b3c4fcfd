/*
 * Dagger members injector that sets ViewImpl's internal view manager and particle factory fields
 * from two providers, all at once through injectMembers or one at a time through the static
 * methods.
 */
package com.nd.sdp.userinfoview.single.internal.view;

import com.nd.sdp.userinfoview.single.internal.view.types.IFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewImpl_MembersInjector implements MembersInjector<ViewImpl> {
  private final Provider<IUserInfoViewManagerInternal> mManagerProvider;
  private final Provider<IFactory> mIFactoryProvider;

  public ViewImpl_MembersInjector(
      Provider<IUserInfoViewManagerInternal> mManagerProvider, Provider<IFactory> mIFactoryProvider) {
    assert mManagerProvider != null;
    this.mManagerProvider = mManagerProvider;
    assert mIFactoryProvider != null;
    this.mIFactoryProvider = mIFactoryProvider;
  }

  public static MembersInjector<ViewImpl> create(
      Provider<IUserInfoViewManagerInternal> mManagerProvider, Provider<IFactory> mIFactoryProvider) {
    return new ViewImpl_MembersInjector(mManagerProvider, mIFactoryProvider);
  }

  @Override
  public void injectMembers(ViewImpl instance) {
    // A null view throws before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The manager is set before the factory; if the manager's provider throws, mIFactory is left
    // unset.
    instance.mManager = mManagerProvider.get();
    instance.mIFactory = mIFactoryProvider.get();
  }

  /**
   * The static setters each call the given provider once and overwrite the field, so calling one
   * again swaps in whatever the provider returns then.
   */
  public static void injectMManager(ViewImpl instance, Provider<IUserInfoViewManagerInternal> mManagerProvider) {
    instance.mManager = mManagerProvider.get();
  }

  public static void injectMIFactory(ViewImpl instance, Provider<IFactory> mIFactoryProvider) {
    instance.mIFactory = mIFactoryProvider.get();
  }
}
