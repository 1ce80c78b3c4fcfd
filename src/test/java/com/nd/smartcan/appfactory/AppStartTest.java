/*
 * Robolectric tests of app startup and of the framework services that AppFactory exposes as a
 * singleton. They check that it reports itself inited with the main component registered, then
 * launch the main page and follow its chat tab. Other tests rebuild the app after onDestroy, open
 * URLs, fire events synchronously and asynchronously, switch the app language and read service
 * configuration, all through AppFactory.instance() and the AppTestSupport helpers.
 */
package com.nd.smartcan.appfactory;

import android.app.Activity;

import com.nd.component.AppTestSupport;
import com.nd.component.MainActivity;
import com.nd.component.MainComponent;
import com.nd.module_im.appFactoryComponent.IMComponent;
import com.nd.module_im.im.activity.ChatListActivity;
import com.nd.smartcan.appfactory.generate.GeneratedJsonFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.social.SocialTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsAndShowsTheMainPage() {
        AppFactory factory = AppFactory.instance();
        assertTrue(factory.isInited());
        assertTrue(factory.getComponent("com.nd.smartcan.appfactory.main_component") instanceof MainComponent);

        Activity main = AppTestSupport.launch();

        assertTrue(main instanceof MainActivity);
        // The main page's tab titles are shown in this order; clicking the chat tab starts the
        // chat list activity.
        assertEquals(Arrays.asList("学习", "发现", "广场", "聊天", "我"), AppTestSupport.texts(main));

        SocialTestSupport.click(main.getWindow().getDecorView(), "聊天");
        Activity chats = AppTestSupport.startedActivity();
        assertTrue(chats instanceof ChatListActivity);
        assertTrue(AppTestSupport.texts(chats).contains("聊天"));
    }

    @Test
    public void theAppStartsAgainAfterOnDestroy() {
        // After onDestroy the factory reports itself not inited. It is restored by setting the
        // json factory before calling init, the order under which the main page launches again.
        AppFactory.instance().onDestroy();
        assertFalse(AppFactory.instance().isInited());

        AppFactory.instance().setJsonFactory(new GeneratedJsonFactory());
        AppFactory.instance().init(new AppFactoryConfig.Builder(AppTestSupport.app()).build());

        assertTrue(AppTestSupport.launch() instanceof MainActivity);
    }

    @Test
    public void unregisteredOrInvalidUrlOpensNothing() {
        // A cmp URL for a page that is not registered and a string that is not a URL both open
        // nothing, so open returns null.
        assertNull(AppTestSupport.open("cmp://com.nd.social.weibo/weiboSquareList"));
        assertNull(AppTestSupport.open("not a url"));
    }

    @Test
    public void eventsReachTheComponentThatRegisteredThem() {
        MapScriptable param = new MapScriptable();
        param.put("uid", 5L);

        // The event is fired in upper case here and unregistered below in lower case; the test
        // expects both spellings to reach the same crush component registration, which answers
        // crushed=false for uid 5.
        MapScriptable[] results = AppFactory.instance().triggerEventSync(AppTestSupport.app(), "CRUSH_CHECK_CRUSH_EVENT", param);

        assertEquals(1, results.length);
        assertEquals(false, results[0].get("crushed"));
        AppFactory.instance().unRegisterEvent(AppTestSupport.app(), "crush_check_crush_event", "com.nd.social.component.crush",
                "crush_check_crush_event_method", true);
        // Once unregistered, the event reaches no component and returns an empty array.
        assertEquals(0, AppFactory.instance().triggerEventSync(AppTestSupport.app(), "crush_check_crush_event", param).length);
    }

    @Test
    public void asyncEventsReachTheComponentOnTheMainThreadLater() {
        IMComponent im = (IMComponent) AppFactory.instance().getComponent("com.nd.social.im");
        MapScriptable menu = new MapScriptable();
        menu.put("uri", "cmp://test/menu");
        menu.put("type", 2);

        // The async trigger only posts the event, so the menu is absent until the main looper runs
        // it.
        AppFactory.instance().triggerEventAsync(AppTestSupport.app(), IMComponent.EVENT_ADD_CHAT_INPUT_MENU, menu);

        assertFalse(im.getInputMenus(2).contains(menu));
        ShadowLooper.idleMainLooper();
        assertTrue(im.getInputMenus(2).contains(menu));
    }

    @Test
    public void appLanguageChangeLoadsThatLanguagesPages() {
        AppFactory factory = AppFactory.instance();
        String login = "cmp://com.nd.sdp.uc_component/login";
        // Starting from zh-CN fixes which page table the first hint is read from.
        factory.setAppLanguageType(AppTestSupport.app(), "zh-CN");
        assertEquals("默认密码为身份证后6位", factory.getConfigManager().getPageBean(login).getProperty("psw_hint", null));

        // A real change returns true and reloads the login page's properties from the en table;
        // setting the same language again returns false.
        assertTrue(factory.setAppLanguageType(AppTestSupport.app(), "en"));

        assertEquals("en", factory.getAppLanguageType());
        assertEquals("en", factory.getLangBeforeInit(AppTestSupport.app()));
        assertEquals("初始密码为123456", factory.getConfigManager().getPageBean(login).getProperty("psw_hint", null));
        assertFalse(factory.setAppLanguageType(AppTestSupport.app(), "en"));
    }

    @Test
    public void serviceConfigComesFromTheGeneratedTables() {
        // Values come from the generated tables; a key that is absent returns the default given by
        // the caller, both for service properties and for getEnvironment.
        assertEquals("22200", AppFactory.instance().getConfigManager()
                .getServiceBean("com.nd.social.im").getProperty("IM_LBS_HOST_PORT", null));
        assertEquals("dflt", AppFactory.instance().getConfigManager()
                .getServiceBean("com.nd.social.im").getProperty("no_such_key", "dflt"));
        assertEquals("https://host023.example/v0.3", AppFactory.instance().getConfigManager()
                .getComponentConfigBean("com.nd.social.emotionmall").getProperty("EMOTIONMALL_ENVKEY", null));
        assertEquals("dflt", AppFactory.instance().getEnvironment("no_such_key", "dflt"));
    }
}
