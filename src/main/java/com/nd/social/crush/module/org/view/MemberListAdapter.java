/*
 * Feeds the MemberInfo items in BaseListAdapter's list into member cells built by ItemViewFactory.
 */
package com.nd.social.crush.module.org.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.nd.social.crush.base.BaseListAdapter;
import com.nd.social.crush.model.entity.MemberInfo;
import com.nd.social.crush.module.ItemProxy;
import com.nd.social.crush.module.ItemViewFactory;

public class MemberListAdapter extends BaseListAdapter<MemberInfo> {

    public MemberListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemProxy<MemberInfo> proxy;
        // A new cell is created only when there is no view to recycle. Its ItemProxy is kept as
        // the tag, so a recycled view is rebound without another factory call.
        if (convertView == null) {
            proxy = ItemViewFactory.createMemberView(mContext);
            if (proxy != null) {
                convertView = proxy.getView();
                if (convertView != null) {
                    convertView.setTag(proxy);
                }
            }
        } else {
            proxy = (ItemProxy) convertView.getTag();

        }
        if (proxy != null) {
            // Each call rebinds through setData, whether the cell is new or recycled, so the cell
            // always reflects the item at this position.
            proxy.setData(mList.get(position), position, getCount(), null);
        }
        return convertView;
    }
}
