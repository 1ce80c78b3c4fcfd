/*
 * Lists the valid startup records held locally and lets the user open one, upload new ones, or
 * write them out as JSON files. onCreate fills mMainBeans from StartTimeUploadUtils.getValidData,
 * and the adapter shows that same list. Tapping a row starts ShowPerformActivity with the record
 * id under "appfactory_per@@". The upload button calls uploadToServer on a new thread, and the
 * thread reports back through MyHandler messages that show a toast. The JSON button runs
 * generateJsonFiles on the UI thread, writing one file per record into the app's SD card root.
 */
package com.nd.component;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.nd.android.skin.Skin;
import com.nd.android.smartcan.datacollection.DataCollection;
import com.nd.component.upload.StartTimeJsonBean;
import com.nd.component.upload.StartTimeJsonBeanGenerator;
import com.nd.component.upload.StartTimeUploadUtils;
import com.nd.component.upload.StartTimeUploadUtils.MainBean;
import com.nd.component.utils.MainComponentUtils;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.io.FileUtils;

/**
 * 显示保存在本地文件里的数据，支持上传到服务器以及生成json文件
 *
 */
public class ShowPerformListActivity extends Activity {
	private final static String TAG = "ShowPerformListActivity";
	/**
	 * The what codes sent from the upload thread to MyHandler; each one picks a toast text.
	 */
	private static final int UPLOAD_SUCCESS = 0;
	private static final int UPLOAD_LIST_NULL = 1;
	private static final int UPLOAD_FAIL = 2;

	private Skin mSkin;

	private MyHandler mHandler;

	private List<MainBean> mMainBeans = new ArrayList<MainBean>();

	public ShowPerformListActivity() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	/**
	 * Made with the no-argument Handler constructor in onCreate, so it runs on the main thread and
	 * can show toasts for the background upload. The weak reference lets the activity be
	 * collected, and messages that arrive after that are dropped.
	 */
	static class MyHandler extends Handler {
		private WeakReference<ShowPerformListActivity> mActivity;

		MyHandler(ShowPerformListActivity activity) {
			this.mActivity = new WeakReference<ShowPerformListActivity>(activity);
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			ShowPerformListActivity activity = mActivity.get();
			if (activity == null) {
				return;
			}

			switch (msg.what) {
			case UPLOAD_SUCCESS:
				Toast.makeText(activity, activity.getString(R.string.maincomponent_start_time_upload_success),
						Toast.LENGTH_SHORT).show();
				break;
			case UPLOAD_LIST_NULL:
				Toast.makeText(activity, activity.getString(R.string.maincomponent_start_time_upload_already),
						Toast.LENGTH_SHORT).show();
				break;
			case UPLOAD_FAIL:
				Toast.makeText(activity, activity.getString(R.string.maincomponent_start_time_upload_fail),
						Toast.LENGTH_SHORT).show();
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mSkin = Skin.create(this);
		setContentView(R.layout.maincomponent_showperform_activity);

		StatusBarUtils.setDefaultWindowStatusBarColor(this);
		DataCollection.stopAllMethodTracing();

		MainComponentUtils.cleanPreData();

		mHandler = new MyHandler(ShowPerformListActivity.this);

		// The list is replaced before the adapter and generateJsonFiles use it, so both see the
		// same records.
		mMainBeans = StartTimeUploadUtils.getValidData();

		ListView showListView = (ListView) this.findViewById(R.id.myListView);
		ArrayAdapter<MainBean> listAdapter = new ArrayAdapter<MainBean>(this, R.layout.maincomponent_showperform_item,
				android.R.id.text1, mMainBeans);
		showListView.setAdapter(listAdapter);

		showListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			{
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
			}

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (position < 0 || position >= mMainBeans.size()) {
					return;
				}

				MainBean mainBean = mMainBeans.get(position);

				if (mainBean != null && !mainBean.getId().isEmpty()) {
					Intent intent = new Intent(ShowPerformListActivity.this, ShowPerformActivity.class);
					// ShowPerformActivity strips this key prefix from the id and parses the rest
					// as a long, so the id must keep that form.
					intent.putExtra("appfactory_per@@", mainBean.getId());
					ShowPerformListActivity.this.startActivity(intent);
				}
			}
		});

		Button patchUpload = (Button) this.findViewById(R.id.uploadToServer);
		patchUpload.setVisibility(View.VISIBLE);
		patchUpload.setOnClickListener(new View.OnClickListener() {
			{
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
			}

			@Override
			public void onClick(View v) {
				// Uploading does network work and must stay off the UI thread; results come back
				// only through mHandler.
				new Thread(new Runnable() {
					{
						if (Boolean.FALSE) {
							System.out.println(Hack.class);
						}
					}

					@Override
					public void run() {
						uploadToServer();
					}
				}).start();
			}
		});

