/*
 * Carries out AppFactory's start-up and language steps, reaching the singleton through af() each
 * time. The steps share state on AppFactory. initializeResource stores the app config map that
 * initializeProtocol hands to every protocol, and initializeProtocol stores the protocol manager
 * whose "cmp" protocol registerComponent uses, so the three run in that order. setAppLanguageType
 * saves a new language, reloads the pages in it and raises the change event once AppFactory is
 * initialised.
 */
package com.nd.smartcan.appfactory;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.Config.ConfigManager;
import com.nd.smartcan.appfactory.businessInterface.OperateImp.IInitializeImp;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ComponentEntry;
import com.nd.smartcan.appfactory.component.ComponentManager;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.script.react.ReactAppManager;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.appfactory.vm.IResourceProtocol;
import com.nd.smartcan.appfactory.vm.ProtocolManager;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The bodies of AppFactory's private build steps.
 */
class PrivateMethodForAppFactory {

    private static final String TAG = "PrivateMethodForAppFactory";
    static final String CONFIG_JSON = "app/config.json";
    /**
     * This key in the app config names the server environment.
     */
    static final String KEY_ENV = "env";

    private AppFactory af() {
        return AppFactory.instance();
    }

    void alertHacked() {
        Log.e(TAG, "the app failed its integrity check");
    }

    /**
     * False when there is no config manager, because both checks then fail.
     */
    boolean isEnvProduct() {
        return isProduct() || isAwsProduct();
    }

    boolean isProduct() {
        return af().getConfigManager() != null && af().getConfigManager().getEnvironment() == ProtocolConstant.ENV_TYPE.FORMAL;
    }

    boolean isAwsProduct() {
        return af().getConfigManager() != null && af().getConfigManager().getEnvironment() == ProtocolConstant.ENV_TYPE.AWS;
    }

    ComponentBase getComponentInstance(String className) {
        return ComponentManager.newComponent(className);
    }

    /**
     * The server environment the app config names under "env" (FORMAL when it names none).
     */
    void initializeCurrentEvn() {
        String env = af().getEnvironment(KEY_ENV, ProtocolConstant.ENV_TYPE.FORMAL.name());
        ProtocolConstant.ENV_TYPE type;
        try {
            // Case is ignored, so "aws" selects AWS; a name that matches no environment falls back
            // to FORMAL.
            type = ProtocolConstant.ENV_TYPE.valueOf(env.toUpperCase());
        } catch (IllegalArgumentException e) {
            type = ProtocolConstant.ENV_TYPE.FORMAL;
        }
        af().getConfigManagerImp().setEnvironment(type);
    }

    /**
     * The app config (app/config.json), empty when the app has none.
     */
    @SuppressWarnings("unchecked")
    void initializeResource() {
        Object config = ConfigManager.readTable(CONFIG_JSON);
        // A config that is missing or is not a map becomes an empty map, so the config map set
        // here is never null.
        af().setConfigMap(config instanceof Map ? (Map<String, Object>) config : new HashMap<String, Object>());
    }

    /**
     * The "cmp" protocol over the components and the "react" protocol over the React pages.
     */
    void initializeProtocol() {
        ProtocolManager protocolManager = new ProtocolManager();
        ComponentManager componentManager = new ComponentManager();
        protocolManager.registerProtocol(ProtocolConstant.TYPE_PROTOCOL.CMP.toString(), componentManager);
        protocolManager.registerProtocol(ProtocolConstant.TYPE_PROTOCOL.REACT.toString(), new ReactAppManager(af().getApfConfig()));
        af().setProtocolManager(protocolManager);
        // Each registered protocol is initialised with the app config, and its event center is
        // added to AppFactory's event manager.
        for (IResourceProtocol protocol : protocolManager.getProtocols().values()) {
            protocol.initialize(af().getConfigMap());
            af().getAppFactoryEventManger().registerEventCenter(protocol.getEventCenterManager());
        }
    }

