/*
 * Binds a list of OrgNode items to rows showing each node's name, with a divider under every row
 * except the last. The list and inflater come from BaseListAdapter, and row views are reused
 * through a ViewHolder kept in the view's tag.
 */
package com.nd.social.crush.module.org.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.smartcan.accountclient.core.OrgNode;
import com.nd.social.crush.R;
import com.nd.social.crush.base.BaseListAdapter;

public class OrgListAdapter extends BaseListAdapter<OrgNode> {

    public OrgListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {

            // A new row is inflated only when there is no recycled view; its child views are
            // looked up once and cached in the tag.
            convertView = mInflater.inflate(R.layout.crush_org_list_item, null);

            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.item_org_name);
            holder.divider = convertView.findViewById(R.id.item_org_divider);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        OrgNode entity = mList.get(position);

        String name = entity.getNodeName();
        // An empty name clears the text, so a recycled row does not keep the text it last showed.
        if (!TextUtils.isEmpty(name)) {
            holder.name.setText(name);
        } else {
            holder.name.setText("");
        }

        // Only the last row hides its divider. For three items, positions 0 and 1 show it and
        // position 2 sets it to GONE.
        if (position < mList.size() - 1) {
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }

        return convertView;
    }

    static class ViewHolder {
        TextView name;
        View divider;
    }
}
