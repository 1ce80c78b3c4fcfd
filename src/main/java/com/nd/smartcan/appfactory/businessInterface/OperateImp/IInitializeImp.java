/*
 * Runs AppFactory's one-time initialization. It validates the config, records launch timing, loads
 * the component entries (given by the caller or read from the component table), runs the build
 * steps, then starts life-cycle and home-key tracking. The build steps come either from the native
 * build or, when that can't be linked, from reflective calls made one by one. readComponentEntries
 * turns the components.json table into ComponentEntry objects. Launch times go to AppFactory's
 * performance saver as 'startApp', 'Android_APFinit' and 'all'.
 */
package com.nd.smartcan.appfactory.businessInterface.OperateImp;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.util.Log;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppFactoryConfig;
import com.nd.smartcan.appfactory.Config.ConfigManager;
import com.nd.smartcan.appfactory.businessInterface.Operate.IInitialize;
import com.nd.smartcan.appfactory.component.ComponentEntry;
import com.nd.smartcan.appfactory.defaultfactorybusiness.PerformanceEventSave;
import com.nd.smartcan.commons.util.logger.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The init sequence. The build steps are AppFactory's private methods, which the native build
 * (libapfSecurity) calls once it has checked the app; where that library is not present, they are
 * called here in the same order.
 */
public class IInitializeImp implements IInitialize {

    private static final String TAG = "IInitializeImp";
    /**
     * Path of the component table that readComponentEntries reads through ConfigManager.
     */
    public static final String COMPONENTS_JSON = "app/components.json";
    /**
     * Preferences file and key from which getLangBeforeInit reads the app language.
     */
    public static final String PREFERENCES = "appfactory";
    public static final String KEY_APP_LANGUAGE = "app_language";

    @Override
    public void init(AppFactoryConfig configuration) {
        init(configuration, null);
    }

    @Override
    public void init(AppFactoryConfig configuration, List<ComponentEntry> componentEntries) {
        // A null config fails fast, before any AppFactory state is touched.
        if (configuration == null) {
            throw new IllegalArgumentException(AppFactory.ERROR_INIT_CONFIG_WITH_NULL);
        }
        AppFactory appFactory = AppFactory.instance();
        // A second init is only logged, so the first config and component list stay in force.
        if (appFactory.isInited()) {
            Log.w(TAG, AppFactory.WARNING_RE_INIT_CONFIG);
            return;
        }
        Log.i(TAG, AppFactory.LOG_INIT_CONFIG);
        long start = System.currentTimeMillis();
        buildBefore(configuration);
        appFactory.setApfConfig(configuration);
        // Created here, before the first saveEvent call below needs it.
        appFactory.setPerformanceEventSave(new PerformanceEventSave(configuration.getContext()));
        // 'startApp' saves the absolute start timestamp, not a duration. 'Android_APFinit' and
        // 'all' later save the milliseconds elapsed since this same start.
        appFactory.getPerformSave().saveEvent("startApp", start);
        // Given entries take precedence. The table is read from assets only when the caller passes
        // null, as the one-argument init does.
        if (componentEntries != null) {
            appFactory.componentEntriesNotNull(componentEntries);
        } else {
            appFactory.setComponentEntries(readComponentEntries());
        }
        // Runs after the entries are set, because the Java fallback passes getComponentEntries()
        // to initializeConfig.
        build(appFactory, configuration);
        // Covers the time from start through the build steps only.
        appFactory.getPerformSave().saveEvent("Android_APFinit", System.currentTimeMillis() - start);
        // Tracking starts only after the build steps, including registerComponent in the fallback,
        // have run.
        buildAfter(configuration);
        initializeAppFacAfter(configuration, start);
        Log.i(TAG, AppFactory.LOG_INIT_CONFIG_END);
    }

