package com.nd.android.react.wrapper;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.react.ReactPackage;
import com.nd.smartcan.frame.event.IEventDispatcher;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.IJsNewInstance;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the React wrapper SDK's page activity. It reads the page's extras (component_id,
 * protocol_url, bundle_name, page_name), asks the subclass for what the page gets (JS modules and
 * classes, context objects, the foreign event dispatcher, React packages and view manager
 * creators) and loads the bundle. The JS runtime that would run the bundle is not present here:
 * the root view only shows the page name and the bundle it loaded.
 */
public abstract class NdReactActivity extends Activity {

    protected String mComponentId;
    protected String mProtocolUrl;
    protected String mBundleFileKey;

    private TextView mBundleView;
    private List<IJsModule> mInjectObjects;
    private Map<String, Class<? extends IJsNewInstance>> mInjectClasses;
    private Map<String, Object> mContextObjects;
    private IEventDispatcher mForeignDispatch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mComponentId = getIntent().getStringExtra("component_id");
        mProtocolUrl = getIntent().getStringExtra("protocol_url");
        mBundleFileKey = getIntent().getStringExtra("bundle_name");
        FrameLayout root = new FrameLayout(this);
        mBundleView = new TextView(this);
        root.addView(mBundleView);
        layout(root);
        mInjectObjects = getInjectObjects();
        mInjectClasses = getInjectClasses();
        mContextObjects = getContextObjects();
        mForeignDispatch = getForeignDispatch();
        // the React packages and view managers would go to the JS runtime, which is not here
        getCustomReactPackage();
        getViewManagerCreator();
        reload(mBundleFileKey, false);
    }

    public abstract void layout(ViewGroup rootView);

    public abstract List<IJsModule> getInjectObjects();

    public abstract Map<String, Class<? extends IJsNewInstance>> getInjectClasses();

    protected abstract Map<String, Object> getContextObjects();

    public abstract IEventDispatcher getForeignDispatch();

    public abstract List<ReactPackage> getCustomReactPackage();

    public abstract List<ReactViewManagerCreator> getViewManagerCreator();

    public boolean registerMenu(Map<String, String> menu) {
        return false;
    }

    public boolean unRegisterMenu(String menuId) {
        return false;
    }

    /**
     * Loads the bundle (again, when force is true or the bundle changed).
     */
    public void reload(String bundleFileKey, boolean force) {
        mBundleFileKey = bundleFileKey;
        mBundleView.setText(getIntent().getStringExtra("page_name") + "\n" + bundleFileKey);
    }

    public List<IJsModule> getLoadedJsModules() {
        return mInjectObjects;
    }

    public Map<String, Class<? extends IJsNewInstance>> getLoadedJsClasses() {
        return mInjectClasses;
    }

    public Map<String, Object> getLoadedContextObjects() {
        return mContextObjects;
    }

    public IEventDispatcher getLoadedForeignDispatch() {
        return mForeignDispatch;
    }
}
