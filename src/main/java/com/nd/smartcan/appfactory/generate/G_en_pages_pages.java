/*
 * Builds a fixed, nested configuration map of app pages, keyed by page address, using only new
 * LinkedHashMap and ArrayList containers. A Stack tracks the container being filled: each new map
 * or list is pushed, linked into its parent through peek, filled, then popped so the parent is
 * back on top. The locals pages, page, child and item are only aliases recast from peek after each
 * push or pop. At the end just the root is left, and createMap returns it. Every leaf value is a
 * String, including flags, numbers and empty settings.
 */
package com.nd.smartcan.appfactory.generate;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * Each call to createMap builds every container anew, so a caller that changes the returned map
 * does not affect later calls.
 */
public class G_en_pages_pages implements IJsonMapCreator {

    public G_en_pages_pages() {
        // Never runs; only keeps a reference to the hotfix Hack class.
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
    }

    // Builds the nested page config; the stack holds the containers still being filled.
    @Override
    public Map<String, Object> createMap() {
        // Stack discipline: each push must be matched by one pop once that container is complete,
        // so that only root is left for the final peek. At its deepest, in the tab page, the stack
        // holds root, page, properties, items list, item and param, which is six levels.
        Stack<Object> mStack = new Stack<Object>();
        // These names point at whatever is on top of the stack at that moment. They are reassigned
        // after each push or pop and hold no state of their own.
        Map<String, Object> root,tmp0,tmp1,pages,page,child,item;
        List<Object> tmp2;
        // The initial capacity of 10 equals the number of pages added below: five cmp pages, four
        // local h5-notice pages and the tab page.
        root = new LinkedHashMap<String, Object>(10);
        mStack.push(root);

        // With only root on the stack, the top is the pages map.
        pages = (Map<String, Object>) mStack.peek();
        // Each ordinary page map gets four keys: component, page_name, properties and template.
        tmp0 = new LinkedHashMap<String, Object>(4);
        mStack.push(tmp0);
        // The new map is put while it is on top of the stack, so the parent holds the same object
        // that is filled next.
        pages.put("cmp://com.nd.hy.e-exam/exam_preparation", mStack.peek());

        page = (Map<String, Object>) mStack.peek();
        // The component map holds name and namespace. Joined with a dot they give the key's host,
        // for example com.nd.hy plus e-exam gives com.nd.hy.e-exam.
        tmp0 = new LinkedHashMap<String, Object>(2);
        mStack.push(tmp0);
        page.put("component", mStack.peek());

        child = (Map<String, Object>) mStack.peek();
        child.put("name", "e-exam");

        child.put("namespace", "com.nd.hy");
        // Popping the component map leaves the page map on top again, so page_name and properties
        // go into the page and not the component.
        mStack.pop();

        page = (Map<String, Object>) mStack.peek();
        page.put("page_name", "exam_preparation");

        tmp0 = new LinkedHashMap<String, Object>(2);
        mStack.push(tmp0);
        page.put("properties", mStack.peek());

        child = (Map<String, Object>) mStack.peek();
        // Numeric settings are stored as strings, "2" and "10" here, not as Integer.
        child.put("interval_subjects", "2");

        child.put("interval_time", "10");
        mStack.pop();

        page = (Map<String, Object>) mStack.peek();
        // For every page the template repeats the exact key under which the page was put into
        // pages.
        page.put("template", "cmp://com.nd.hy.e-exam/exam_preparation");
        // This pop removes the page map, leaving root on top for the next pages entry.
        mStack.pop();

        pages = (Map<String, Object>) mStack.peek();
        tmp0 = new LinkedHashMap<String, Object>(4);
        mStack.push(tmp0);
        pages.put("cmp://com.nd.sdp.uc_component/login", mStack.peek());

        page = (Map<String, Object>) mStack.peek();
        tmp0 = new LinkedHashMap<String, Object>(2);
        mStack.push(tmp0);
        page.put("component", mStack.peek());

        child = (Map<String, Object>) mStack.peek();
        child.put("name", "uc_component");

        child.put("namespace", "com.nd.sdp");
        mStack.pop();

        page = (Map<String, Object>) mStack.peek();
        page.put("page_name", "login");

        // Capacity 32 equals the count of login properties put below, from account_hint to
        // user_name.
        tmp0 = new LinkedHashMap<String, Object>(32);
        mStack.push(tmp0);
        page.put("properties", mStack.peek());

        child = (Map<String, Object>) mStack.peek();
        // Hint texts are stored verbatim as UI strings.
        child.put("account_hint", "请输入学号");

        // Settings with no value are stored as the empty string, not omitted or null, so the key
        // is still present in the map.
        child.put("auto_login", "");

        child.put("customer_service_phone", "");

        // The whole list is a single comma-separated string, not a List, so any reader must split
        // it on commas.
        child.put("email_host_list", "http://mail.qq.com/,http://mail.163.com/,http://mail.126.com/,http://mail.sina.com.cn/,http://mail.10086.cn/,http://mail.sohu.com/,http://mail.263.net/,http://vip.sina.com.cn/,http://vipmail.163.com/,http://mail.21cn.com/,http://mail.tom.com,http://mail.foxmail.com,http://mail.189.cn,http://mail.yeah.net/,https://www.outlook.com/,http://mail.yahoo.com,https://www.live.com/,https://mail.google.com,https://www.gmx.com,https://mail.aol.com,https://www.zoho.com/mail/,http://mail.lycos.com/,https://www.inbox.com/login.aspx?gdi=true,https://www.hushmail.com/");

        // Also one comma-separated string.
        child.put("email_suffix_list", "@qq.com,@163.com,@126.com,@sina.com,@139.com,@sohu.com,@263.net,@vip.sina.com,@vip.163.com,@21cn.com,@tom.com,@foxmail.com,@189.cn,@yeah.net,@outlook.com,@yahoo.com,@hotmail.com,@gmail.com,@gmx.com,@aol.com,@zoho.com,@lycos.com,@inbox.com,@hushmail.com");

        // This address is the same as the template of the tab page built at the end of this
        // method.
        child.put("login_success_page", "cmp://com.nd.smartcan.appfactory.main_component/main?pageid=tab");

        child.put("login_uri", "");

        child.put("logo", "login_72efe7aa_logo.png");

        child.put("on_account_register_button_click", "");

        child.put("on_reset_password_button_click", "");

        child.put("open_forget_password", "true");

        child.put("open_guide_login", "false");

        child.put("open_need_complete_userinfo", "true");

        child.put("open_register_account", "");

        child.put("open_register_account_by_email", "false");

        child.put("open_third_bind", "false");

        child.put("open_third_login", "false");

        child.put("open_third_login_text", "");

        child.put("password", "");

        // The level is a digit kept as a string.
        child.put("password_level", "0");

        child.put("psw_hint", "初始密码为123456");

        child.put("show_password_switch", "");

        child.put("show_user_agreement", "true");

        child.put("take_over_app_key_android", "");

        child.put("take_over_app_key_ios", "");

        child.put("take_over_app_secret_android", "");

        child.put("take_over_app_secret_ios", "");

        child.put("take_over_login_url_android", "");

        child.put("take_over_login_url_ios", "");

        child.put("uc_is_landscape", "");

        child.put("user_agreement_url", "http://agreement.example/agreement/user.html");

        child.put("user_name", "");
        // This pop closes the 32-entry properties map. The next peek must yield the login page to
        // receive its template.
        mStack.pop();

        page = (Map<String, Object>) mStack.peek();
        page.put("template", "cmp://com.nd.sdp.uc_component/login");
        mStack.pop();

        pages = (Map<String, Object>) mStack.peek();
        tmp0 = new LinkedHashMap<String, Object>(4);
        mStack.push(tmp0);
        // This key is also the page value of the fourth tab item below.
        pages.put("cmp://com.nd.social.im/chat_list", mStack.peek());

        page = (Map<String, Object>) mStack.peek();
        tmp0 = new LinkedHashMap<String, Object>(2);
        mStack.push(tmp0);
        page.put("component", mStack.peek());

        child = (Map<String, Object>) mStack.peek();
        child.put("name", "im");

        child.put("namespace", "com.nd.social");
        mStack.pop();

        page = (Map<String, Object>) mStack.peek();
        page.put("page_name", "chat_list");

        // Capacity 3 matches the three im_ settings put below.
        tmp0 = new LinkedHashMap<String, Object>(3);
        mStack.push(tmp0);
        page.put("properties", mStack.peek());

        child = (Map<String, Object>) mStack.peek();
        child.put("im_community_enabled", "false");

        child.put("im_contact_click", "");

        child.put("im_recent_more_icon", "");
        mStack.pop();

        page = (Map<String, Object>) mStack.peek();
        page.put("template", "cmp://com.nd.social.im/chat_list");
        mStack.pop();

        pages = (Map<String, Object>) mStack.peek();
        tmp0 = new LinkedHashMap<String, Object>(4);
        mStack.push(tmp0);
        pages.put("cmp://com.nd.social.im/group_detail", mStack.peek());

        page = (Map<String, Object>) mStack.peek();
        tmp0 = new LinkedHashMap<String, Object>(2);
        mStack.push(tmp0);
        page.put("component", mStack.peek());

        child = (Map<String, Object>) mStack.peek();
        child.put("name", "im");

        child.put("namespace", "com.nd.social");
        mStack.pop();

        page = (Map<String, Object>) mStack.peek();
        page.put("page_name", "group_detail");

        tmp0 = new LinkedHashMap<String, Object>(1);
        mStack.push(tmp0);
        page.put("properties", mStack.peek());

        child = (Map<String, Object>) mStack.peek();
        child.put("im_group_space_url", "");
        mStack.pop();

        page = (Map<String, Object>) mStack.peek();
        page.put("template", "cmp://com.nd.social.im/group_detail");
        mStack.pop();

        pages = (Map<String, Object>) mStack.peek();
        tmp0 = new LinkedHashMap<String, Object>(4);
        mStack.push(tmp0);
        pages.put("cmp://com.nd.social.im/org_tree", mStack.peek());

        page = (Map<String, Object>) mStack.peek();
        tmp0 = new LinkedHashMap<String, Object>(2);
        mStack.push(tmp0);
        page.put("component", mStack.peek());

        child = (Map<String, Object>) mStack.peek();
        child.put("name", "im");

        child.put("namespace", "com.nd.social");
        mStack.pop();

        page = (Map<String, Object>) mStack.peek();
        page.put("page_name", "org_tree");

        tmp0 = new LinkedHashMap<String, Object>(1);
        mStack.push(tmp0);
        page.put("properties", mStack.peek());

        child = (Map<String, Object>) mStack.peek();
        child.put("im_support_vorg", "true");
        mStack.pop();

        page = (Map<String, Object>) mStack.peek();
        page.put("template", "cmp://com.nd.social.im/org_tree");
        mStack.pop();

        pages = (Map<String, Object>) mStack.peek();
        tmp0 = new LinkedHashMap<String, Object>(4);
        mStack.push(tmp0);
        // For local pages the key has a hash-bang fragment, and page_name repeats everything after
        // the host, index.html#!/feedBack here.
        pages.put("local://com.nd.sdp.component.h5-notice/index.html#!/feedBack", mStack.peek());

        page = (Map<String, Object>) mStack.peek();
        tmp0 = new LinkedHashMap<String, Object>(2);
        mStack.push(tmp0);
        page.put("component", mStack.peek());

        child = (Map<String, Object>) mStack.peek();
        child.put("name", "h5-notice");

        child.put("namespace", "com.nd.sdp.component");
        mStack.pop();

        page = (Map<String, Object>) mStack.peek();
        page.put("page_name", "index.html#!/feedBack");

        tmp0 = new LinkedHashMap<String, Object>(1);
        mStack.push(tmp0);
        page.put("properties", mStack.peek());

        child = (Map<String, Object>) mStack.peek();
        // All four h5-notice pages carry a single noticeid property, each set to the empty string.
        child.put("noticeid", "");
        mStack.pop();

        page = (Map<String, Object>) mStack.peek();
        page.put("template", "local://com.nd.sdp.component.h5-notice/index.html#!/feedBack");
        mStack.pop();

        pages = (Map<String, Object>) mStack.peek();
        tmp0 = new LinkedHashMap<String, Object>(4);
        mStack.push(tmp0);
        pages.put("local://com.nd.sdp.component.h5-notice/index.html#!/postNotice", mStack.peek());

        page = (Map<String, Object>) mStack.peek();
        tmp0 = new LinkedHashMap<String, Object>(2);
        mStack.push(tmp0);
        page.put("component", mStack.peek());

        child = (Map<String, Object>) mStack.peek();
        child.put("name", "h5-notice");

        child.put("namespace", "com.nd.sdp.component");
        mStack.pop();

        page = (Map<String, Object>) mStack.peek();
        page.put("page_name", "index.html#!/postNotice");

        tmp0 = new LinkedHashMap<String, Object>(1);
        mStack.push(tmp0);
        page.put("properties", mStack.peek());

        child = (Map<String, Object>) mStack.peek();
        child.put("noticeid", "");
        mStack.pop();

        page = (Map<String, Object>) mStack.peek();
        page.put("template", "local://com.nd.sdp.component.h5-notice/index.html#!/postNotice");
        mStack.pop();

        pages = (Map<String, Object>) mStack.peek();
        tmp0 = new LinkedHashMap<String, Object>(4);
        mStack.push(tmp0);
        pages.put("local://com.nd.sdp.component.h5-notice/index.html#!/receivedDetail", mStack.peek());

        page = (Map<String, Object>) mStack.peek();
        tmp0 = new LinkedHashMap<String, Object>(2);
        mStack.push(tmp0);
        page.put("component", mStack.peek());

        child = (Map<String, Object>) mStack.peek();
        child.put("name", "h5-notice");

        child.put("namespace", "com.nd.sdp.component");
        mStack.pop();

        page = (Map<String, Object>) mStack.peek();
        page.put("page_name", "index.html#!/receivedDetail");

        tmp0 = new LinkedHashMap<String, Object>(1);
        mStack.push(tmp0);
        page.put("properties", mStack.peek());

        child = (Map<String, Object>) mStack.peek();
        child.put("noticeid", "");
        mStack.pop();

        page = (Map<String, Object>) mStack.peek();
        page.put("template", "local://com.nd.sdp.component.h5-notice/index.html#!/receivedDetail");
        mStack.pop();

        pages = (Map<String, Object>) mStack.peek();
        tmp0 = new LinkedHashMap<String, Object>(4);
        mStack.push(tmp0);
        pages.put("local://com.nd.sdp.component.h5-notice/index.html#!/sendedDetail", mStack.peek());

        page = (Map<String, Object>) mStack.peek();
        tmp0 = new LinkedHashMap<String, Object>(2);
        mStack.push(tmp0);
        page.put("component", mStack.peek());

        child = (Map<String, Object>) mStack.peek();
        child.put("name", "h5-notice");

        child.put("namespace", "com.nd.sdp.component");
        mStack.pop();

        page = (Map<String, Object>) mStack.peek();
        page.put("page_name", "index.html#!/sendedDetail");

        tmp0 = new LinkedHashMap<String, Object>(1);
        mStack.push(tmp0);
        page.put("properties", mStack.peek());

        child = (Map<String, Object>) mStack.peek();
        child.put("noticeid", "");
        mStack.pop();

        page = (Map<String, Object>) mStack.peek();
        page.put("template", "local://com.nd.sdp.component.h5-notice/index.html#!/sendedDetail");
        mStack.pop();

        pages = (Map<String, Object>) mStack.peek();
        // Capacity 7 matches this page's keys: __namespace, _component, _page_name, component,
        // page_name, properties and template.
        tmp0 = new LinkedHashMap<String, Object>(7);
        mStack.push(tmp0);
        pages.put("tab", mStack.peek());

        page = (Map<String, Object>) mStack.peek();
        // The underscore-prefixed keys sit next to component and page_name with the same values.
        // Both sets are kept as separate keys.
        page.put("__namespace", "com.nd.smartcan.appfactory.main_component");

        tmp1 = new LinkedHashMap<String, Object>(2);
        mStack.push(tmp1);
        page.put("_component", mStack.peek());

        child = (Map<String, Object>) mStack.peek();
        child.put("name", "main_component");

        child.put("namespace", "com.nd.smartcan.appfactory");
        mStack.pop();

        page = (Map<String, Object>) mStack.peek();
        page.put("_page_name", "main");

        // tmp1 is reused for a second, separate component map. The first one was already stored
        // under _component before the pop.
        tmp1 = new LinkedHashMap<String, Object>(2);
        mStack.push(tmp1);
        page.put("component", mStack.peek());

        child = (Map<String, Object>) mStack.peek();
        child.put("name", "main_component");

        child.put("namespace", "com.nd.smartcan.appfactory");
        mStack.pop();

        page = (Map<String, Object>) mStack.peek();
        page.put("page_name", "main");

        // The properties hold just two keys: items and page_display.
        tmp1 = new LinkedHashMap<String, Object>(2);
        mStack.push(tmp1);
        page.put("properties", mStack.peek());

        child = (Map<String, Object>) mStack.peek();
        // The list capacity of 5 matches the five tab items added below.
        tmp2 = new ArrayList<Object>(5);
        mStack.push(tmp2);
        // Because the list is pushed, the peek casts below must cast to List, not Map, until it is
        // popped.
        child.put("items", mStack.peek());

        tmp2 = (List<Object>) mStack.peek();
        // Each item map gets seven keys: _not_switch_tab, _stick, image, image_selected, page,
        // param and text.
        tmp0 = new LinkedHashMap<String, Object>(7);
        mStack.push(tmp0);
        // Items are appended in order, so the list order is the tab order given here.
        tmp2.add(mStack.peek());

        item = (Map<String, Object>) mStack.peek();
        item.put("_not_switch_tab", "");

        item.put("_stick", "false");

        item.put("image", "main_pageid_tab_4e64086f_5f6a755d_forcestudy_image.png");

        item.put("image_selected", "main_pageid_tab_4e64086f_5f6a755d_forcestudy_image_selected.png");

        item.put("page", "cmp://com.nd.hy.elearning/forcestudy");

        // param is an empty map with capacity 0. It is pushed and popped at once only to keep the
        // stack balanced, so item is on top again.
        tmp1 = new LinkedHashMap<String, Object>(0);
        mStack.push(tmp1);
        item.put("param", mStack.peek());
        mStack.pop();

        item = (Map<String, Object>) mStack.peek();
        item.put("text", "学习");
        // Popping the item returns the items list to the top for the next add.
        mStack.pop();

        tmp2 = (List<Object>) mStack.peek();
        tmp0 = new LinkedHashMap<String, Object>(7);
        mStack.push(tmp0);
        tmp2.add(mStack.peek());

        item = (Map<String, Object>) mStack.peek();
        item.put("_not_switch_tab", "");

        item.put("_stick", "false");

        item.put("image", "main_pageid_tab_4e64086f_13eb7db7_appboxlist_image.png");

        item.put("image_selected", "main_pageid_tab_4e64086f_13eb7db7_appboxlist_image_selected.png");

        item.put("page", "cmp://com.nd.social.appbox/appboxList");

        tmp1 = new LinkedHashMap<String, Object>(0);
        mStack.push(tmp1);
        item.put("param", mStack.peek());
        mStack.pop();

        item = (Map<String, Object>) mStack.peek();
        item.put("text", "发现");
        mStack.pop();

        tmp2 = (List<Object>) mStack.peek();
        tmp0 = new LinkedHashMap<String, Object>(7);
        mStack.push(tmp0);
        tmp2.add(mStack.peek());

        item = (Map<String, Object>) mStack.peek();
        item.put("_not_switch_tab", "");

        item.put("_stick", "false");

        item.put("image", "main_pageid_tab_4e64086f_cc0549ae_weibosquarelist_image.png");

        item.put("image_selected", "main_pageid_tab_4e64086f_cc0549ae_weibosquarelist_image_selected.png");

        item.put("page", "cmp://com.nd.social.weibo/weiboSquareList");

        tmp1 = new LinkedHashMap<String, Object>(0);
        mStack.push(tmp1);
        item.put("param", mStack.peek());
        mStack.pop();

        item = (Map<String, Object>) mStack.peek();
        item.put("text", "广场");
        mStack.pop();

        tmp2 = (List<Object>) mStack.peek();
        tmp0 = new LinkedHashMap<String, Object>(7);
        mStack.push(tmp0);
        tmp2.add(mStack.peek());

        item = (Map<String, Object>) mStack.peek();
        item.put("_not_switch_tab", "");

        item.put("_stick", "false");

        item.put("image", "main_pageid_tab_4e64086f_6b0417f2_chat_list_image.png");

        item.put("image_selected", "main_pageid_tab_4e64086f_6b0417f2_chat_list_image_selected.png");

        item.put("page", "cmp://com.nd.social.im/chat_list");

        tmp1 = new LinkedHashMap<String, Object>(0);
        mStack.push(tmp1);
        item.put("param", mStack.peek());
        mStack.pop();

        item = (Map<String, Object>) mStack.peek();
        item.put("text", "聊天");
        mStack.pop();

        tmp2 = (List<Object>) mStack.peek();
        tmp0 = new LinkedHashMap<String, Object>(7);
        mStack.push(tmp0);
        tmp2.add(mStack.peek());

        item = (Map<String, Object>) mStack.peek();
        item.put("_not_switch_tab", "");

        item.put("_stick", "false");

        item.put("image", "main_pageid_tab_4e64086f_d254a6be_me_image.png");

        item.put("image_selected", "main_pageid_tab_4e64086f_d254a6be_me_image_selected.png");

        item.put("page", "cmp://com.nd.pbl.pblcomponent/me");

        tmp1 = new LinkedHashMap<String, Object>(0);
        mStack.push(tmp1);
        item.put("param", mStack.peek());
        mStack.pop();

        item = (Map<String, Object>) mStack.peek();
        item.put("text", "我");
        mStack.pop();

        // The last peek only re-reads the list. The pop that follows closes it and puts the
        // properties map back on top.
        tmp2 = (List<Object>) mStack.peek();
        mStack.pop();

        child = (Map<String, Object>) mStack.peek();
        // page_display is added after items, so in the LinkedHashMap it comes second.
        child.put("page_display", "Tab布局");
        mStack.pop();

        page = (Map<String, Object>) mStack.peek();
        page.put("template", "cmp://com.nd.smartcan.appfactory.main_component/main?pageid=tab");
        // After this pop only root remains. If the pushes and pops did not balance, the peek below
        // would return a nested map or throw EmptyStackException.
        mStack.pop();

        // Returns the root map itself. The stack is local and is discarded.
        return (Map<String, Object>) mStack.peek();
    }
}
