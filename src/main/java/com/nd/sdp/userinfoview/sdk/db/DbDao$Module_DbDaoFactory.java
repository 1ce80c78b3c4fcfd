/*
 * Supplies the database DAO by calling dbDao() on the stored DbDao.Module each time get runs.
 */
package com.nd.sdp.userinfoview.sdk.db;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DbDao$Module_DbDaoFactory implements Factory<IDbDao> {
  private final DbDao.Module module;

  public DbDao$Module_DbDaoFactory(DbDao.Module module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IDbDao get() {
    // A null from dbDao() becomes a NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(
        module.dbDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IDbDao> create(DbDao.Module module) {
    return new DbDao$Module_DbDaoFactory(module);
  }
}
