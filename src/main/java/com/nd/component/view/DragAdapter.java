/*
 * A GridView adapter for a drag-to-reorder grid of tiles, each held as a map with "text", "image",
 * "is_new" and "_stick" entries. A drag is carried out through setHideItem, which blanks the cell
 * being dragged, and reorderItems, which moves the entry in the list. removeItem and addOneItem
 * move tiles out of or into this grid. They also resize an optional linked GridView and ask a
 * hosting DragGridViewActivity to recompute its range. Every edit sets mIsChange, which callers
 * read through getIsChange to see whether the layout differs from what was loaded.
 */
package com.nd.component.view;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.component.DragGridViewActivity;
import com.nd.component.R;
import com.nd.component.utils.MainComponentGlobalToast;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * GridView适配器
 */
public class DragAdapter extends BaseAdapter implements DragGridBaseAdapter {
	/** TAG */
	private final static String TAG = DragAdapter.class.getSimpleName();
	/** list */
	private List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
	/** 上下文 */
	private Context mContext;
	/** 隐藏项的位置 */
	private int mHidePosition = AdapterView.INVALID_POSITION;
	/** GridView要显示的最大项数 */
	private int mMaxItemNum = Integer.MAX_VALUE;
	/** 需要改变高度的GridView */
	private GridView mChangeHeighGridView;
	/** ChangeHeight */
	private int mChangeHeigh = 0;
	/** 前缀路径 */
	private String mPrePath = "";
	/** 是否改变 */
	private boolean mIsChange = false;
	/** 是否显示 */
	private boolean mIsShow = false;
	/** 实例化布局 */
	private LayoutInflater mInflater;
	
