/*
 * Builds the row views for the two kinds of list: member rows bound to MemberInfo and crush rows
 * bound to CrushMemberEntry.
 */
package com.nd.social.crush.module;

import android.content.Context;

import com.nd.social.crush.model.entity.CrushMemberEntry;
import com.nd.social.crush.model.entity.MemberInfo;
import com.nd.social.crush.module.crush.view.CrushItemView;
import com.nd.social.crush.module.org.view.MemberItemView;

public class ItemViewFactory {

    /**
     * Returned as a raw ItemProxy so an adapter can hold both row kinds the same way.
     */
    public static ItemProxy createMemberView(Context context) {
        ItemProxy<MemberInfo> view = new MemberItemView(context);
        return view;
    }

    public static ItemProxy createCrushView(Context context) {
        ItemProxy<CrushMemberEntry> view = new CrushItemView(context);
        return view;
    }
}
