package com.nd.module_im.viewInterface.chat.bottomMenu;

/**
 * The options of the dynamic (added by other components) bottom menus; none are set here.
 */
public class DynamicMenuOptions {
}
