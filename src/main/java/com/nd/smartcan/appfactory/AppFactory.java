/*
 * Process-wide singleton that holds the app container's shared state: the configuration object,
 * the config map, the route table, the protocol manager, component entry lists, language settings,
 * application callbacks and activity observers. Most public methods do no work of their own and
 * forward to per-concern helper implementations (initialization, pages, events, JS, H5, tools,
 * context and lookup), which read this state back through instance(). Until a configuration is
 * stored, every method that calls checkConfiguration throws IllegalStateException. The registered
 * activity lifecycle callbacks track the resumed activity by weak reference and pass each
 * lifecycle step on. onDestroy releases and nulls this state, then drops the singleton so the next
 * instance() call builds a fresh one.
 */
package com.nd.smartcan.appfactory;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.react.ReactPackage;
import com.nd.android.react.wrapper.ReactViewManagerCreator;
import com.nd.android.skin.listener.ILoaderListener;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.Config.ConfigManager;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.Receiver.HomeBtnReceiver;
import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;
import com.nd.smartcan.appfactory.businessInterface.IActivityLifeCycle;
import com.nd.smartcan.appfactory.businessInterface.IComponentEntryInterface;
import com.nd.smartcan.appfactory.businessInterface.IGetAsertsStrategy;
import com.nd.smartcan.appfactory.businessInterface.IJsCallBack;
import com.nd.smartcan.appfactory.businessInterface.IJsonFactory;
import com.nd.smartcan.appfactory.businessInterface.IRunnableWithContext;
import com.nd.smartcan.appfactory.businessInterface.IWebViewMenuItem;
import com.nd.smartcan.appfactory.businessInterface.Operate.IContextType;
import com.nd.smartcan.appfactory.businessInterface.Operate.IEvent;
import com.nd.smartcan.appfactory.businessInterface.Operate.IGetType;
import com.nd.smartcan.appfactory.businessInterface.Operate.IH5;
import com.nd.smartcan.appfactory.businessInterface.Operate.IInitialize;
import com.nd.smartcan.appfactory.businessInterface.Operate.IJs;
import com.nd.smartcan.appfactory.businessInterface.Operate.IPage;
import com.nd.smartcan.appfactory.businessInterface.Operate.ITool;
import com.nd.smartcan.appfactory.businessInterface.OperateImp.IActivityLifeCycleImp;
import com.nd.smartcan.appfactory.businessInterface.OperateImp.IContextTypeImp;
import com.nd.smartcan.appfactory.businessInterface.OperateImp.IEventImp;
import com.nd.smartcan.appfactory.businessInterface.OperateImp.IGetTypeImp;
import com.nd.smartcan.appfactory.businessInterface.OperateImp.IH5Imp;
import com.nd.smartcan.appfactory.businessInterface.OperateImp.IInitializeImp;
import com.nd.smartcan.appfactory.businessInterface.OperateImp.IJsImp;
import com.nd.smartcan.appfactory.businessInterface.OperateImp.IPageImp;
import com.nd.smartcan.appfactory.businessInterface.OperateImp.IToolImp;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ComponentEntry;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.component.WebviewObserver;
import com.nd.smartcan.appfactory.dataProvider.DataCenterImp;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IDataCenter;
import com.nd.smartcan.appfactory.dataSource.DataSourceUtils;
import com.nd.smartcan.appfactory.defaultfactorybusiness.IPerformSave;
import com.nd.smartcan.appfactory.defaultfactorybusiness.PerformanceEventSave;
import com.nd.smartcan.appfactory.delegate.IApplicationCallback;
import com.nd.smartcan.appfactory.js.IDataSource;
import com.nd.smartcan.appfactory.js.IDetailDataSource;
import com.nd.smartcan.appfactory.js.IListDataSource;
import com.nd.smartcan.appfactory.js.IMulInstanceDelegate;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.script.react.NdReactInstanceManager;
import com.nd.smartcan.appfactory.utils.ConfigUtils;
import com.nd.smartcan.appfactory.utils.DefaultConfigurationFactory;
import com.nd.smartcan.appfactory.utils.InvokeJsMethodUtils;
import com.nd.smartcan.appfactory.utils.Json2JavaUtil;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.appfactory.vm.IResourceProtocol;
import com.nd.smartcan.appfactory.vm.InitialTaskManager;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.appfactory.vm.ProtocolManager;
import com.nd.smartcan.appfactory.vm.RouteBean;
import com.nd.smartcan.appfactory.vm.event.AppFactoryEventManger;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.LogHandler;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.IJsNewInstance;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

/**
 * This class provides methods to get or set Env,callBack,Protocol, and other..
 * AppLanguageType是应用的语言类型
 * language_enable是应用中可以支持的语言数组集合
 */
public final class AppFactory {

    private static final String TAG = "Appfactory";
    static final String KEY_I18N = "i18n";
    static final String KEY_LANGUAGE_ENABLE = "language_enable";
    // 默认应用多语言标识
    public static final String DEFAULT_APP_LANGUAGE = "default";

    public static final String EVENT_APP_LANGUAGE_CHANGED = "event_app_language_changed";
    public static final String PARAM_NEW_APP_LANGUAGE = "new_app_language";
    public static final String PARAM_OLD_APP_LANGUAGE = "old_app_language";

