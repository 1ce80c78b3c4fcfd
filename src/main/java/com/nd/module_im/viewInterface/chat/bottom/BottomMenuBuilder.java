/*
 * Collects a chat's bottom menu functions in the order the enable methods are called, then hands
 * out a copy of that list. Most enable methods append one fixed function made of an id and a name
 * string resource. enableCamera appends the function it is given, and enableDynamic appends one
 * function per menu the IM component reports. Each method returns the builder, so the calls chain.
 */
package com.nd.module_im.viewInterface.chat.bottom;

import com.nd.android.sdp.im_plugin_sdk.IBottomFunction;
import com.nd.module_im.R;
import com.nd.module_im.appFactoryComponent.IMComponent;
import com.nd.module_im.viewInterface.chat.bottomMenu.DynamicMenuOptions;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

/**
 * Builds the list of a chat's bottom menu functions, in the order they are enabled.
 */
public class BottomMenuBuilder {

    /**
     * Nothing stops an enable method from being called twice; the same function would then appear
     * twice.
     */
    private final List<IBottomFunction> mFunctions = new ArrayList<>();

    private BottomMenuBuilder add(IBottomFunction function) {
        mFunctions.add(function);
        return this;
    }

    public BottomMenuBuilder enableSmallVideo() {
        return add(new BottomFunction("small_video", R.string.im_chat_bottom_small_video));
    }

    public BottomMenuBuilder enableCamera(IBottomFunction cameraAction) {
        return add(cameraAction);
    }

    public BottomMenuBuilder enablePhoto() {
        return add(new BottomFunction("photo", R.string.im_chat_bottom_photo));
    }

    public BottomMenuBuilder enableFile() {
        return add(new BottomFunction("file", R.string.im_chat_bottom_file));
    }

    public BottomMenuBuilder enableWriting() {
        return add(new BottomFunction("writing", R.string.im_chat_bottom_writing));
    }

    public BottomMenuBuilder enableScrawl() {
        return add(new BottomFunction("scrawl", R.string.im_chat_bottom_scrawl));
    }

    public BottomMenuBuilder enableNetDisk(IConversation conversation) {
        return add(new BottomFunction("net_disk", R.string.im_chat_bottom_net_disk));
    }

    public BottomMenuBuilder enableCollection() {
        return add(new BottomFunction("collection", R.string.im_chat_bottom_collection));
    }

    public BottomMenuBuilder enableTimingMsg(IConversation conversation, boolean p2p) {
        return add(new BottomFunction("timing_msg", R.string.im_chat_bottom_timing_msg));
    }

    /**
     * Adds the menus that other components added for the chat type (1: one to one, 2: group).
     */
    public BottomMenuBuilder enableDynamic(int type, IConversation conversation, DynamicMenuOptions options) {
        // The IM component may be absent; then no menus are added and the builder is returned as
        // it is.
        IMComponent component = (IMComponent) AppFactory.instance().getComponent(IMComponent.ID);
        if (component != null) {
            for (MapScriptable menu : component.getInputMenus(type)) {
                // The menu's uri becomes the function id and its menu_name the shown name;
                // String.valueOf turns a missing key into the text "null" rather than a null.
                add(new BottomFunction(String.valueOf(menu.get("uri")), String.valueOf(menu.get("menu_name"))));
            }
        }
        return this;
    }

    public List<IBottomFunction> build() {
        // A copy, so later enable calls on this builder do not change a list that was already
        // built.
        return new ArrayList<>(mFunctions);
    }
}
