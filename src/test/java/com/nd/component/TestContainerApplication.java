package com.nd.component;

/**
 * The app as the tests start it: a fresh AppFactory and stub server state for each test, then
 * the app's own start.
 */
public class TestContainerApplication extends ContainerApplication {

    @Override
    public void onCreate() {
        AppTestSupport.beforeAppStart();
        super.onCreate();
    }
}
