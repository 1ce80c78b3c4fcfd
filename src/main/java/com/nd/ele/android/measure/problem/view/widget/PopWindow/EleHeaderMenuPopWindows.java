/*
 * Builds a dropdown menu popup from a list of menu items and toggles it below an anchor view.
 * initPop or initCompPop must run first, on an instance made with the Context constructor: it
 * inflates the layout, stores the item list and creates the MenuAdapter, and until then
 * contentView, dataList and adapter are null. showPopupWindow measures the content to place the
 * popup. The add and remove methods edit the shared list in place and refresh the adapter.
 * setSelectStatu keeps a selected flag per item type, which getView reads to set each icon's
 * selected state.
 */
package com.nd.ele.android.measure.problem.view.widget.PopWindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.ele.android.measure.problem.R;
import com.nd.ele.android.measure.problem.utils.LayoutDirectionUtil;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EleHeaderMenuPopWindows extends PopupWindow {

    private View contentView;
    private List<EleHeaderMenuItem> dataList;
    /**
     * Null until an init method runs, so setSelectStatu checks it before refreshing.
     */
    public MenuAdapter adapter;
    private Context context;
    /**
     * Keyed by the item's type rather than its list position, so the flag follows the item when
     * the list changes; a missing key reads as unselected.
     */
    private Map<Integer,Boolean> selectStatus = new HashMap<>();
    public ListView listView;

    public EleHeaderMenuPopWindows() {
    }

    public EleHeaderMenuPopWindows(Context context) {
        super(context);
        this.context = context;
    }

    public List<EleHeaderMenuItem> getDataList() {
        return this.dataList;
    }

    /**
     * Reuses the list passed in rather than copying it, so later add and remove calls change the
     * caller's list too.
     */
    public void initPop(List<EleHeaderMenuItem> dataList, AdapterView.OnItemClickListener listener , int width_HeaderRightView) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.contentView = inflater.inflate(R.layout.hyee_header_menu_popwindow, null);
        listView = (ListView) this.contentView.findViewById(R.id.menu_list);
        this.dataList = dataList;

        this.setContentView(this.contentView);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        // A non-null background is what lets PopupWindow close on an outside touch or the back key
        // on older Android versions.
        ColorDrawable dw = new ColorDrawable(0); //颜色 0则表示完全透明
        this.setBackgroundDrawable(dw);

        adapter = new MenuAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(listener);
        RelativeLayout llmenu = (RelativeLayout) contentView.findViewById(R.id.llmenu);
        // Values are in pixels: 2 on top and 20 on the right, which pulls the menu in from the
        // anchor's edge.
        llmenu.setPadding(0, 2, 20, 0);
    }

    /**
     * Performs the same steps as initPop and leaves the popup in the same state.
     */
    public void initCompPop(List<EleHeaderMenuItem> dataList, AdapterView.OnItemClickListener listener , int width_HeaderRightView) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.contentView = inflater.inflate(R.layout.hyee_header_menu_popwindow, null);
        listView = (ListView) this.contentView.findViewById(R.id.menu_list);
        this.dataList = dataList;

        this.setContentView(this.contentView);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        ColorDrawable dw = new ColorDrawable(0); //颜色 0则表示完全透明
        this.setBackgroundDrawable(dw);

        adapter = new MenuAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(listener);
        RelativeLayout llmenu = (RelativeLayout) contentView.findViewById(R.id.llmenu);
        llmenu.setPadding(0, 2, 20, 0);
    }

    public void showPopupWindow(View view) {
        // Acts as a toggle: calling it again while the popup is open closes it instead of showing
        // it twice.
        if (!this.isShowing()) {
            View showView = view;
            // The right-to-left offset is the negation of the left-to-right one, so the popup
            // shifts toward the opposite side of the anchor.
            // getWidth() is the WRAP_CONTENT constant here, so the content's measured width is used.
            contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int width = contentView.getMeasuredWidth();
            // Example: anchor 100 px wide, content 160 px wide gives x = 100 - 160 = -60 in
            // left-to-right layouts, so the content's right edge lines up with the anchor's right
            // edge; in right-to-left layouts x = 60.
            int x =LayoutDirectionUtil.isLayoutDirectionRtl(context)? width-view.getWidth():view.getWidth()-width;
            int y = 0;
            this.showAsDropDown(showView, x, y);
        } else {
            this.dismiss();
        }
    }

    public void removeItem(EleHeaderMenuItem item){
        // indexOf matches by equals, so only the first equal item is removed, and nothing is
        // refreshed when the item is absent.
        int i1 = dataList.indexOf(item);
        if (i1!=-1){
            dataList.remove(i1);
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * The item is skipped if an equal one is already in the list; a position below 0 or above the
     * list size makes List.add throw.
     */
    public void addPositionItem(int position,EleHeaderMenuItem item){
        int i1 = dataList.indexOf(item);
        if (i1==-1){
            dataList.add(position,item);
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * Skips duplicates by equals in the same way, so an item appears at most once through this
     * method.
     */
    public void addItem(EleHeaderMenuItem item){
        int i1 = dataList.indexOf(item);
        if (i1==-1){
            dataList.add(item);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Can be called before init; the flag is stored and shows up once the adapter exists and
     * renders.
     */
    public void setSelectStatu(int type,boolean selected){
        selectStatus.put(type,selected);
        if(adapter!=null)
        adapter.notifyDataSetChanged();
    }

    public boolean getSelectStatu(int type){
        Boolean b = selectStatus.get(type);
        // Unboxes with a null check so a type that was never set returns false instead of
        // throwing.
        return b==null?false:b;
    }

    /**
     * Reads the outer dataList and selectStatus live on each call, so notifyDataSetChanged is
     * enough to show changes.
     */
    class MenuAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int i) {
            return dataList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position is used as the id, so ids shift when items are inserted or removed.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            EleHeaderMenuItem item = dataList.get(i);
            ViewHolder holder  = null;
            // Rows are recycled: the holder is made once per inflated row and kept in the view's
            // tag, so later calls skip findViewById.
            if(view==null){
                view = LayoutInflater.from(context).inflate(R.layout.hyee_header_menu_item, null);
                 holder = new ViewHolder(view);
                view.setTag(holder);
            }else {
                holder = (ViewHolder) view.getTag();
            }
            holder.imageView.setImageDrawable(CommonSkinUtils.getDrawable(context,item.getImgResId()));
            // Looked up by the item's type, so every row sharing a type shows the same selected
            // state.
            Boolean b = selectStatus.get(item.getType());
            boolean isSelect  = b==null?false:b;
            holder.imageView.setSelected(isSelect);
            holder.textView.setText(item.getItemName());
            return view;
        }
    }

    class ViewHolder{
        private TextView textView;
        private ImageView imageView;
        public ViewHolder(View view){
            textView = (TextView) view.findViewById(R.id.textView);
             imageView = (ImageView) view.findViewById(R.id.image);
        }

    }

}
