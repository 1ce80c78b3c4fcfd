/*
 * Dagger member injector that sets a ParticleName's name cache from one provider; injectMembers
 * and the static injectMINameCache make the same assignment.
 */
package com.nd.sdp.userinfoview.single.internal.view.types;

import com.nd.sdp.userinfoview.single.internal.name.INameCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ParticleName_MembersInjector implements MembersInjector<ParticleName> {
  private final Provider<INameCache> mINameCacheProvider;

  public ParticleName_MembersInjector(Provider<INameCache> mINameCacheProvider) {
    assert mINameCacheProvider != null;
    this.mINameCacheProvider = mINameCacheProvider;
  }

  public static MembersInjector<ParticleName> create(Provider<INameCache> mINameCacheProvider) {
    return new ParticleName_MembersInjector(mINameCacheProvider);
  }

  @Override
  public void injectMembers(ParticleName instance) {
    // A null target throws a NullPointerException. The provider's get runs once per injection, so
    // whether the cache is shared depends on that provider's scope.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mINameCache = mINameCacheProvider.get();
  }

  public static void injectMINameCache(ParticleName instance, Provider<INameCache> mINameCacheProvider) {
    instance.mINameCache = mINameCacheProvider.get();
  }
}
