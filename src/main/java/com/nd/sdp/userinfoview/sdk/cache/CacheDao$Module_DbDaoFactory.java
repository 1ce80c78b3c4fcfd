/*
 * Supplies the cache DAO to the dependency graph by calling dbDao() on the CacheDao.Module it was
 * built with.
 */
package com.nd.sdp.userinfoview.sdk.cache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CacheDao$Module_DbDaoFactory implements Factory<ICacheDao> {
  private final CacheDao.Module module;

  public CacheDao$Module_DbDaoFactory(CacheDao.Module module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ICacheDao get() {
    // A null result from dbDao() is not returned; Preconditions turns it into a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.dbDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ICacheDao> create(CacheDao.Module module) {
    return new CacheDao$Module_DbDaoFactory(module);
  }
}
