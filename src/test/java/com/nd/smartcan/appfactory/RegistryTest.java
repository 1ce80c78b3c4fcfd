/*
 * Each test registers something through AppFactory and reads it back from the store behind it: the
 * data center's providers and their observers, JsBridgeManager's script modules, web view menus
 * and page observers, and the factory's activity life-cycle observers and current activity.
 * Registrations are undone inside the same test where the test asserts removal.
 */
package com.nd.smartcan.appfactory;

import android.app.Activity;

import com.nd.component.MainActivity;
import com.nd.sdp.smartcan.appfactoryjssdk.CoinProvider;
import com.nd.smartcan.appfactory.businessInterface.IActivityLifeCycle;
import com.nd.smartcan.appfactory.businessInterface.IWebViewMenuItem;
import com.nd.smartcan.appfactory.component.WebviewObserver;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IDataCenter;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataObserver;
import com.nd.smartcan.appfactory.script.common.JsBridgeManager;
import com.nd.smartcan.frame.js.IJsModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * What components register in the framework: data providers, JS modules, web page menus and
 * observers, activity observers.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistryTest {

    @Test
    public void dataCenterGivesTheRegisteredProviders() {
        IDataCenter dataCenter = AppFactory.instance().getDataCenter();
        CoinProvider coins = new CoinProvider();
        // Registration returns true; the value is then set through the provider object the test
        // still holds.
        assertTrue(dataCenter.registerKvProvider(coins));
        coins.set("gold", "42");

        // The provider is found again by its NAME. The stored string "42" reads back as a String,
        // an Integer and a Long, while a key that was never set reads back as null.
        KvDataProviderBase provider = (KvDataProviderBase) dataCenter.getKvProvider(CoinProvider.NAME);
        assertEquals("42", provider.getString("gold"));
        assertEquals(Integer.valueOf(42), provider.getInt("gold"));
        assertEquals(Long.valueOf(42), provider.getLong("gold"));
        assertNull(provider.getInt("silver"));
        // The "balance" filter returns only this provider, and the "orders" filter returns
        // nothing.
        assertEquals(Arrays.asList(provider), dataCenter.queryKvProviderByFilter("balance"));
        assertTrue(dataCenter.queryKvProviderByFilter("orders").isEmpty());

        final List<String> changes = new ArrayList<>();
        IKvDataObserver observer = new IKvDataObserver() {
            @Override
            public void onChange(KvDataProviderBase p, String key, String value) {
                changes.add(key + "=" + value);
            }
        };
        // The observer watches "gold" only, so the silver change is not reported, and after
        // removal the change to 44 is not reported either, which leaves just gold=43.
        provider.addObserver("gold", observer);
        coins.set("gold", "43");
        coins.set("silver", "1");
        provider.removeObserver(observer);
        coins.set("gold", "44");
        assertEquals(Arrays.asList("gold=43"), changes);
    }

    @Test
    public void scriptMethodsMenusAndWebObserversAreRegistered() {
        AppFactory factory = AppFactory.instance();
        IJsModule module = new IJsModule() {
            @Override
            public String getEntryName() {
                // The entry name holds two names separated by a comma, and the module is found by
                // the second one, "notes".
                return "test.notes,notes";
            }
        };
        factory.registerScriptMethod(module);
        assertSame(module, JsBridgeManager.getInstance().getJsModule("notes"));

        // Registering "share" twice and "help" once leaves two menus, because the duplicate id is
        // kept once; removing share leaves help first.
        factory.registerWebViewMenu(menu("share"));
        factory.registerWebViewMenu(menu("share"));
        factory.registerWebViewMenu(menu("help"));
        assertEquals(2, JsBridgeManager.getInstance().getMenus().size());
        factory.unRegisterWebViewMenu("test", "share");
        assertEquals("help", JsBridgeManager.getInstance().getMenus().get(0).getMenuId());
        try {
            // A blank menu id raises IllegalStateException and leaves the list unchanged at one
            // item.
            factory.registerWebViewMenu(menu(" "));
            fail("a menu without id is refused");
        } catch (IllegalStateException expected) {
            assertEquals(1, JsBridgeManager.getInstance().getMenus().size());
        }
        factory.unRegisterWebViewMenu("test", "help");

        WebviewObserver observer = new WebviewObserver() {
            @Override
            public void onPageLoaded(String url) {
            }
        };
        // An empty URL is refused. Unregistering twice returns true and then false, since the
        // first call already removed the observer.
        assertFalse(factory.regiesterWebviewObserver("", observer));
        assertTrue(factory.regiesterWebviewObserver("http://h5.example/a", observer));
        assertSame(observer, JsBridgeManager.getInstance().getWebviewObserver("http://h5.example/a"));
        assertTrue(factory.unRegiesterWebviewObserver("http://h5.example/a"));
        assertFalse(factory.unRegiesterWebviewObserver("http://h5.example/a"));
    }

    /**
     * Menu item whose only answer is its id; the "test" group used when unregistering is not set
     * here.
     */
    private static IWebViewMenuItem menu(final String id) {
        return new IWebViewMenuItem() {
            @Override
            public String getMenuId() {
                return id;
            }
        };
    }

    /**
     * Life-cycle observer that logs created, resumed, paused and destroyed with the activity's
     * simple class name. Started and stopped log nothing, so the expected lists hold only those
     * four kinds of entry.
     */
    private static class Recorder implements IActivityLifeCycle {
        final List<String> calls = new ArrayList<>();
        final String name;

        Recorder(String name) {
            this.name = name;
        }

        private void add(String what, Activity activity) {
            calls.add(what + " " + activity.getClass().getSimpleName());
        }

        @Override
        public void onCreated(Activity activity) {
            add("created", activity);
        }

        @Override
        public void onStarted(Activity activity) {
        }

        @Override
        public void onResumed(Activity activity) {
            add("resumed", activity);
        }

        @Override
        public void onPaused(Activity activity) {
            add("paused", activity);
        }

        @Override
        public void onStopped(Activity activity) {
        }

        @Override
        public void onDestroyed(Activity activity) {
            add("destroyed", activity);
        }

        @Override
        public String getName() {
            return name;
        }
    }

    @Test
    public void lifeCycleObserversAndTheCurrentActivityFollowTheActivities() {
        AppFactory factory = AppFactory.instance();
        Recorder common = new Recorder("common");
        Recorder container = new Recorder("container");
        assertTrue(factory.registerLifeCycleObserver(common));
        // The second observer is registered with the extra true flag. An observer with an empty
        // name throws, and a null observer returns false without throwing.
        assertTrue(factory.registerLifeCycleObserver(container, true));
        try {
            factory.registerLifeCycleObserver(new Recorder(""));
            fail("an observer without a name is refused");
        } catch (IllegalStateException expected) {
            assertFalse(factory.registerLifeCycleObserver(null));
        }

        // setup() brings the activity up to resumed, so it becomes the current activity; after
        // pause the factory reports no current activity.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertSame(main.get(), factory.getCurrentActivityContext());
        main.pause();
        assertNull(factory.getCurrentActivityContext());
        // The container observer is removed after pause and before destroy, so its log stops at
        // paused while the common one also records destroyed.
        assertTrue(factory.unRegisterLifeCycleObserver(container));
        main.stop().destroy();

        assertEquals(Arrays.asList("created MainActivity", "resumed MainActivity", "paused MainActivity", "destroyed MainActivity"), common.calls);
        assertEquals(Arrays.asList("created MainActivity", "resumed MainActivity", "paused MainActivity"), container.calls);
    }
}