    /**
     * Creates and registers each listed component whose class the app holds, skipping the rest
     * (the component entries then hold only these), then runs their init hooks in order; with a signed-in user, each then gets its login event
     * (the time of each, and of all, recorded for the launch).
     */
    void registerComponent() {
        List<ComponentEntry> entries = af().getComponentEntries();
        List<ComponentEntry> normal = new ArrayList<>();
        // Needs the protocol manager from initializeProtocol; the protocol registered under "cmp"
        // is cast to ComponentManager.
        ComponentManager componentManager = (ComponentManager) af().getProtocolManager().getProtocol("cmp");
        Context context = af().getApplicationContext();
        List<ComponentBase> created = new ArrayList<>();
        if (entries != null) {
            for (ComponentEntry entry : entries) {
                ComponentBase component = getComponentInstance(entry.mClassName);
                // An entry whose class yields no component is dropped from every list set below.
                if (component == null) {
                    continue;
                }
                normal.add(entry);
                componentManager.registerComponent(context, ProtocolUtils.getComId(entry.mNamespace, entry.mName), component);
                created.add(component);
            }
        }
        // The kept entries serve as both the full list and the normal list, and no entry is left
        // for lazy init.
        af().setComponentEntries(normal);
        af().setNormalComponentEntries(normal);
        af().setLazyInitComponentEntries(new ArrayList<ComponentEntry>());
        // The init hooks run only after every kept component is registered.
        ComponentManager.runInitHooks(created);
        // Login events go only to the components made here, and only when a user is signed in.
        // Each duration is saved under "loginEvent" with the component id, and the whole loop
        // under "Android_alllogin": components taking 10, 20 and 30 ms record about 60 ms in all.
        if (UCManager.getInstance().getCurrentUser() != null) {
            MapScriptable param = new MapScriptable();
            param.put("uid", UCManager.getInstance().getCurrentUserId());
            long allStart = System.currentTimeMillis();
            for (ComponentBase component : created) {
                long start = System.currentTimeMillis();
                component.loginEvent(param);
                af().getPerformSave().saveEvent("loginEvent", component.getId(), System.currentTimeMillis() - start);
            }
            af().getPerformSave().saveEvent("Android_alllogin", System.currentTimeMillis() - allStart);
        }
    }

    void initOrRecoverAppLanguage() {
        // Takes the language that IInitializeImp gives before initialisation, and raises no event.
        af().setAppLanguageType(new IInitializeImp().getLangBeforeInit(af().getApplicationContext()));
    }

    /**
     * Changes the app language: saved, the pages of the new language loaded, and
     * AppFactory.EVENT_APP_LANGUAGE_CHANGED raised with the old and new language.
     */
    boolean setAppLanguageType(Context context, String appLanguageType, boolean force) {
        // A null or empty language means DEFAULT_APP_LANGUAGE.
        String language = TextUtils.isEmpty(appLanguageType) ? AppFactory.DEFAULT_APP_LANGUAGE : appLanguageType;
        String old = af().getAppLanguageType();
        // Setting the current language again without force returns false and saves nothing; with
        // force, every step below runs again.
        if (!force && language.equals(old)) {
            return false;
        }
        // apply writes the preference asynchronously; the in-memory language is updated right
        // after.
        context.getSharedPreferences(IInitializeImp.PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(IInitializeImp.KEY_APP_LANGUAGE, language).apply();
        af().setAppLanguageType(language);
        // the user info views drop the fields they hold in memory for the old language
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(String.valueOf(com.nd.sdp.userinfoview.sdk.R.id.uivs_lang_changed)));
        ConfigManager configManager = af().getConfigManagerImp();
        // The pages are reloaded for the new language, and initPageAttributes must follow
        // initPageConfig to merge the page properties again.
        if (configManager != null) {
            configManager.initPageConfig();
            configManager.initPageAttributes();
        }
        // Before AppFactory is initialised, the language is still saved and the pages reloaded,
        // but no event is raised.
        if (af().isInited()) {
            MapScriptable param = new MapScriptable();
            param.put(AppFactory.PARAM_NEW_APP_LANGUAGE, language);
            param.put(AppFactory.PARAM_OLD_APP_LANGUAGE, old);
            af().triggerEvent(context, AppFactory.EVENT_APP_LANGUAGE_CHANGED, param);
        }
        Logger.i(TAG, "app language " + old + " -> " + language);
        // True whenever the language was applied, including when force re-applies the same
        // language.
        return true;
    }
}
