/*
 * Dagger factory that returns the group-view manager from ViewManagerG.Module.v on each get call,
 * and rejects a null result with a NullPointerException.
 */
package com.nd.sdp.userinfoview.single.for_group;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewManagerG$Module_VFactory implements Factory<IViewManagerG> {
  private final ViewManagerG.Module module;

  public ViewManagerG$Module_VFactory(ViewManagerG.Module module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IViewManagerG get() {
    // Whether injected objects share one manager depends on the component's scoping and on v()
    // itself.
    return Preconditions.checkNotNull(
        module.v(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IViewManagerG> create(ViewManagerG.Module module) {
    return new ViewManagerG$Module_VFactory(module);
  }
}
