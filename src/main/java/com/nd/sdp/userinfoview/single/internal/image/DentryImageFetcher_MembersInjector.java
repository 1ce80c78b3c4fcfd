/*
 * Fills a DentryImageFetcher's ILog and ICsSession fields from the providers it was created with.
 * injectMembers sets both fields, and the static helpers set one field each.
 */
package com.nd.sdp.userinfoview.single.internal.image;

import com.nd.ent.ILog;
import com.nd.sdp.userinfoview.sdk.ICsSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DentryImageFetcher_MembersInjector implements MembersInjector<DentryImageFetcher> {
  private final Provider<ILog> mILogProvider;
  private final Provider<ICsSession> mICsSessionProvider;

  public DentryImageFetcher_MembersInjector(Provider<ILog> mILogProvider, Provider<ICsSession> mICsSessionProvider) {  
    // The assert is checked only when assertions are enabled, so a null provider can otherwise
    // pass here.
    assert mILogProvider != null;
    this.mILogProvider = mILogProvider;  
    assert mICsSessionProvider != null;
    this.mICsSessionProvider = mICsSessionProvider;
  }

  public static MembersInjector<DentryImageFetcher> create(Provider<ILog> mILogProvider, Provider<ICsSession> mICsSessionProvider) {  
      return new DentryImageFetcher_MembersInjector(mILogProvider, mICsSessionProvider);
  }

  @Override
  public void injectMembers(DentryImageFetcher instance) {  
    // Injecting into null fails at once with NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mILog = mILogProvider.get();
    instance.mICsSession = mICsSessionProvider.get();
  }

  /**
   * Each call fetches a fresh value from the provider.
   */
  public static void injectMILog(DentryImageFetcher instance, Provider<ILog> mILogProvider) {
    instance.mILog = mILogProvider.get();
  }

  public static void injectMICsSession(DentryImageFetcher instance, Provider<ICsSession> mICsSessionProvider) {
    instance.mICsSession = mICsSessionProvider.get();
  }
}
