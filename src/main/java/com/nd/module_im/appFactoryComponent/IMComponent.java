package com.nd.module_im.appFactoryComponent;

import android.content.Context;
import android.content.Intent;

import com.nd.component.PlainPageActivity;
import com.nd.module_im.im.activity.ChatActivity_Group;
import com.nd.module_im.im.activity.ChatListActivity;
import com.nd.module_im.im.activity.ContactChooseActivity;
import com.nd.module_im.im.fragment.ChatFragment_Group;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;

/**
 * The IM component (com.nd.social.im): starts the IM SDK, opens the group chat page
 * (cmp://com.nd.social.im/chat?gid=&conversation_id=&name=), the chat list (chat_list) and the
 * contact chooser (contact_choose_v2, for a result: contactId and contactType), keeps the chat
 * input menus that other components add through im_event_add_chat_input_menu ({type, menu_name,
 * uri, icon}) and answers im_event_query_group_member_count ({gid} gives {count}).
 */
public class IMComponent extends ComponentBase {

    public static final String ID = "com.nd.social.im";
    public static final String PAGE_CHAT = "chat";
    public static final String PAGE_CHAT_LIST = "chat_list";
    public static final String PAGE_CONTACT_CHOOSE = "contact_choose_v2";
    public static final String EVENT_ADD_CHAT_INPUT_MENU = "im_event_add_chat_input_menu";
    public static final String EVENT_QUERY_GROUP_MEMBER_COUNT = "im_event_query_group_member_count";

    private final List<MapScriptable> mInputMenus = new ArrayList<>();

    @Override
    public void onInit() {
        super.onInit();
        _IMManager.init(getContext());
        AppFactory.instance().registerEvent(getContext(), EVENT_ADD_CHAT_INPUT_MENU, getId(), "addChatInputMenu", false);
        AppFactory.instance().registerEvent(getContext(), EVENT_QUERY_GROUP_MEMBER_COUNT, getId(), "queryGroupMemberCount", true);
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        if (PAGE_CHAT_LIST.equals(pageUri.getPageName())) {
            return PlainPageActivity.page(context, ChatListActivity.class, pageUri);
        }
        if (PAGE_CONTACT_CHOOSE.equals(pageUri.getPageName())) {
            return PlainPageActivity.page(context, ContactChooseActivity.class, pageUri);
        }
        if (!PAGE_CHAT.equals(pageUri.getPageName())) {
            return null;
        }
        Map<String, String> param = pageUri.getParamHaveURLDecoder();
        Intent intent = new Intent(context, ChatActivity_Group.class);
        intent.putExtra(ChatFragment_Group.KEY_GID, param.get(ChatFragment_Group.KEY_GID));
        intent.putExtra(ChatFragment_Group.KEY_CONVERSATION_ID, param.get(ChatFragment_Group.KEY_CONVERSATION_ID));
        intent.putExtra(ChatFragment_Group.KEY_NAME, param.get(ChatFragment_Group.KEY_NAME));
        PageWrapper wrapper = new PageWrapper(ChatActivity_Group.class.getName(), pageUri);
        wrapper.setIntent(intent);
        return wrapper;
    }

    @Override
    protected MapScriptable receiveEvent(Context context, String methodName, MapScriptable param) {
        if ("addChatInputMenu".equals(methodName) && param != null) {
            synchronized (mInputMenus) {
                for (int i = mInputMenus.size() - 1; i >= 0; i--) {
                    if (String.valueOf(param.get("uri")).equals(String.valueOf(mInputMenus.get(i).get("uri")))) {
                        mInputMenus.remove(i);
                    }
                }
                mInputMenus.add(param);
            }
        } else if ("queryGroupMemberCount".equals(methodName) && param != null) {
            Group group = _IMManager.instance.findGroup(Long.parseLong(String.valueOf(param.get("gid"))));
            MapScriptable result = new MapScriptable();
            result.put("count", group == null ? 0 : group.getMemberCount());
            return result;
        }
        return null;
    }

    /**
     * The added input menus of the chat type (1: one to one, 2: group).
     */
    public List<MapScriptable> getInputMenus(int type) {
        List<MapScriptable> menus = new ArrayList<>();
        synchronized (mInputMenus) {
            for (MapScriptable menu : mInputMenus) {
                if (String.valueOf(type).equals(String.valueOf(menu.get("type")))) {
                    menus.add(menu);
                }
            }
        }
        return menus;
    }
}
