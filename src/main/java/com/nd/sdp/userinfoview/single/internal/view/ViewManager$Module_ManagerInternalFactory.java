/*
 * Dagger factory that returns the internal view manager from ViewManager.Module.managerInternal on
 * each get call, with a NullPointerException if the module gives null.
 */
package com.nd.sdp.userinfoview.single.internal.view;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewManager$Module_ManagerInternalFactory implements Factory<IUserInfoViewManagerInternal> {
  private final ViewManager.Module module;

  public ViewManager$Module_ManagerInternalFactory(ViewManager.Module module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IUserInfoViewManagerInternal get() {
    // This is the binding that ViewImpl and Buffer receive through their members injectors.
    return Preconditions.checkNotNull(
        module.managerInternal(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IUserInfoViewManagerInternal> create(ViewManager.Module module) {
    return new ViewManager$Module_ManagerInternalFactory(module);
  }
}
