package com.raizlabs.android.dbflow.runtime;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/**
 * Stand-in for DBFlow 3's content provider base; only its column-name converter is used here.
 */
public abstract class BaseContentProvider {

    public interface PropertyConverter {
        IProperty fromName(String propertyName);
    }
}
