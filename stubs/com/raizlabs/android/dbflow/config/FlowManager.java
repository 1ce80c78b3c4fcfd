package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for DBFlow 3's registry: init creates the configured holders (a new init replaces the
 * previous one and closes its databases); tables are looked up by model class.
 */
public final class FlowManager {

    private static Context sContext;
    private static final Map<Class<?>, DatabaseDefinition> sTables = new HashMap<>();

    private FlowManager() {
    }

    public static synchronized void init(FlowConfig config) {
        for (DatabaseDefinition definition : sTables.values()) {
            definition.close();
        }
        sTables.clear();
        sContext = config.getContext();
        // Only the holders listed in the config are loaded, whereas DBFlow 3's init also loads the
        // generated GeneratedDatabaseHolder by itself.
        for (Class<? extends DatabaseHolder> holderClass : config.getDatabaseHolders()) {
            try {
                sTables.putAll(holderClass.newInstance().databaseDefinitionMap);
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static synchronized Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("FlowManager.init was not called");
        }
        return sContext;
    }

    public static synchronized DatabaseDefinition getDatabaseForTable(Class<?> table) {
        DatabaseDefinition definition = sTables.get(table);
        if (definition == null) {
            throw new IllegalArgumentException("No database holds " + table);
        }
        return definition;
    }

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return getDatabaseForTable(table).getModelAdapterForTable(table);
    }
}
