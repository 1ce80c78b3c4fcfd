/*
 * Exposes UIVSOperator.Module to Dagger as a source of IUIVSOperator. Every get() calls
 * getIUIVSOperator() again, which builds a new UIVSOperator, and a null return raises a
 * NullPointerException with the given message.
 */
package com.nd.sdp.userinfoview.sdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UIVSOperator$Module_GetIUIVSOperatorFactory implements Factory<IUIVSOperator> {
  private final UIVSOperator.Module module;

  public UIVSOperator$Module_GetIUIVSOperatorFactory(UIVSOperator.Module module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IUIVSOperator get() {
    return Preconditions.checkNotNull(
        module.getIUIVSOperator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IUIVSOperator> create(UIVSOperator.Module module) {
    return new UIVSOperator$Module_GetIUIVSOperatorFactory(module);
  }
}
