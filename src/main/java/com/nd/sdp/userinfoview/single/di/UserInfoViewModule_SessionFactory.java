/*
 * Factory that calls the module's session method on every get and turns a null result into a
 * NullPointerException. The component wraps it in a scoped provider, so in practice the module is
 * asked only once.
 */
package com.nd.sdp.userinfoview.single.di;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.userinfoview.sdk.ICsSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserInfoViewModule_SessionFactory implements Factory<ICsSession> {
  private final UserInfoViewModule module;

  public UserInfoViewModule_SessionFactory(UserInfoViewModule module) {
    assert module != null;
    this.module = module;
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override
  public ICsSession get() {
    return Preconditions.checkNotNull(
        module.session(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ICsSession> create(UserInfoViewModule module) {
    return new UserInfoViewModule_SessionFactory(module);
  }
}
