/*
 * Hosts a React page opened with the extras built by ReactAppManager. It supplies the
 * NdReactActivity base with JS modules, JS classes, context values, React packages and view
 * managers. onCreate, onResume and onDestroy are reported to LightUpdateHelper for the current
 * component, and through ILightAppUpdate the activity exposes the bundle path its URI currently
 * resolves to and the loaded file key, and accepts reload requests. Back-key handling tracks
 * whether key events arrive through ndDispatchKeyEvent; in that mode a back press is swallowed
 * instead of finishing the activity.
 */
package com.nd.smartcan.appfactory.script.react;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.facebook.react.ReactPackage;
import com.nd.android.react.wrapper.NdReactActivity;
import com.nd.android.react.wrapper.ReactViewManagerCreator;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.IKeyEventInterface;
import com.nd.smartcan.appfactory.js.AppFactoryJsInterfaceImp;
import com.nd.smartcan.appfactory.js.FileReader;
import com.nd.smartcan.appfactory.js.Language;
import com.nd.smartcan.appfactory.js.NetworkJsInterface;
import com.nd.smartcan.appfactory.script.common.JsBridgeManager;
import com.nd.smartcan.appfactory.script.common.Path;
import com.nd.smartcan.appfactory.script.hotfix.ILightAppUpdate;
import com.nd.smartcan.appfactory.script.hotfix.LightAppFactory;
import com.nd.smartcan.appfactory.script.hotfix.Utils.LightUpdateHelper;
import com.nd.smartcan.appfactory.script.hotfix.bean.LightComponent;
import com.nd.smartcan.appfactory.script.react.jssdk.ConfigManager;
import com.nd.smartcan.frame.event.IEventDispatcher;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.IJsNewInstance;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ReactContainActivity extends NdReactActivity implements IKeyEventInterface, ILightAppUpdate {

    private String TAG = ReactContainActivity.class.getName();
    /**
     * Set by ndDispatchKeyEvent and never cleared in this class, so after the first such call back
     * presses no longer finish the activity.
     */
    private boolean mIsRunInContainer = false;
    /**
     * Marks that the latest back press was swallowed in container mode; onKeyUp reads it and
     * clears it.
     */
    private boolean mIsReplaceDefault = false;
    private ReactUri mReactUri;

    public ReactContainActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mComponentId and mProtocolUrl are inherited fields, read here only after super.onCreate
        // has returned.
        if (null != mComponentId) {
            LightUpdateHelper.onCreate(mComponentId, 1);
        }
        // getWantLoadLightUrl needs mReactUri to resolve the bundle path again later.
        mReactUri = new ReactUri(mProtocolUrl);
    }

    @Override
    public void layout(ViewGroup mReactRootView) {
        setContentView(mReactRootView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != mComponentId) {
            LightUpdateHelper.onResume(this, this, mComponentId, 1);
        }
    }

    @Override
    protected void onDestroy() {
        if (null != mComponentId) {
            LightUpdateHelper.onDestroy(mComponentId, 1);
        }
        super.onDestroy();
    }

    @Override
    public List<IJsModule> getInjectObjects() {
        // The registered bridge modules come first, followed by five built-in modules appended on
        // every call.
        List<IJsModule> list = JsBridgeManager.getInstance().getJsBridge();
        list.add(new AppFactoryJsInterfaceImp());
        list.add(new NetworkJsInterface());
        list.add(new FileReader());
        list.add(new Language());
        list.add(new ConfigManager());
        return list;
    }

    @Override
    public Map<String, Class<? extends IJsNewInstance>> getInjectClasses() {
        // Each registered name maps to a class name loaded by reflection; a name whose class is
        // not found is logged and left out, so the result can have fewer entries than the
        // registry.
        Map<String, String> jsClassCollection = JsBridgeManager.getInstance().getRegisteredJsClass();
        Map<String, Class<? extends IJsNewInstance>> jsClasses = new HashMap<String, Class<? extends IJsNewInstance>>(jsClassCollection.size());
        if (jsClassCollection != null) {
            Iterator<Map.Entry<String, String>> it = jsClassCollection.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                String className = entry.getValue();
                try {
                    Class<? extends IJsNewInstance> clazz = (Class<? extends IJsNewInstance>) Class.forName(className);
                    jsClasses.put(entry.getKey(), clazz);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        return jsClasses;
    }

    @Override
    protected Map<String, Object> getContextObjects() {
        Map<String, Object> map = new HashMap<String, Object>();
        // The component id is read from the launching Intent's component_id extra. It selects the
        // light component whose private data directory becomes data_path.
        String componentId = getIntent().getStringExtra("component_id");
        LightComponent lightComponent = LightAppFactory.getInstance().getLightComponentList().getItem(componentId, 1);
        String data_path = Path.getPrivateDataPath(this, lightComponent);
        map.put("data_path", data_path);
        map.put("type", "react");
        map.put("component_id", componentId);
        return map;
    }

    @Override
    public IEventDispatcher getForeignDispatch() {
        return AppFactory.instance().getAppFactoryEventManger();
    }

    @Override
    public List<ReactPackage> getCustomReactPackage() {
        return NdReactInstanceManager.getInstance().getReactPackage();
    }

    @Override
    public List<ReactViewManagerCreator> getViewManagerCreator() {
        return NdReactInstanceManager.getInstance().getReactViewManagerCreator();
    }

    @Override
    public boolean registerMenu(Map<String, String> map) {
        return false;
    }

    @Override
    public boolean unRegisterMenu(String menuId) {
        return false;
    }

    @Override
    public boolean ndDispatchKeyEvent(KeyEvent event) {
        // Any call here puts the activity into container mode before the event is dispatched.
        mIsRunInContainer = true;
        return dispatchKeyEvent(event);

    }

    @Override
    public void onBackPressed() {
        // In container mode the back press is only flagged; otherwise the default handling runs
        // and closes the activity.
        if (mIsRunInContainer) {
            mIsReplaceDefault = true;
        } else {
            mIsReplaceDefault = false;
            // 判断如果是正常的返回则需要调用super.onBackPressed()就行关闭操作
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean ret;
        // For back, the flag from onBackPressed turns a handled result into false. For example, if
        // super returns true and mIsReplaceDefault is true, the method returns false. The flag is
        // cleared on every path, so it affects one key-up only.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // 这儿是否应该取消super.onKeyUp
            ret = super.onKeyUp(keyCode, event);
            if (ret && mIsReplaceDefault) {
                mIsReplaceDefault = false;
                ret = false;
            } else {
                mIsReplaceDefault = false;
            }
        } else {
            ret = super.onKeyUp(keyCode, event);
        }
        return ret;
    }

    @Override
    public String getWantLoadLightUrl() {
        // The path is resolved fresh from the component's current location and create time,
        // whereas getCurrentLightUrl returns the file key the base activity actually loaded; the
        // two can therefore differ.
        String bundleUrl = mReactUri.getBundleUri(this, mComponentId);
        return bundleUrl;
    }

    @Override
    public String getCurrentLightUrl() {
        return mBundleFileKey;
    }

    @Override
    public void reload(String fileKey) {
        super.reload(fileKey, true);
    }
}
