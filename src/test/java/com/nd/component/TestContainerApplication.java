package com.nd.component;

import java.io.File;

/**
 * The app as the tests start it: a fresh AppFactory and stub server state for each test, then
 * the app's own start. Robolectric leaves the app's native library folder unset, which a device
 * always gives (React's SoLoader reads it).
 */
public class TestContainerApplication extends ContainerApplication {

    @Override
    public void onCreate() {
        AppTestSupport.beforeAppStart();
        getApplicationInfo().nativeLibraryDir = new File(getApplicationInfo().dataDir, "lib").getPath();
        super.onCreate();
    }
}
