/*
 * Fills the injected fields of ViewManagerG from the providers given to its constructor.
 * injectMembers sets all five fields in one call, and each static inject method sets a single
 * field. Every field except the buffer takes its value from its provider at injection time. The
 * buffer field is wrapped in a DoubleCheckLazy, so its provider is only called on the first get
 * and that value is reused.
 */
package com.nd.sdp.userinfoview.single.for_group;

import android.content.Context;

import com.nd.ent.ILog;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.userinfoview.sdk.IUIVSOperator;
import com.nd.sdp.userinfoview.single.internal.buffer.IBuffer;
import com.nd.sdp.userinfoview.single.internal.view.types.IFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class ViewManagerG_MembersInjector implements MembersInjector<ViewManagerG> {
  private final Provider<ILog> mILogProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<IFactory> mIFactoryProvider;

  private final Provider<IBuffer> mIBufferLazyProvider;

  private final Provider<IUIVSOperator> mIUIVSOperatorProvider;

  /**
   * Assertions only check the providers when the runtime has assertions enabled; otherwise a null
   * provider fails later, in injectMembers.
   */
  public ViewManagerG_MembersInjector(
      Provider<ILog> mILogProvider, 
      Provider<Context> mContextProvider, 
      Provider<IFactory> mIFactoryProvider, 
      Provider<IBuffer> mIBufferLazyProvider, 
      Provider<IUIVSOperator> mIUIVSOperatorProvider) {  
      assert mILogProvider != null;
    this.mILogProvider = mILogProvider;  
      assert mContextProvider != null;
    this.mContextProvider = mContextProvider;  
      assert mIFactoryProvider != null;
    this.mIFactoryProvider = mIFactoryProvider;  
      assert mIBufferLazyProvider != null;
    this.mIBufferLazyProvider = mIBufferLazyProvider;  
      assert mIUIVSOperatorProvider != null;
    this.mIUIVSOperatorProvider = mIUIVSOperatorProvider;
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  /**
   * Static factory with the same argument order as the constructor.
   */
  public static MembersInjector<ViewManagerG> create(
      Provider<ILog> mILogProvider, 
      Provider<Context> mContextProvider, 
      Provider<IFactory> mIFactoryProvider, 
      Provider<IBuffer> mIBufferLazyProvider, 
      Provider<IUIVSOperator> mIUIVSOperatorProvider) {  
    return new ViewManagerG_MembersInjector(mILogProvider, mContextProvider, mIFactoryProvider, mIBufferLazyProvider, mIUIVSOperatorProvider);
  }

  @Override
  public void injectMembers(ViewManagerG instance) {  
    // Checked explicitly, so a null instance fails here with a clear message rather than at the
    // first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mILog = mILogProvider.get();
    instance.mContext = mContextProvider.get();
    instance.mIFactory = mIFactoryProvider.get();
    // Each call makes a new wrapper, so the cached buffer is held per injected instance, not
    // shared across instances.
    instance.mIBufferLazy = DoubleCheckLazy.create(mIBufferLazyProvider);
    instance.mIUIVSOperator = mIUIVSOperatorProvider.get();
  }

  public static void injectMILog(ViewManagerG instance, Provider<ILog> mILogProvider) {
    instance.mILog = mILogProvider.get();
  }

  public static void injectMContext(ViewManagerG instance, Provider<Context> mContextProvider) {
    instance.mContext = mContextProvider.get();
  }

  public static void injectMIFactory(ViewManagerG instance, Provider<IFactory> mIFactoryProvider) {
    instance.mIFactory = mIFactoryProvider.get();
  }

  public static void injectMIBufferLazy(ViewManagerG instance, Provider<IBuffer> mIBufferLazyProvider) {
    // Same wrapping as in injectMembers, so the buffer is still resolved lazily.
    instance.mIBufferLazy = DoubleCheckLazy.create(mIBufferLazyProvider);
  }

  public static void injectMIUIVSOperator(ViewManagerG instance, Provider<IUIVSOperator> mIUIVSOperatorProvider) {
    instance.mIUIVSOperator = mIUIVSOperatorProvider.get();
  }
}
