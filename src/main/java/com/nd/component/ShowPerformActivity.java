/*
 * Shows the startup timing breakdown of one recorded app start, chosen by the id passed in the
 * "appfactory_per@@" intent extra. onCreate loads that record's events and turns them into a
 * StartTimeJsonBean, which initData flattens into a list of MainBean rows that an ArrayAdapter
 * shows through their toString. The rows come in a fixed order: the total start cost, one row per
 * system phase, a label row, then one row per component. Tapping a row that holds DetailBean
 * entries opens ShowPerformDetailActivity with each entry's text.
 */
package com.nd.component;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.nd.android.skin.Skin;
import com.nd.component.upload.StartTimeJsonBean;
import com.nd.component.upload.StartTimeJsonBeanGenerator;
import com.nd.component.utils.MainComponentUtils;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.model.EventBean;

import java.util.ArrayList;
import java.util.List;

public class ShowPerformActivity extends Activity {
	private final static String TAG = "ShowPerformActivity";
	private Skin mSkin;
	private List<MainBean> mMainBeans = new ArrayList<MainBean>();

	public ShowPerformActivity() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	/**
	 * 主数据，分为组件和组件详细的概念
	 *
	 */
	class MainBean {
		/**
		 * Row text in the list, which becomes the first line of toString.
		 */
		private String componentId;
		/**
		 * A value below zero, with no details, hides the time line; initData uses -1 for the label
		 * row.
		 */
		private long timeMills = 0;
		private List<DetailBean> detailBeans = new ArrayList<DetailBean>();

		public MainBean(){}

		public MainBean(String componentId, long timeMills){
			this.componentId = componentId;
			this.timeMills = timeMills;
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}

		/**
		 * Own time plus every detail's time. For example 100 plus details of 20 and 30 gives 150.
		 * Provider details add 0, and component rows keep their own time at 0, so a component row
		 * shows only the sum of its details.
		 */
		private long getTimeMills(){
			long toTalTimes = timeMills;
			if (detailBeans == null || detailBeans.isEmpty()){
				return toTalTimes;
			}
			for (DetailBean detailBean : detailBeans){
				toTalTimes += detailBean.timeMills;
			}
			return toTalTimes;
		}

		@Override
		public String toString(){
			String mainString = componentId;
			long tempTimeMills = getTimeMills();
			// The label row sums to -1 and so shows only its name.
			if (tempTimeMills >= 0){
				mainString += "\r\n" + tempTimeMills + "ms  ";
			}
			return mainString;
		}
	}

	/**
	 * 组件详细信息
	 *
	 */
	class DetailBean {
		DetailBean() {
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}

		@Override
		public String toString() {
			// Provider details set only eventName and show "name\r\n0ms"; component details set
			// only componentId, so that id takes the empty eventName's place.
			String detailString = eventName;
			if (componentId != null && componentId.length() != 0){
				if (detailString == null || detailString.length() == 0){
					detailString = componentId;
				} else {
					detailString += "\r\n" + componentId;
				}
			}
			if (timeMills >= 0){
				detailString += "\r\n" + timeMills + "ms  ";
			}
			return detailString;
		}

		private String componentId;
		private String eventName;
		/**
		 * Defaults to 0, which is what provider entries keep.
		 */
		private long timeMills;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mSkin = Skin.create(this);
		setContentView(R.layout.maincomponent_showperform_activity);
		StatusBarUtils.setDefaultWindowStatusBarColor(this);

		// The extra must be present and, once the "appfactory_per@@" prefix is removed, parse as a
		// long in getStartTimeJsonBean.
		String perId = getIntent().getStringExtra("appfactory_per@@");
		StartTimeJsonBean jsonBean = getStartTimeJsonBean(perId);
		// The list is filled before the adapter is built on it, so no change notification is
		// needed.
		initData(mMainBeans, jsonBean);

		ListView showListView = (ListView) this.findViewById(R.id.myListView);

		ArrayAdapter<MainBean> listAdapter = new ArrayAdapter<MainBean>(this, R.layout.maincomponent_showperform_item, android.R.id.text1, mMainBeans);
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

				// Only the provider phase row and component rows carry details, so tapping the
				// total, another phase or the label row does nothing.
				if (mainBean.detailBeans == null || mainBean.detailBeans.isEmpty()) {
					return;
				}