	/**
	 * 构造函数
	 * 
	 * @param context
	 *            Context
	 * @param dataSource
	 *            List<HashMap<String, Object>>
	 */
	public DragAdapter(Context context, List<HashMap<String, Object>> dataSource) {
		// The maps are copied into the adapter's own list, so later edits do not touch dataSource.
		list.addAll(dataSource);
		mInflater = LayoutInflater.from(context);
		mContext = context;
		String currentEnv = ProtocolUtils.getLocalConfig();
		// Icon assets are loaded from below this prefix, chosen from the local config environment.
		mPrePath = ProtocolUtils.getConfigPrePath(mContext, currentEnv);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is inflated on every call and convertView is ignored. That is why the
		// INVISIBLE state set below never carries over to another position.
		View view = mInflater.inflate(R.layout.maincomponent_drag_grid_item, null);
		TextView mTextView = (TextView) view.findViewById(R.id.item_text);
		ImageView mIvNew = (ImageView) view.findViewById(R.id.iv_new_tag);
		// Each item map must hold a Boolean under "is_new"; a missing entry fails on unboxing.
		if((Boolean)list.get(position).get("is_new")){
			mIvNew.setVisibility(View.VISIBLE);
		}
		mTextView.setText((CharSequence) list.get(position).get("text"));
		String imagePath = (String)list.get(position).get("image");
		AssetManager assetManager = mContext.getAssets();
		InputStream in = null;
		try {
			in = assetManager.open(mPrePath + File.separator + imagePath);
			Bitmap bmp = BitmapFactory.decodeStream(in);
			BitmapDrawable drawable = new BitmapDrawable(bmp);
			int width = (int) mContext.getResources().getDimension(R.dimen.skin_maincomponent_dp25);
			// The icon is drawn as a square with the dp25 dimension as its side, placed above the
			// text.
			drawable.setBounds(0, 0, width, width);
			mTextView.setCompoundDrawables(null, drawable, null, null);
		} catch (Exception e) {
			Logger.e(TAG, e.getMessage());
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					Logger.e(TAG, e.getMessage());
				}
			}
		}
		// The cell under the drag keeps its space but is not drawn.
		if (position == mHidePosition) {
			view.setVisibility(View.INVISIBLE);
		}
		return view;
	}

	@Override
	public void reorderItems(int oldPosition, int newPosition) {
		// Moves one entry by swapping neighbours one step at a time. For old 1 and new 3 on
		// [A,B,C,D]: [A,C,B,D], then [A,C,D,B], and the final set writes B at index 3 again.
		Map<String, Object> temp = list.get(oldPosition);
		if (oldPosition < newPosition) {
			for (int i = oldPosition; i < newPosition; i++) {
				Collections.swap(list, i, i + 1);
			}
		} else if (oldPosition > newPosition) {
			for (int i = oldPosition; i > newPosition; i--) {
				Collections.swap(list, i, i - 1);
			}
		}
		list.set(newPosition, temp);
		this.mIsChange = true;
	}

	@Override
	public void setHideItem(int hidePosition) {
		this.mHidePosition = hidePosition;
		notifyDataSetChanged();
	}
	
	@Override
	public void removeItem(int position) {
		list.remove(position);
		// When the last tile goes, the linked GridView returns to the height given in
		// setChangeHeightView.
		if(getCount() == 0 && mChangeHeighGridView!=null){
			mChangeHeighGridView.getLayoutParams().height = mChangeHeigh;
		}
		notifyDataSetChanged();
		if(mContext instanceof DragGridViewActivity){
			((DragGridViewActivity)mContext).setGridViewRange();
		}
		this.mIsChange = true;
	}

	@Override
	public boolean addOneItem(Object object) {
		// When the grid already holds mMaxItemNum tiles, the add is refused with a toast and the
		// list is unchanged.
		if (mMaxItemNum <= getCount()) {
			MainComponentGlobalToast.showToast(mContext,R.string.maincomponent_last_tag_must_to_keep,Toast.LENGTH_SHORT);
			return false;
		}
		if (null != object) {
			if(object instanceof Map){
				Map<String, Object> map = (Map<String, Object>) object;
				// Tiles whose "_stick" entry is "true" can be added only while mIsShow is set.
				if (!mIsShow && TextUtils.equals((String)map.get("_stick"), "true")) {
					MainComponentGlobalToast.showToast(mContext,R.string.maincomponent_can_not_move_to_more,Toast.LENGTH_SHORT);
					return false;
				}
				list.add(map);
				notifyDataSetChanged();
			}
		}
		// Any non-empty grid lets the linked GridView wrap its content again, undoing the fixed
		// height set in removeItem.
		if(getCount() > 0 && mChangeHeighGridView!=null){
			mChangeHeighGridView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
		}
		this.mIsChange = true;
		if(mContext instanceof DragGridViewActivity){
			((DragGridViewActivity)mContext).setGridViewRange();
		}
		return true;
	}

	@Override
	public Object getOneItem(int position) {
		// Returns null past the end instead of throwing.
		return position >= getCount() ? null : list.get(position);
	}

	@Override
	public void setMaxItemNum(int maxNum) {
		mMaxItemNum = maxNum;
	}
	
	/**
	 * 是否显示拖动模式
	 * 
	 * @param bIsMovingMode
	 */
	@Override
	public void setIsMovingMode(boolean bIsMovingMode) {
	}

	/**
	 * 添加变化高度的GridView
	 * 
	 * @param changeHeighGridView
	 *            GridView
	 * @param normalHeight
	 *            Integer
	 */
	public void setChangeHeightView(GridView changeHeighGridView, int normalHeight) {
		// normalHeight is the height restored when this grid becomes empty.
		this.mChangeHeighGridView = changeHeighGridView;
		this.mChangeHeigh = normalHeight;
	}
	
	public boolean getIsChange(){
		return mIsChange;
	}
	
	/**
	 * 销毁对象
	 */
	public void destroy(){
		// Drops the data and the context, inflater and view references; getView would then fail on
		// the null inflater.
		list.clear();
		mInflater = null;
		mContext = null;
		mChangeHeighGridView = null;
		mPrePath = null;
	}

	/**
	 * 设置图标是否显示
	 * @param isShow
	 */
	public void setIsShow(boolean isShow){
		mIsShow = isShow;
	}
}
