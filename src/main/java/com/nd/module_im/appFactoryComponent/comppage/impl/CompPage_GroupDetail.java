package com.nd.module_im.appFactoryComponent.comppage.impl;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

/**
 * The group detail page of the IM component (cmp://com.nd.social.im/group_detail) and its
 * properties.
 */
public final class CompPage_GroupDetail {

    public static final String PAGE_URL = "cmp://com.nd.social.im/group_detail";
    public static final String PROPERTY_GROUP_SPACE_URL = "im_group_space_url";

    private CompPage_GroupDetail() {
    }

    /**
     * The group space url configured for the page, "{gid}" replaced by the group's id; "" when
     * none is configured.
     */
    public static String getGroupSpaceUrl(String gid) {
        IConfigBean bean = AppFactory.instance().getConfigManager().getPageBean(PAGE_URL);
        String url = bean == null ? "" : bean.getProperty(PROPERTY_GROUP_SPACE_URL, "");
        return url.replace("{gid}", String.valueOf(gid));
    }
}
