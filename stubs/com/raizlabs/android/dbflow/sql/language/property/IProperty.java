package com.raizlabs.android.dbflow.sql.language.property;

/**
 * Stand-in for DBFlow 3's column reference: its SQL text.
 */
public interface IProperty {
    String getQuery();
}