    /**
     * Tries the native build first. An UnsatisfiedLinkError, raised when the native method has no
     * loaded implementation, switches to calling the steps reflectively in a fixed order.
     */
    private void build(AppFactory appFactory, AppFactoryConfig configuration) {
        try {
            AppFactory.nativeBuild(configuration.getContext(), appFactory);
        } catch (UnsatisfiedLinkError e) {
            Logger.i(TAG, "no native build here, the build steps run in Java");
            // Each invoke throws if its step is missing or fails, so one failure stops the
            // remaining steps.
            invoke(appFactory, "initializeEventManeger");
            invoke(appFactory, "initializeResource");
            invoke(appFactory, "initOrRecoverAppLanguage");
            // The only step that takes arguments; it is matched by its name and a parameter count
            // of two.
            invoke(appFactory, "initializeConfig", configuration, appFactory.getComponentEntries());
            invoke(appFactory, "initializeCurrentEvn");
            invoke(appFactory, "initializeProtocol");
            invoke(appFactory, "registerComponent");
        }
    }

    /**
     * Matches a declared AppFactory method by name and argument count only; parameter types are
     * not compared.
     */
    private static void invoke(AppFactory appFactory, String step, Object... args) {
        for (Method method : AppFactory.class.getDeclaredMethods()) {
            if (method.getName().equals(step) && method.getParameterTypes().length == args.length) {
                try {
                    // Needed because the steps are private.
                    method.setAccessible(true);
                    method.invoke(appFactory, args);
                    return;
                } catch (InvocationTargetException e) {
                    // Unwraps the step's own exception. A RuntimeException is rethrown as is;
                    // anything else, checked exception or Error, is wrapped in an
                    // IllegalStateException carrying the step name.
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) {
                        throw (RuntimeException) cause;
                    }
                    throw new IllegalStateException(step, cause);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(step, e);
                }
            }
        }
        // Reached when no declared method has that name and argument count.
        throw new IllegalStateException("no build step " + step);
    }

    /**
     * The entries of the component table, in its order.
     */
    @SuppressWarnings("unchecked")
    public static List<ComponentEntry> readComponentEntries() {
        // When the table is not a List (null included), the result is an empty list rather than
        // null.
        List<ComponentEntry> entries = new ArrayList<>();
        Object table = ConfigManager.readTable(COMPONENTS_JSON);
        if (!(table instanceof List)) {
            return entries;
        }
        for (Object item : (List<Object>) table) {
            // Each item must be a map whose 'component' map holds 'namespace' and 'name'. A
            // missing 'component' throws NullPointerException, while a missing 'native-android'
            // only leaves the class name null. For example,
            // {"component":{"namespace":"a","name":"b"}} gives ComponentEntry("a","b",null).
            Map<String, Object> entry = (Map<String, Object>) item;
            Map<String, Object> component = (Map<String, Object>) entry.get("component");
            Map<String, Object> android = (Map<String, Object>) entry.get("native-android");
            String className = android == null ? null : (String) android.get("class");
            entries.add(new ComponentEntry((String) component.get("namespace"), (String) component.get("name"), className));
        }
        return entries;
    }

    @Override
    public void initializeAppFacAfter(AppFactoryConfig configuration, long start) {
        // 'all' is the time from start through buildAfter, measured last in init.
        AppFactory.instance().getPerformSave().saveEvent("all", System.currentTimeMillis() - start);
    }

    @Override
    public String getLangBeforeInit(Context context) {
        // Reads straight from the 'appfactory' preferences, so it works before AppFactory is
        // initialized. With nothing saved, the default language is returned.
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        return preferences.getString(KEY_APP_LANGUAGE, AppFactory.DEFAULT_APP_LANGUAGE);
    }

    @Override
    public void buildBefore(AppFactoryConfig configuration) {
        Logger.i(TAG, "build before");
    }

    /**
     * Tracks the activities and the home key from now on.
     */
    @Override
    public void buildAfter(AppFactoryConfig configuration) {
        Context context = configuration.getContext();
        // Life-cycle callbacks can only be registered on an Application; any other application
        // context skips this step.
        if (context.getApplicationContext() instanceof Application) {
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(AppFactory.instance().getActivityLifecycleCallbacks());
        }
        // Filters on the same action that HomeBtnReceiver checks for.
        context.registerReceiver(AppFactory.instance().getReceiver(), new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }
}
