/*
 * Dagger factory that returns the public view manager from ViewManager.Module.manager on each get
 * call, with a NullPointerException if the module gives null.
 */
package com.nd.sdp.userinfoview.single.internal.view;

import com.nd.sdp.userinfoview.single.IUserInfoViewManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewManager$Module_ManagerFactory implements Factory<IUserInfoViewManager> {
  private final ViewManager.Module module;

  public ViewManager$Module_ManagerFactory(ViewManager.Module module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IUserInfoViewManager get() {
    // The same module also provides the internal manager; whether the two are one object depends
    // on the module's methods.
    return Preconditions.checkNotNull(
        module.manager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IUserInfoViewManager> create(ViewManager.Module module) {
    return new ViewManager$Module_ManagerFactory(module);
  }
}
