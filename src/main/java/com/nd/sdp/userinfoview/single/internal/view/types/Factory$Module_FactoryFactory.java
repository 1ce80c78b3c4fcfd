/*
 * Dagger factory that hands out the IFactory of a Factory.Module by calling the module's factory
 * method on each get.
 */
package com.nd.sdp.userinfoview.single.internal.view.types;

import dagger.internal.Preconditions;

/**
 * Names dagger.internal.Factory in full: this package's Factory is the particle factory.
 */
public final class Factory$Module_FactoryFactory implements dagger.internal.Factory<IFactory> {
  private final Factory.Module module;

  public Factory$Module_FactoryFactory(Factory.Module module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IFactory get() {
    // A null result from the module throws a NullPointerException with this message instead of
    // being returned.
    return Preconditions.checkNotNull(
        module.factory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<IFactory> create(Factory.Module module) {
    return new Factory$Module_FactoryFactory(module);
  }
}
