/*
 * Fills NameCache's mILog from a provider. injectMembers rejects a null instance with a
 * NullPointerException, then assigns a fresh provider result. The static injectMILog makes the
 * same assignment for a given instance and provider, without the null check.
 */
package com.nd.sdp.userinfoview.single.internal.name;

import com.nd.ent.ILog;
import com.nd.sdp.imapp.fix.Hack;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NameCache_MembersInjector implements MembersInjector<NameCache> {
  private final Provider<ILog> mILogProvider;

  public NameCache_MembersInjector(Provider<ILog> mILogProvider) {  
    assert mILogProvider != null;
    this.mILogProvider = mILogProvider;
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  public static MembersInjector<NameCache> create(Provider<ILog> mILogProvider) {
      return new NameCache_MembersInjector(mILogProvider);
  }

  @Override
  public void injectMembers(NameCache instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mILog = mILogProvider.get();
  }

  public static void injectMILog(NameCache instance, Provider<ILog> mILogProvider) {
    instance.mILog = mILogProvider.get();
  }
}