    /**
     * Built by initializeConfig or replaced through setConfigManager; getConfigManager returns it
     * as the interface and getConfigManagerImp as the concrete type, so both always see the same
     * object.
     */
    private ConfigManager configManager;
    public static final String LOG_INIT_CONFIG = "Initialize Appfactory with mApfConfig-------------------begin----------";
    public static final String LOG_INIT_CONFIG_END = "Initialize Appfactory with mApfConfig-------------------end----------";
    public static final String ERROR_INIT_CONFIG_WITH_NULL = "appfactory mApfConfig can not be initialized with null";
    public static final String WARNING_RE_INIT_CONFIG = "Try to initialize Appfactory which had already been initialized before. To re-init Appfactory with new mApfConfig call Appfactory.onDestroy() at first.";
    /**
     * Volatile so a configuration stored on one thread is seen by readers on others; its being
     * non-null is the only test used by checkConfiguration and isInited, and onDestroy sets it
     * back to null.
     */
    private volatile AppFactoryConfig mApfConfig;
    private static final String ERROR_NOT_INIT = "Appfactory must be init with mApfConfig before using";
    /**
     * Starts at -1 and only changes through setUid.
     */
    private long mUid = -1;
    /**
     * The helper implementations below are created once per instance, and the public methods of
     * the same concern forward to them, so a replacement instance after onDestroy gets new
     * helpers.
     */
    private IContextType mContextTypeImp = new IContextTypeImp();
    private IEvent mEvent = new IEventImp();
    private IGetType mGetType = new IGetTypeImp();
    private IH5 mH5 = new IH5Imp();
    private IInitialize mInitialize = new IInitializeImp();
    private IJs mJs = new IJsImp();
    private ITool mTool = new IToolImp();
    private IPage mPage = new IPageImp();
    private IActivityLifeCycle mActivityLifeCycle = new IActivityLifeCycleImp();

    /**
     * Backs the private helpers further down (environment, resource, protocol, component and
     * language setup) and the context-aware setAppLanguageType.
     */
    private PrivateMethodForAppFactory mPrivateMethodForAppFactory = new PrivateMethodForAppFactory();

    /**
     * Holds the resumed activity weakly, so this singleton does not keep a finished activity from
     * being collected; it is replaced on each resume and cleared on each pause.
     */
    private WeakReference<Activity> mCurrentContext;
    private PerformanceEventSave mPerformanceEventSave = null;

    /**
     * Tasks added by registerTaskAfterMainProcessLaunch; add and remove lock on AppFactory.class,
     * but getTask hands out the list itself with no lock.
     */
    private ArrayList<IRunnableWithContext> mTask = new ArrayList<>();
    // defalult language cache
    private String country = null;
    private String lang = null;
    /**
     * Whole configuration as a map; getEnvironment, getEnvironmentObject,
     * getAppSupportedLanguagesMap and getConfigJsonObject read it, and it stays null until
     * setConfigMap is called.
     */
    private Map<String, Object> mConfigMap;
    /**
     * Created with the instance and unregistered in onDestroy, so it is expected to have been
     * registered on the application context during initialization.
     */
    private HomeBtnReceiver receiver = new HomeBtnReceiver();
    private int mCurrentCompile = 0;

    public long getUid() {
        return mUid;
    }

    public void setUid(long mUid) {
        this.mUid = mUid;
    }

    /**
     * Double-checked locking: the unlocked check skips the lock once the instance exists, and the
     * second check inside the lock stops two threads that both saw null from each creating one;
     * mManager being volatile makes the finished object visible to the unlocked read.
     */
    public static AppFactory instance() {
        if (mManager == null) {
            synchronized (AppFactory.class) {
                if (mManager == null) {
                    mManager = new AppFactory();
                }
            }
        }
        return mManager;
    }

    /**
     * Returns the handler carried by the configuration, unlike getHandler, which returns the
     * handler this instance creates for itself.
     */
    public Handler getUiHandler() {
        checkConfiguration();
        return mApfConfig.mHandler;
    }

    /**
     * Set back to null at the end of onDestroy, which is what makes instance() build a new object
     * afterwards.
     */
    private volatile static AppFactory mManager = null;
    /**
     * Released and set to null in onDestroy, so getDataCenter on a destroyed instance returns
     * null.
     */
    private DataCenterImp dataCenterImp = new DataCenterImp();
    /**
     * register and unregisterApplicationCallback also use this list as their lock. onDestroy sets
     * it to null, so those calls go through instance() again after onDestroy.
     */
    private List<IApplicationCallback> callbackList = new ArrayList<>();
    /**
     * Two observer lists that registerLifeCycleObserver fills, one for all activities and one for
     * container activities only; onDestroy clears and nulls both.
     */
    private ArrayList<IActivityLifeCycle> mCommonActivityObserverList = new ArrayList<>();
    private ArrayList<IActivityLifeCycle> mContainerActivityObserverList = new ArrayList<>();
    private ProtocolManager mProtocolManager;

    /**
     * Route name to RouteBean table, parsed from the JSON factory in initializeConfig or set
     * directly through setRouteMap.
     */
    private Map<String, RouteBean> mRouteMap;