		Button patchGenerateJsonFile = (Button) this.findViewById(R.id.generateJsonFiles);
		patchGenerateJsonFile.setVisibility(View.VISIBLE);
		patchGenerateJsonFile.setOnClickListener(new View.OnClickListener() {
			{
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
			}

			@Override
			public void onClick(View v) {
				generateJsonFiles();
			}
		});
	}

	/**
	 * synchronized makes repeated taps run one after another. Each call reads the last upload time
	 * only after the previous call has stored its own.
	 */
	private synchronized void uploadToServer(){
		// 初始化获取upload的host
		if (!StartTimeUploadUtils.initUploadHost()){
			Logger.e(TAG, "初始化 uploadHost 失败!!");
			return;
		}

		long lastUploadTime = MainComponentUtils.getLastStartUploadTime();
		List<MainBean> validList = StartTimeUploadUtils.getValidData();
		// Only records that getUnUploadData judges newer than the last successful upload are sent;
		// none left gives the "already uploaded" toast.
		List<MainBean> unUploadList = StartTimeUploadUtils.getUnUploadData(validList, lastUploadTime);
		if (unUploadList == null || unUploadList.size() == 0) {
			Message message = Message.obtain();
			message.what = UPLOAD_LIST_NULL;
			mHandler.sendMessage(message);
			return;
		}

		List<StartTimeJsonBean> list = StartTimeJsonBeanGenerator.generateJsonBeans(unUploadList);
		// A result above zero counts as success. The saved time is the current clock, not a
		// record's time, so later records are judged against the moment of this upload.
		if (StartTimeUploadUtils.upload(list) > 0) {
			MainComponentUtils.setLastStartUploadTime(System.currentTimeMillis());
			Message message = Message.obtain();
			message.what = UPLOAD_SUCCESS;
			mHandler.sendMessage(message);
			Logger.i(TAG, "成功上传数据到服务器!");
		} else {
			Message message = Message.obtain();
			message.what = UPLOAD_FAIL;
			mHandler.sendMessage(message);
			Logger.i(TAG, "上传数据到服务器失败!");
		}
	}

	private void generateJsonFiles(){
		if (mMainBeans == null || mMainBeans.size() == 0){
			Toast.makeText(ShowPerformListActivity.this, getString(R.string.maincomponent_start_time_generate_fail_no_record), Toast.LENGTH_SHORT).show();
			return;
		}

		// Builds from the records on screen, not from the upload filter, so every listed record is
		// written each time.
		List<StartTimeJsonBean> jsonBeanList = StartTimeJsonBeanGenerator.generateJsonBeans(mMainBeans);
		if (jsonBeanList == null || jsonBeanList.size() == 0){
			Toast.makeText(ShowPerformListActivity.this, getString(R.string.maincomponent_start_time_generate_fail_no_record), Toast.LENGTH_SHORT).show();
			return;
		}

		String rootPath = AppFactory.instance().getAppRootSdCardDir(this);

		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		for (StartTimeJsonBean jsonBean : jsonBeanList){
			// The pattern "yyyy-MM-dd HH:mm:ss" becomes, through replaceBlank, a name of the form
			// "yyyy_MM_dd_HH_mm_ss.json", so two records in the same second map to one file name.
			String fileName = simpleDateFormat.format(jsonBean.getTimeTag()) + ".json";
			fileName = replaceBlank(fileName);
			File jsonFile = new File(rootPath + File.separator + fileName);
			// An existing file of that name is moved to the current milliseconds, or the next
			// unused number after it, with no extension, before being overwritten. Two records in
			// the same second therefore move the earlier one aside.
			if (jsonFile.exists()) {
				long movedName = System.currentTimeMillis();
				while (new File(rootPath + File.separator + movedName).exists()) {
					movedName++;
				}
				jsonFile.renameTo(new File(rootPath + File.separator + movedName));
			}

			Collection<String> collection = new ArrayList<String>();
			collection.add(jsonBean.toString());
			try {
				// Overwrites rather than appends; the bean's toString is the file content.
				FileUtils.writeLines(jsonFile, collection, false);
			} catch (IOException e) {
				Logger.e(TAG, e.getMessage());
				Toast.makeText(ShowPerformListActivity.this, getString(R.string.maincomponent_start_time_generate_fail), Toast.LENGTH_SHORT).show();
				// Stops at the first failing file; files already written stay on disk.
				return;
			}
		}
		Toast.makeText(ShowPerformListActivity.this, getString(R.string.maincomponent_start_time_generate_success) + rootPath, Toast.LENGTH_LONG).show();
	}

	/**
	 * Null gives an empty string; only spaces, colons and hyphens become underscores, so the date
	 * text is safe to use as a file name.
	 */
	public String replaceBlank(String str) {
		String dest = "";
		if (str != null) {
			dest = str.replace(" ", "_").replace(":", "_").replace("-", "_");
		}
		return dest;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Releases the skin created in onCreate.
		mSkin.destory();
		super.onDestroy();
	}
}