				ArrayList<String> strings = new ArrayList<String>();
				// Each detail is passed as its display string, so the detail screen needs no bean
				// type.
				for (DetailBean  detailBean : mainBean.detailBeans){
					strings.add(detailBean.toString());
				}
				Intent intent = new Intent(ShowPerformActivity.this, ShowPerformDetailActivity.class);
				intent.putStringArrayListExtra("strings", strings);
				ShowPerformActivity.this.startActivity(intent);
			}
		});
	}

	private StartTimeJsonBean getStartTimeJsonBean(String id){
		// The id is both the lookup key for the stored events and, without its prefix, the time
		// tag; for example "appfactory_per@@1500" gives a time tag of 1500.
		List<EventBean> data = MainComponentUtils.getPerData(id, "appFactoryPerformance");
		long timeTag = Long.valueOf(id.replace("appfactory_per@@", ""));
		return StartTimeJsonBeanGenerator.generateJsonBean(data, timeTag);
	}

	private void initData(List<MainBean> mMainBeans, StartTimeJsonBean jsonBean){

		StartTimeJsonBean.TotalTimeCost totalTimeCost = jsonBean.getTotalTimeCost();
		// With no system phase list the screen stays empty, and component costs are not shown
		// either.
		if (totalTimeCost == null || totalTimeCost.getSysTimeList() == null || totalTimeCost.getSysTimeList().size() == 0){
			return;
		}
		//第一项 应用启动耗时
		MainBean total = new MainBean();
		total.componentId = totalTimeCost.getDesc();
		total.timeMills = totalTimeCost.getCost();
		mMainBeans.add(total);

		//总启动耗时详情
		for (StartTimeJsonBean.DetailTimeCost detailTimeCost : totalTimeCost.getSysTimeList()){
			MainBean sys = new MainBean();
			sys.componentId = detailTimeCost.getDesc();
			sys.timeMills = detailTimeCost.getCost();
			// Only the provider phase is expanded, with the providers of this process as zero-cost
			// details.
			if (detailTimeCost.getName().equals("Android_provider")){
				//列出当前进程的 provider
				List<String> providerList = getCurrentPackageProvider();
				for (String provider : providerList){
					DetailBean detailBean = new DetailBean();
					detailBean.eventName = provider;
					detailBean.timeMills = 0;
					sys.detailBeans.add(detailBean);
				}
			}
			mMainBeans.add(sys);
		}

		//组件耗时
		MainBean text = new MainBean();
		text.componentId = "组件耗时";
		// -1 makes this a heading row with no time text.
		text.timeMills = -1;
		mMainBeans.add(text);

		List<StartTimeJsonBean.ComponentTimeCost> componentTimeCostList = jsonBean.getComponentTimeCostList();
		if (componentTimeCostList == null || componentTimeCostList.size() == 0){
			return;
		}
		for (StartTimeJsonBean.ComponentTimeCost componentTimeCost : componentTimeCostList){
			MainBean componentMainBean = new MainBean();
			componentMainBean.componentId = componentTimeCost.getName();

			List<StartTimeJsonBean.DetailTimeCost> detailTimeCostList = componentTimeCost.getComTimeList();
			// A component with no detail entries gets no row at all.
			if (detailTimeCostList == null || detailTimeCostList.size() == 0){
				continue;
			}
			for (StartTimeJsonBean.DetailTimeCost detailTimeCost : detailTimeCostList){
				DetailBean detailBean = new DetailBean();
				detailBean.componentId = detailTimeCost.getName();
				detailBean.timeMills = detailTimeCost.getCost();
				componentMainBean.detailBeans.add(detailBean);
			}
			mMainBeans.add(componentMainBean);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Releases the skin created in onCreate.
		mSkin.destory();
		super.onDestroy();
	}

	/**
	 * 获取当前进程的 provider 名称列表
	 *
	 */
	private List<String> getCurrentPackageProvider() {
		int pid = android.os.Process.myPid();
		List<String> list = new ArrayList<String>();
		ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
		PackageManager pm = getPackageManager();
		List<ActivityManager.RunningAppProcessInfo> infos = am.getRunningAppProcesses();

		// Only the entry whose pid matches this process is used; its name and uid select the
		// providers.
		for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : infos) {
			if (runningAppProcessInfo.pid != pid){
                continue;
            }
			Logger.w(TAG, "process name = " + runningAppProcessInfo.processName);
			List<ProviderInfo> providerInfos = pm.queryContentProviders(runningAppProcessInfo.processName, runningAppProcessInfo.uid, PackageManager.MATCH_DEFAULT_ONLY);
			if (providerInfos != null){
				for (ProviderInfo providerInfo : providerInfos){
					Logger.w(TAG, "provider info name = " + providerInfo.name);
					list.add(providerInfo.name);
				}
			}
		}
		return list;
	}
}