    /**
     * Callbacks handed to the Application through getActivityLifecycleCallbacks; each step is
     * forwarded to the lifecycle implementation, and resume and pause also maintain
     * mCurrentContext.
     */
    private Application.ActivityLifecycleCallbacks mActivityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            mActivityLifeCycle.onCreated(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            mActivityLifeCycle.onStarted(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // The old reference is cleared before being replaced, so it no longer points at the
            // previous activity even if someone else still holds it.
            if (mCurrentContext != null) {
                mCurrentContext.clear();
            }
            mCurrentContext = new WeakReference<>(activity);
            Logger.i("ActivityLifecycleCallbacks", "onActivityResumed, create new WeakReference activity context");
            mActivityLifeCycle.onResumed(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // Only clears the reference and creates none, so between a pause and the next resume
            // getCurrentActivityContext returns null.
            if (mCurrentContext != null) {
                mCurrentContext.clear();
            }

            Logger.i("ActivityLifecycleCallbacks", "onActivityPaused, create new WeakReference activity context");

            mActivityLifeCycle.onPaused(activity);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            mActivityLifeCycle.onStopped(activity);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            mActivityLifeCycle.onDestroyed(activity);
        }
    };

    /**
     * Set at most once, and only by the caller that names itself "ContainerApplication" (see
     * setComponentEntryInterface).
     */
    private IComponentEntryInterface componentEntryInterface;
    /**
     * Null or empty means no explicit language; getAppLanguageType then reports
     * DEFAULT_APP_LANGUAGE.
     */
    private String mAppLanguageType;
    private IGetAsertsStrategy mIGetAsertsStrategy;
    /**
     * Full list of component entries, stored by componentEntriesNotNull or setComponentEntries;
     * the normal and lazy lists below are set separately through package-private setters.
     */
    private List<ComponentEntry> componentEntries;
    private List<ComponentEntry> normalComponentEntries;
    private List<ComponentEntry> lazyInitComponentEntries;
    private IJsonFactory mJsonFactory = null;
    private InitialTaskManager mInitialTaskManager = new InitialTaskManager();
    /**
     * The no-argument Handler binds to the Looper of the thread that runs this initializer, so the
     * first instance() call must come from a thread that has a Looper, or construction throws.
     */
    private Handler mHandler = new Handler();
    /**
     * Created lazily by getExecutor and shut down and nulled in onDestroy.
     */
    private volatile Executor mDefaultTaskExecutor;
    /**
     * Free-form option map created on the first setOption call; it has no lock, so concurrent
     * first writes can race.
     */
    private HashMap<String, Object> buildOption;

    /**
     * Checks whether global Configuration was initialized. If configuration is not initialized and InvalidStateException will
     * be thrown
     *
     * @throws IllegalStateException if {@link #init(AppFactoryConfig)} method wasn't called before
     */
    public void checkConfiguration() {
        if (mApfConfig == null) {
            throw new IllegalStateException(ERROR_NOT_INIT);
        }
    }

    /**
     * Asks the initial task manager for a counter tied to the given component; pass the returned
     * id to releaseInitailTaskSep once that component's initial work is done.
     */
    public int acquireInitialTaskSep(String fromComponentId) {
        return mInitialTaskManager.acquire(fromComponentId);
    }

    public void releaseInitailTaskSep(int counterID) {
        mInitialTaskManager.releas(counterID);
    }

    /**
     * Starts the initial task manager's countdown; the acquire and release calls above feed the
     * counters it tracks.
     */
    public void startInitialTaskCountdown() {
        mInitialTaskManager.startCountdown();
    }

    public void setInitialTaskListener(InitialTaskManager.IInitailTaskListener l) {
        mInitialTaskManager.setInitialTaskListener(l);
    }

    /**
     * Resolves the "public" data directory under the application context, so it needs a
     * configuration and throws IllegalStateException before init.
     */
    public String getPublicDataDir() {
        return ProtocolUtils.getDataDir(getApplicationContext(), "public");
    }

    /**
     * Validates before storing: a null or empty list throws IllegalArgumentException and leaves
     * the current entries untouched, otherwise the list is stored as is.
     */
    public void componentEntriesNotNull(List<ComponentEntry> componentEntries) {
        if (componentEntries == null || componentEntries.isEmpty()) {
            throw new IllegalArgumentException("第二个参数不能为空");
        }

        this.componentEntries = componentEntries;
    }

    public List<ComponentEntry> getNormalComponentEntries() {
        return normalComponentEntries;
    }

    void setNormalComponentEntries(List<ComponentEntry> normalComponentEntries) {
        this.normalComponentEntries = normalComponentEntries;
    }

    public List<ComponentEntry> getLazyInitComponentEntries() {
        return lazyInitComponentEntries;
    }

    void setLazyInitComponentEntries(List<ComponentEntry> lazyInitComponentEntries) {
        this.lazyInitComponentEntries = lazyInitComponentEntries;
    }

    static {

        // Loads the native library when the class is first initialized; any Throwable, including a
        // missing library, is swallowed, so class loading still succeeds and only a later call to
        // nativeBuild would fail.
        try {
            System.loadLibrary("apfSecurity");
        } catch (Throwable e) {

        }
    }

    /**
     * Private, so instance() is the only way to get an object of this class.
     */
    private AppFactory() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private void alertHacked() {
        mPrivateMethodForAppFactory.alertHacked();
    }

    private boolean isEnvProduct() {
        return mPrivateMethodForAppFactory.isEnvProduct();
    }

    private boolean isProduct() {
        return mPrivateMethodForAppFactory.isProduct();
    }

    private boolean isAwsProduct() {
        return mPrivateMethodForAppFactory.isAwsProduct();
    }

    private ComponentBase getComponentInstance(String comName) {
        return mPrivateMethodForAppFactory.getComponentInstance(comName);
    }

    /**
     * initialize Activity Manager
     */
    private void initializeEventManeger() {
        // Builds the event manager from the current configuration, so mApfConfig must already be
        // set when this runs.
        mAppFactoryEventManger = new AppFactoryEventManger(mApfConfig);
    }

    /**
     * init current env and url factory
     */
    private void initializeCurrentEvn() {
        mPrivateMethodForAppFactory.initializeCurrentEvn();
    }

    /**
     * init res(Resource) and install resourceProtocol
     */
    private void initializeResource() {
        mPrivateMethodForAppFactory.initializeResource();
    }

    /**
     * init protocol
     */
    private void initializeProtocol() {
        mPrivateMethodForAppFactory.initializeProtocol();
    }

    private void registerComponent() {
        mPrivateMethodForAppFactory.registerComponent();
    }

    private void initOrRecoverAppLanguage() {
        mPrivateMethodForAppFactory.initOrRecoverAppLanguage();
    }

    /**
     * build route map and config manager (components, services, widgets, data sources, pages)
     */
    private void initializeConfig(AppFactoryConfig setConfiguration, List<ComponentEntry> componentEntries) {
        // Order matters: the route map is parsed first from the JSON factory, which must already
        // be set, then the config manager reads "/pages/pages.json" from the configured context.
        // Component config is loaded only when entries were given; services, widgets and data
        // sources always are. A failure in page config or page attributes is logged and dropped,
        // so a bad page file leaves the other config in place, while exceptions from the earlier
        // steps propagate to the caller.
        mRouteMap = ProtocolUtils.parseRouteToRouteBean(AppFactory.instance().getJsonFactory());
        configManager = new ConfigManager(setConfiguration.context, "/pages/pages.json");
        if (componentEntries != null) {
            configManager.initComponentConfig(componentEntries);
        }
        configManager.initServiceComponentConfig();
        configManager.initWidgetConfig();
        configManager.initDataSourceConfig();
        try {
            configManager.initPageConfig();
            configManager.initPageAttributes();
        } catch (Exception e) {
            Log.w(TAG, "初始化IConfigManager 中页面数据-----------------");
        }
    }

    /**
     * Implemented in the native library loaded by the static block; if that load failed, calling
     * it throws UnsatisfiedLinkError.
     */
    public native static boolean nativeBuild(Context context, AppFactory appFactory);


    /**
     * check the string is a url or not
     *
     * @param url a String
     * @return boolean
     */
    public boolean urlAvailable(final String url) {
        return mTool.urlAvailable(url);
    }

    public boolean componentExist(String comId) {
        return mTool.componentExist(comId);
    }

    /**
     * Checks the configuration first, then asks the protocol manager, which setProtocolManager
     * must have supplied.
     */
    public boolean existProtocol(final String key) {
        checkConfiguration();
        return mProtocolManager.existProtocol(key);
    }

    /**
     * Checks whether global Configuration was initialized
     *
     * @return <b>true</b> if configuration was initialized before.
     */
    public boolean isInited() {
        // Locks on the class, the same lock onDestroy holds, so this never reports a configuration
        // that teardown is halfway through removing.
        synchronized (AppFactory.class) {
            return mApfConfig != null;
        }
    }

    /**
     * get Application Context
     *
     * @return application Context
     */
    public Context getApplicationContext() {
        checkConfiguration();
        return mApfConfig.context;
    }


    public AppFactoryEventManger getAppFactoryEventManger() {
        return mAppFactoryEventManger;
    }

    private AppFactoryEventManger mAppFactoryEventManger;

    /**
     * Initializes Appfactory with configuration.
     *
     * @param setConfiguration {@link AppFactoryConfig} for Appfactory
     */

    public void init(AppFactoryConfig setConfiguration) {
        // Both init overloads only forward to the initialization implementation; the two-argument
        // form also passes the component entries that initializeConfig later loads.
        mInitialize.init(setConfiguration);
    }

    public void init(AppFactoryConfig setConfiguration, List<ComponentEntry> componentEntries) {
        mInitialize.init(setConfiguration, componentEntries);
    }

    public void initializeAppFacAfter(AppFactoryConfig setConfiguration, long start) {
        mInitialize.initializeAppFacAfter(setConfiguration, start);
    }

    /**
     * get language on first, when init app factory
     *
     * @param context context
     * @return language
     */
    public String getLangBeforeInit(Context context) {
        return mInitialize.getLangBeforeInit(context);
    }

    /**
     * build Before
     */
    public void buildBefore(AppFactoryConfig configuration) {
        mInitialize.buildBefore(configuration);
    }

    public IGetAsertsStrategy getIGetAsertsStrategy() {
        return mIGetAsertsStrategy;
    }

    /**
     * 查询当前应用支持的多语种 <br>
     *
     * @return JSONObjest
     */
    @Deprecated
    public JSONObject getAppSupportedLanguages() {
        // Wraps the map from getAppSupportedLanguagesMap in a JSONObject, and returns null
        // whenever that map is null.
        Map<String, Object> map = getAppSupportedLanguagesMap();
        return map != null ? new JSONObject(map) : null;
    }

    /**
     * 查询当前应用支持的多语种 <br>
     *
     * @return Map
     */
    public Map<String, Object> getAppSupportedLanguagesMap() {
        // Only an ArrayList stored under "language_enable" is used; a missing key, a null config
        // map or any other value type, including other List types, gives null. The elements are
        // passed on as strings to ConfigUtils.getDisplays, which builds the returned map.
        if (this.mConfigMap != null) {
            Object obj = this.mConfigMap.get(KEY_LANGUAGE_ENABLE);
            if (obj != null && obj instanceof ArrayList<?>) {
                ArrayList<String> language_enable = (ArrayList<String>) obj;
                return ConfigUtils.getDisplays(language_enable);
            }
        }

        return null;
    }

    /**
     * Set Current Language Type
     *
     * @param context
     * @param appLanguageType language value: "zh_CN"
     * @return true- set lang and country success<br/>
     * false-set lang and country fail
     */
    public boolean setAppLanguageType(Context context, String appLanguageType) {
        return mPrivateMethodForAppFactory.setAppLanguageType(context, appLanguageType, false);
    }

    /**
     * @return return Current Language Type
     * if it is empty, return "default"
     */
    public String getAppLanguageType() {
        // For example, a null or "" stored type returns "default", while "zh_CN" is returned
        // unchanged.
        return TextUtils.isEmpty(mAppLanguageType) ? DEFAULT_APP_LANGUAGE : mAppLanguageType;
    }

    /**
     * get env key
     *
     * @param key key
     * @return envkey
     */
    public final String getEnvironment(String key) {
        // An empty or null key returns null without touching the config map; any other key is
        // looked up through Json2JavaUtil.queryString.
        return TextUtils.isEmpty(key) ? null : Json2JavaUtil.queryString(mConfigMap, key);
    }

    /**
     * get env value
     *
     * @param key key
     * @return env value
     */
    public final Object getEnvironmentObject(String key) {
        // An empty key is only logged and the lookup still runs; a null or empty config map gives
        // null.
        Object value = null;
        if (TextUtils.isEmpty(key)) {
            Logger.w(TAG, "your key is null");
        }

        if (mConfigMap != null) {
            if (!mConfigMap.isEmpty()) {
                value = mConfigMap.get(key);
            }
        }

        return value;
    }

    /**
     * The sync and async forms both hand the module, method and JSON parameters to
     * InvokeJsMethodUtils; the async one reports through the given callback.
     */
    public Object invokeJsSDKSync(SmcContext context, String moduleName, String methodName, JSONObject paramJsObj) {
        return InvokeJsMethodUtils.invokeSync(context, moduleName, methodName, paramJsObj);
    }

    public void invokeJsSDKAsync(SmcContext context, String moduleName, String methodName, JSONObject paramJsObj, IJsCallBack jsCallBack) {
        InvokeJsMethodUtils.invokeAsync(context, moduleName, methodName, paramJsObj, jsCallBack);
    }

    /**
     * 获取appfactory使用命名空间进行js方法调用的对象
     *
     * @param moduleName
     * @param paramJsObj
     * @return
     */
    public IMulInstanceDelegate newInstance(String moduleName, JSONObject paramJsObj) {
        // Returns a delegate for calling JS methods under the module's namespace, built by
        // InvokeJsMethodUtils from the module name and parameters.
        return InvokeJsMethodUtils.getNewInstance(moduleName, paramJsObj);
    }

    /**
     * Both React registrations add to the shared NdReactInstanceManager and return this, so calls
     * can be chained.
     */
    public AppFactory addReactPackage(ReactPackage reactPackage) {
        NdReactInstanceManager.getInstance().addReactPackage(reactPackage);
        return this;
    }

    public AppFactory addReactViewManagerCreator(ReactViewManagerCreator creator) {
        NdReactInstanceManager.getInstance().addReactViewManagerCreator(creator);
        return this;
    }


    public IListDataSource getListDataSource(String pageName, String widget, String field, int dataSourceType) {
        // Looks up the data source with the application context, so a configuration must exist. A
        // null result or a source of another kind is logged and turned into null, so the cast
        // below never fails.
        IDataSource dataSource = DataSourceUtils.getDataSource(AppFactory.instance().getApplicationContext(), widget, pageName, field, dataSourceType);
        if (dataSource == null || !(dataSource instanceof IListDataSource)) {
            Logger.w(TAG, "getListDataSource 通过当前参数没有读取到值");
            dataSource = null;
        }

        return (IListDataSource) dataSource;
    }


    public IDetailDataSource getDetailDataSource(String pageName, String widget, String field, int dataSourceType) {
        // Same lookup as getListDataSource, but keeps only sources that implement
        // IDetailDataSource.
        IDataSource dataSource = DataSourceUtils.getDataSource(AppFactory.instance().getApplicationContext(), widget, pageName, field, dataSourceType);
        if (dataSource == null || !(dataSource instanceof IDetailDataSource)) {
            Logger.w(TAG, "getDetailDataSource 通过当前参数没有读取到值");
            dataSource = null;
        }

        return (IDetailDataSource) dataSource;
    }

    /**
     * get env object
     *
     * @param key          key
     * @param defaultValue default value that require string type
     * @return value String
     */
    public final String getEnvironment(String key, String defaultValue) {
        // Falls back to the default in two cases: for example, key "" returns defaultValue
        // directly, and a key whose lookup yields null also leaves value at defaultValue, so null
        // comes back only when the default itself is null.
        String value = defaultValue;
        String tmp = TextUtils.isEmpty(key) ? defaultValue : Json2JavaUtil.queryString(mConfigMap, key);
        if (tmp != null) {
            value = tmp;
        }
        return value;
    }

    /**
     * return ConfigManager
     *
     * @return config manager
     */
    public final IConfigManager getConfigManager() {
        // Returns the same object as getConfigManagerImp, typed as the interface; null before
        // initializeConfig or setConfigManager and after onDestroy.
        return configManager;
    }

    public ConfigManager getConfigManagerImp() {
        return configManager;
    }

    /**
     * lang and country are only a cache set through setLang and setCountry, and onDestroy resets
     * both to null.
     */
    public String getLang() {
        return lang;
    }

    public String getCountry() {
        return country;
    }

    /**
     * set lang
     *
     * @param lang language
     */
    public void setLang(String lang) {
        this.lang = lang;
    }

    /**
     * set counrty
     *
     * @param country country
     */
    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * The H5-related methods below all forward to the H5 implementation, which keeps the script
     * methods, menu items and URL-keyed webview observers.
     */
    public void registerScriptMethod(IJsModule jsModule) {
        mH5.registerScriptMethod(jsModule);
    }

    /**
     * register webview menu item
     *
     * @param iws IWebViewMenuItem
     */
    public void registerWebViewMenu(IWebViewMenuItem iws) {
        mH5.registerWebViewMenu(iws);
    }

    public void unRegisterWebViewMenu(String pageName, String name) {
        mH5.unRegisterWebViewMenu(pageName, name);
    }

    public boolean regiesterWebviewObserver(String mUrl, WebviewObserver mObserver) {
        return mH5.regiesterWebviewObserver(mUrl, mObserver);
    }

    public boolean unRegiesterWebviewObserver(String mUrl) {
        return mH5.unRegiesterWebviewObserver(mUrl);
    }

    public void setAppFactoryEventManger(AppFactoryEventManger appFactoryEventManger) {
        this.mAppFactoryEventManger = appFactoryEventManger;
    }

    /**
     * Returns null once onDestroy has run, because teardown nulls the data center.
     */
    public IDataCenter getDataCenter() {
        return dataCenterImp;
    }

    /**
     * Null until setPerformanceEventSave supplies one.
     */
    public IPerformSave getPerformSave() {
        return mPerformanceEventSave;
    }

    public void setCurrentCompile(int mCurrentCompile) {
        this.mCurrentCompile = mCurrentCompile;
    }

    /**
     * build after
     */
    public void buildAfter(AppFactoryConfig configuration) {
        // buildBefore and buildAfter are both forwarded to the initialization implementation with
        // the configuration passed in.
        mInitialize.buildAfter(configuration);
    }

    /**
     * The handler bound to the Looper of the thread that first called instance(), not the
     * configuration's handler returned by getUiHandler.
     */
    public Handler getHandler() {
        return mHandler;
    }

    /**
     * inject js module
     *
     * @param jsModule IJsModule
     */
    public void injectJsModule(IJsModule jsModule) {
        mJs.injectJsModule(jsModule);
    }

    /**
     * GoPage
     *
     * @param context SmcContext
     * @param pageUri An address of the page
     */
    public void goPage(final Context context, final String pageUri) {
        // The page methods below all forward to the page implementation, which parses the page
        // address and opens or builds the page.
        mPage.goPage(context, pageUri);
    }

    public void injectClassToJs(String objName, Class<? extends IJsNewInstance> jsNewInstanceClass) {
        mJs.injectClassToJs(objName, jsNewInstanceClass);
    }

    /**
     * get Page
     *
     * @param context SmcContext
     * @param pageUri An address of the page
     */
    public PageWrapper getPage(final Context context, final PageUri pageUri) {
        return mPage.getPage(context, pageUri);
    }

    /**
     * GoPage ForResult
     *
     * @param pageUri      PageUri
     * @param bindListener ICallBackListener
     */
    public void goPageForResult(final PageUri pageUri, final ICallBackListener bindListener) {
        mPage.goPageForResult(pageUri, bindListener);
    }

    /**
     * Determine Page Url Is Available
     *
     * @param pageUri PageUri
     * @return a boolean indicated page url is available
     */
    public boolean isValidPageUrl(final PageUri pageUri) {
        return mPage.isValidPageUrl(pageUri);
    }

    /**
     * register event
     *
     * @param context    SmcContext
     * @param eventName  String
     * @param scope      String
     * @param methodName String
     */
    public void registerEvent(Context context, final String eventName, final String scope, final String methodName) {
        // The event methods below all forward to the event implementation; the sync trigger
        // returns an array of results, the async one returns nothing.
        mEvent.registerEvent(context, eventName, scope, methodName);
    }

    /**
     * register event
     *
     * @param context     SmcContext
     * @param uEvent      String
     * @param componentId String
     * @param fullMethod  String
     * @param isOnce      boolean
     */
    public void registerEvent(Context context, final String uEvent, final String componentId, final String fullMethod, boolean isOnce) {
        mEvent.registerEvent(context, uEvent, componentId, fullMethod, isOnce);
    }

    /**
     * unregister event
     *
     * @param context     SmcContext
     * @param uEvent      String
     * @param componentId String
     * @param fullMethod
     * @param isOnce      boolean
     */
    public void unRegisterEvent(Context context, final String uEvent, final String componentId, final String fullMethod, boolean isOnce) {
        mEvent.unRegisterEvent(context, uEvent, componentId, fullMethod, isOnce);
    }

    /**
     * trigger event
     *
     * @param context SmcContext
     * @param uEvent  String
     * @param aParams Parameter passed to callback
     */
    public void triggerEvent(Context context, final String uEvent, final MapScriptable aParams) {
        mEvent.triggerEvent(context, uEvent, aParams);
    }

    /**
     * trigger event async
     *
     * @param context SmcContext
     * @param uEvent  String
     * @param aParams Parameter passed to callback
     */
    public void triggerEventAsync(final Context context, final String uEvent, final MapScriptable aParams) {
        mEvent.triggerEventAsync(context, uEvent, aParams);
    }

    /**
     * trigger event sync
     *
     * @param context SmcContext
     * @param uEvent  String
     * @param aParams Parameter passed to callback
     * @return MapScriptable[]
     */
    public MapScriptable[] triggerEventSync(Context context, final String uEvent, final MapScriptable aParams) {
        return mEvent.triggerEventSync(context, uEvent, aParams);
    }

    /**
     * get an app root dir
     *
     * @param context SmcContext
     * @return a string
     */
    public String getAppRootSdCardDir(final Context context) {
        // Both context-related calls forward to the context-type implementation.
        return mContextTypeImp.getAppRootSdCardDir(context);
    }

    /**
     * @param userId Current User Id
     */
    public void afterLogin(final long userId, ILoaderListener l) {
        // Forwards the user id and the skin loader listener to the tool implementation.
        mTool.afterLogin(userId, l);
    }

    /**
     * call task
     *
     * @param context SmcContext
     */
    public void callTask(Context context) {
        mContextTypeImp.callTask(context);
    }

    /**
     * get protocol by key
     *
     * @param key String
     * @return IResourceProtocol
     */
    public IResourceProtocol getProtocol(final String key) {
        // The lookups by string key, by protocol type and by component key all go through the
        // lookup implementation.
        return mGetType.getProtocol(key);
    }

    /**
     * get protocol by typeProtocol key
     *
     * @param key TYPE_PROTOCOL
     * @return IResourceProtocol
     */
    public IResourceProtocol getProtocol(ProtocolConstant.TYPE_PROTOCOL key) {
        return mGetType.getProtocol(key);
    }

    public ComponentBase getComponent(final String key) {
        return mGetType.getComponent(key);
    }

    /**
     * get data dir
     *
     * @param componentScope String
     * @return a string
     */
    public String getDataDir(String componentScope) {
        // Forwards to the tool implementation, which derives the directory from the component
        // scope.
        return mTool.getDataDir(componentScope);
    }

    /**
     * Get current set of configuration. You should setConfiguration your Configuration through the
     * method {@link #init(AppFactoryConfig)} before usage.
     *
     * @return an appfactory's mApfConfig object overwritten by user mApfConfig..
     */
    public AppFactoryConfig getApfConfig() {
        // May be null before init and after onDestroy; unlike getApplicationContext this getter
        // does not check first.
        return mApfConfig;
    }

    public void setApfConfig(AppFactoryConfig mApfConfig) {
        this.mApfConfig = mApfConfig;
    }

    public ProtocolManager getProtocolManager() {
        return mProtocolManager;
    }

    public void setProtocolManager(ProtocolManager mProtocolManager) {
        this.mProtocolManager = mProtocolManager;
    }


    public List<ComponentEntry> getComponentEntries() {
        return componentEntries;
    }

    public void setComponentEntries(List<ComponentEntry> componentEntries) {
        this.componentEntries = componentEntries;
    }

    /**
     * 路由表
     *
     * @return map<String,RouteBean>
     */
    public Map<String, RouteBean> getRouteMap() {
        return mRouteMap;
    }

    public void setRouteMap(Map<String, RouteBean> mRouteMap) {
        this.mRouteMap = mRouteMap;
    }


    /**
     * Returns the live list itself, so callers iterating it are not covered by the lock that add
     * and remove use.
     */
    public ArrayList<IRunnableWithContext> getTask() {
        return mTask;
    }

    /**
     * get configJsonObject
     *
     * @return configJsonObject : config all content
     * @deprecated
     */
    @Deprecated
    public JSONObject getConfigJsonObject() {
        // Wraps the config map in a new JSONObject on each call; no null check is done on the map
        // first.
        JSONObject object = new JSONObject(mConfigMap);
        return object;
    }

    /**
     * set configMap
     *
     * @param configMap : config all content
     */
    public void setConfigMap(Map<String, Object> configMap) {
        this.mConfigMap = configMap;
    }

    /**
     * get configMap
     *
     * @return configMap : config all content
     */
    public Map<String, Object> getConfigMap() {
        return this.mConfigMap;
    }

    /**
     * 设置存储到组件配置中信息的Manager类
     * 里面包含各组件配置信息，服务组件配置信息，页面配置信息，页面范围变量配置信息
     *
     * @param configManager ConfigManager
     */
    public void setConfigManager(ConfigManager configManager) {
        this.configManager = configManager;
    }

    /**
     * setPerformanceEventSave
     */
    public void setPerformanceEventSave(PerformanceEventSave paramPerformaceEventSave) {
        mPerformanceEventSave = paramPerformaceEventSave;
    }

    public HomeBtnReceiver getReceiver() {
        return receiver;
    }

    public Context getCurrentActivityContext() {
        checkConfiguration();
        // Throws before init; after init it returns null if no activity has resumed, if the last
        // one has paused, or if it was collected.
        return mCurrentContext != null ? mCurrentContext.get() : null;
    }

    public Executor getExecutor() {
        // Double-checked creation on the volatile field: the unlocked read returns an existing
        // executor without locking, and the second check under the class lock keeps two threads
        // from each creating one.
        if (mDefaultTaskExecutor != null) {
            return mDefaultTaskExecutor;
        } else {
            synchronized (AppFactory.class) {
                if (mDefaultTaskExecutor == null) {
                    // Builds the executor through DefaultConfigurationFactory with the arguments 5
                    // and 3 and the builder's default task processing type.
                    mDefaultTaskExecutor = DefaultConfigurationFactory.createExecutor(5, 3,
                            AppFactoryConfig.Builder.DEFAULT_TASK_PROCESSING_TYPE);
                }
            }
            return mDefaultTaskExecutor;
        }
    }

    public void registerTaskAfterMainProcessLaunch(IRunnableWithContext aTask) {
        // A null task is ignored; adding is locked on AppFactory.class so it does not interleave
        // with unRegisterTaskAfterMainProcessLaunch or onDestroy.
        if (aTask != null) {
            synchronized (AppFactory.class) {
                mTask.add(aTask);
            }
        }
    }

    public void unRegisterTaskAfterMainProcessLaunch(IRunnableWithContext aTask) {
        if (aTask != null) {
            synchronized (AppFactory.class) {
                mTask.remove(aTask);
            }
        }
    }

    public void setOption(String key, Object params) {
        // Later calls with the same key overwrite the earlier value.
        if (buildOption == null) {
            buildOption = new HashMap<>();
        }
        buildOption.put(key, params);
    }

    public Object getOption(String key) {
        // Returns null when no option was ever set or the key is null or empty.
        return (buildOption != null && !TextUtils.isEmpty(key)) ? buildOption.get(key) : null;
    }

    public Application.ActivityLifecycleCallbacks getActivityLifecycleCallbacks() {
        return mActivityLifecycleCallbacks;
    }

    /**
     * Runs under the class lock so it cannot interleave with isInited or the task list updates.
     */
    public void onDestroy() {
        LogHandler.w(TAG, "AppFactory  onDestroy 方法被调用--------------------------------");
        synchronized (AppFactory.class) {
            // All steps sit in one try, so an exception from any step is only logged and the steps
            // after it, including dropping the singleton, do not run.
            try {
                if (mProtocolManager != null) {
                    mProtocolManager.onDestroy();
                }
                // The receiver and lifecycle callbacks are unregistered before their fields are
                // nulled, because the unregister calls need the same objects that were registered.
                mApfConfig.getContext().unregisterReceiver(receiver);
                ((Application) mApfConfig.getContext().getApplicationContext()).unregisterActivityLifecycleCallbacks(mActivityLifecycleCallbacks);

                mActivityLifecycleCallbacks = null;
                receiver = null;
                mProtocolManager = null;

                // Once this is null, checkConfiguration throws and isInited returns false for any
                // code still holding this instance.
                mApfConfig = null;
                mConfigMap = null;
                country = null;
                lang = null;
                if (componentEntries != null) {
                    componentEntries.clear();
                }
                componentEntries = null;
                mIGetAsertsStrategy = null;
                if (configManager != null) {
                    configManager.onDestory();
                }
                configManager = null;

                if (dataCenterImp != null) {
                    dataCenterImp.onDestroy();
                    dataCenterImp = null;
                }

                if (mPerformanceEventSave != null) {
                    mPerformanceEventSave.onDestroy();
                }

                if (mCurrentContext != null) {
                    mCurrentContext.clear();
                }

                mCurrentContext = null;
                if (mContainerActivityObserverList != null) {
                    mContainerActivityObserverList.clear();
                }
                mContainerActivityObserverList = null;
                if (mCommonActivityObserverList != null) {
                    mCommonActivityObserverList.clear();
                }
                mCommonActivityObserverList = null;
                // Only an ExecutorService can be shut down; a plain Executor is just dropped.
                if (mDefaultTaskExecutor != null) {
                    if (mDefaultTaskExecutor instanceof ExecutorService) {
                        ((ExecutorService) mDefaultTaskExecutor).shutdown();
                    }
                    mDefaultTaskExecutor = null;
                }
                if (mTask != null) {
                    mTask.clear();
                    mTask = null;
                }
                if (mRouteMap != null) {
                    mRouteMap.clear();
                    mRouteMap = null;
                }
                if (buildOption != null) {
                    buildOption.clear();
                    buildOption = null;
                }
                if (callbackList != null) {
                    callbackList.clear();
                    callbackList = null;
                }
                // This instance is spent, so instance() builds a fresh one, with its callbacks,
                // receiver and lists, for the next init.
                mManager = null;
            } catch (Exception e) {
                LogHandler.w(TAG, "onDestroy error " + e.getMessage());
            }
        }
    }

    public void registerApplicationCallback(IApplicationCallback callback) {

        // Ignores null and skips a callback that is already in the list, so each callback appears
        // once.
        synchronized (callbackList) {
            if (callback != null && !callbackList.contains(callback))
                callbackList.add(callback);
        }
    }

    public void unregisterApplicationCallback(IApplicationCallback callback) {
        // Removing a null or absent callback does nothing.
        synchronized (callbackList) {
            if (callback != null && callbackList.contains(callback))
                callbackList.remove(callback);
        }
    }

    /**
     * Returns the live list, so callers see later registrations and share its lock.
     */
    public List<IApplicationCallback> getApplicationCallback() {
        return callbackList;
    }

    public IComponentEntryInterface getComponentEntryInterface() {
        return componentEntryInterface;
    }

    public void setComponentEntryInterface(String who, IComponentEntryInterface componentEntryInterface) {
        // Only the first call from "ContainerApplication" takes effect; calls from any other
        // caller, and later ones, are logged and ignored.
        Logger.i(TAG, who + " 调用了 setComponentEntryInterface");
        if ("ContainerApplication".equals(who) && this.componentEntryInterface == null)
            this.componentEntryInterface = componentEntryInterface;
    }

    public void setAppLanguageType(String appLanguageType) {
        mAppLanguageType = appLanguageType;
    }

    public IJsonFactory getJsonFactory() {
        return mJsonFactory;
    }

    public void setJsonFactory(IJsonFactory mJsonFactory) {
        this.mJsonFactory = mJsonFactory;
    }

    /**
     * ConfigUtils.checkIGetAsertsStrategy compares the current and proposed strategies and decides
     * whether the new one replaces the old; the return value reports whether it did.
     */
    public boolean setIgetAsertsStrategy(String who, IGetAsertsStrategy mIGetAsertsStrategy) {
        Logger.i(TAG, who + " 触发了设置读取assets文件夹策略");
        boolean b = ConfigUtils.checkIGetAsertsStrategy(this.mIGetAsertsStrategy, mIGetAsertsStrategy);
        if (b) {
            this.mIGetAsertsStrategy = mIGetAsertsStrategy;
            return true;
        } else
            return false;
    }

    public ArrayList<IActivityLifeCycle> getContainerActivityObserverList() {
        return mContainerActivityObserverList;
    }

    public ArrayList<IActivityLifeCycle> getCommonActivityObserverList() {
        return mCommonActivityObserverList;
    }

    /**
     * The three observer methods forward to the tool implementation, which fills the common and
     * container-only lists; the two-argument form picks the list through onlyContainer.
     */
    public boolean registerLifeCycleObserver(IActivityLifeCycle observer) {
        return mTool.registerLifeCycleObserver(observer);
    }

    public boolean registerLifeCycleObserver(IActivityLifeCycle observer, boolean onlyContainer) {
        return mTool.registerLifeCycleObserver(observer, onlyContainer);
    }

    public boolean unRegisterLifeCycleObserver(IActivityLifeCycle observer) {
        return mTool.unRegisterLifeCycleObserver(observer);
    }
}
