/*
 * Collects the app's recorded startup timings and posts them as JSON to a report server. The host
 * comes from setHost or from the framework configuration via initUploadHost, and is kept in one
 * static field that every upload reads. getValidData reads the stored records and keeps only those
 * containing a "startApp" event, sorted by time. getUnUploadData narrows that list to records
 * newer than the last upload. upload(List) posts each timing bean in turn and returns the time tag
 * of the last one accepted, so a caller can remember how far it got.
 */
package com.nd.component.upload;

import com.nd.component.utils.MainComponentUtils;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.model.EventBean;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ParamsType;
import com.nd.smartcan.core.restful.ResourceException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 应用启动数据上传工具类
 */
public class StartTimeUploadUtils {

	private static final String TAG = StartTimeUploadUtils.class.getName();
	/** 数据上传地址/公参 */
	private static final String UPLOAD_PATH = "/v0.1/report/cost?userId=%d";
	private static final String REPORT_SERVICE_HOST = "report_service_host";
	private static final String MAIN_COMPONENT = "com.nd.smartcan.appfactory.main_component";
	/**
	 * Shared by both upload methods and stays null until setHost or initUploadHost stores a
	 * non-empty value.
	 */
	private static String uploadHost = null;

	/** 以下为应用启动各项指标在服务器数据库中的别名 */
	
	/** 虚拟机调度指标 */
	public static final String VM = "Android_vm";
	public static final String VM_DESC = "虚拟机页面调度耗时";
	/** 渲染指标 */
	public static final String RENDER = "Android_render";
	public static final String RENDER_DESC = "渲染耗时";
	/** 检修签名指标 */
	public static final String CERTIFICATE = "Android_certificate";
	public static final String CERTIFICATE_DESC = "检修签名时间";
	/** 动态换肤指标 */
	public static final String SKIN = "Android_skin";
	public static final String SKIN_DESC = "动态换肤时间";
	/** 动态换肤等待时间指标 */
	public static final String SKIN_WAIT = "Android_skinwait";
	public static final String SKIN_WAIT_DESC = "动态换肤等待时间";
	/** provider指标 */
	public static final String PROVIDER = "Android_provider";
	public static final String PROVIDER_DESC = "provider初始化时间";
	/** UC组件到main组件goPage指标 */
	public static final String UC_TO_MAIN = "Android_uctomain";
	public static final String UC_TO_MAIN_DESC = "UC组件到main组件goPage";
	/** 首页框架创建指标 */
	public static final String FIRST_TAB_ACTIVITY = "Android_firsttabinit";
	public static final String FIRST_TAB_ACTIVITY_DESC = "首界面创建耗时";
	/** 系统合并包指标 */
	public static final String ATTACH = "Android_attach";
	public static final String ATTACH_DESC = "系统合并包时间";
	/** 引导界面处理指标 */
	public static final String SPLASH = "Android_splash";
	public static final String SPLASH_DESC = "引导界面处理";
	/** 框架界面创建指标*/
	public static final String CONTAINER_ACTIVITY = "Android_maincominit";
	public static final String CONTAINER_ACTIVITY_DESC = "框架界面创建耗时";
	/** 框架初始化指标 */
	public static final String MAF_APP = "Android_APFinit";
	public static final String MAF_APP_DESC = "框架初始化耗时";
	/** UC启动时间指标 */
	public static final String UC = "Android_uc";
	public static final String UC_DESC = "UC启动时间";
	/** 阻塞UI事件耗时指标 */
	public static final String UI_EVENT = "Android_blockuievent";
	public static final String UI_EVENT_DESC = "阻塞UI的事件耗时";
	/** 各组件login耗时指标 */
	public static final String ALL_LOGIN = "Android_alllogin";
	public static final String ALL_LOGIN_DESC = "各组建login耗时";
	/** 总时间 */
	public static final String ALL = "all";
	public static final String ALL_DESC = "总时间";
	
	public StartTimeUploadUtils() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	/**
	 * 由外界设置上传地址的Host
	 * @param host
	 */
	public static boolean setHost(String host) {
		Logger.i(TAG, "设置应用启动数据上传上传地址，host = " + host);
		// An empty host is refused and any host stored earlier is kept.
		if (ProtocolUtils.isEmpty(host)) {
			Logger.w(TAG, "设置失败，host为空");
			return false;
		} else {
			uploadHost = host;
			return true;
		}
	}
	
	/**
	 * 获取上传Host
	 */
	public static String getUploadHost() {
		return  uploadHost;
	}

	/**
	 * 数据上传方法
	 * @param list 需上传的数据
	 * @return 最后一条上传成功数据的时间标记，没有则为0
	 */
	public static long upload(List<StartTimeJsonBean> list) {
		// Tracks only the most recent success in list order. For tags 100 (sent), 200 (failed) and
		// 300 (sent) the result is 300; if 300 had failed, the result would stay 100.
		long successTimeTag = 0;
		if (list == null || list.size() == 0) {
			return successTimeTag;
		}
		for (StartTimeJsonBean bean : list) {
			long cost = bean.getTotalTimeCost().getCost();
			// The log treats 20000 as 20 seconds; such beans are never sent and never advance
			// successTimeTag.
			if (cost > 20000) {
				Logger.w(TAG, "应用启动时间超过20s, 可能是初次登录, 无需将超长时间上报到服务器! cost = " + cost);
				continue;
			}
			if (upload(bean.toString())) {
				successTimeTag = bean.getTimeTag();
				Logger.i(TAG,"successTimeTag : " + successTimeTag);
			} else {
				Logger.w(TAG, "应用启动数据上传失败!");
			}
		}
		return successTimeTag;
	}

	/**
	 * 数据上传方法
	 * @param jsonStr String 需上传的数据
	 * @return boolean true表示上传成功
	 */
	public static boolean upload(String jsonStr) {
		// Blank input is rejected before any URL is built or request made.
		if (jsonStr == null || jsonStr.trim().length() == 0)
			return false;
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("_maf_no_authorization", true);
		// The user id is read on every call, so each upload is addressed to whoever is signed in
		// at that moment.
		String uploadUrl = uploadHost + String.format(UPLOAD_PATH, AppFactory.instance().getUid());
		Logger.i(TAG, "应用启动数据上传url: " + uploadUrl);
		ClientResource cr = new ClientResource(uploadUrl);
		cr.setOptions(map);
		cr.setParamsType(ParamsType.JSON);
		cr.addField(jsonStr);
		// Success means post() returned without a ResourceException; the response body is only
		// logged. Other runtime exceptions are not caught here and reach the caller.
		try {
			String result = cr.post();
			Logger.i(TAG, "应用启动数据上传成功! result = " + result);
		} catch (ResourceException e) {
			Logger.e(TAG, "应用启动数据上传失败.");
			Logger.w(TAG, "ResourceException, e = " + e.getMessage());
			return false;
		}
		return true;
	}

	/**
	 * 由应用框架根据环境配置上传地址Host
	 */
	public static boolean initUploadHost() {
		// 获取应用启动数据上传地址
		IConfigManager configManager = AppFactory.instance().getConfigManager();
		// Returns false if the config manager, the main component's service bean or its
		// report_service_host property is missing or empty; otherwise the result of setHost.
		if(configManager!=null) {
			IConfigBean configBean = configManager.getServiceBean(MAIN_COMPONENT);
			if (configBean != null) {
				String appStartTimeUploadHost = configBean.getProperty(REPORT_SERVICE_HOST, null);
				if (!ProtocolUtils.isEmpty(appStartTimeUploadHost)) {
					Logger.i(TAG, "由应用框架根据当前服务环境设置应用启动数据上报地址 host = " +
							appStartTimeUploadHost);
					return setHost(appStartTimeUploadHost);
				}
			}
		}
		return false;
	}

	/**
	 * 获取未上传的数据
	 * @param validList
	 * @param lastUploadTime
	 */
	public static List<MainBean> getUnUploadData(List<MainBean> validList ,
			long lastUploadTime) {
		List<MainBean> unUploadList = new ArrayList<StartTimeUploadUtils.MainBean>();
		for (MainBean bean : validList) {
			// Strictly greater, so a record stamped exactly at lastUploadTime counts as sent. With
			// lastUploadTime 1000, beans at 1000 and 1500 yield only the 1500 one.
			if (bean.getTimeMills() > lastUploadTime) {
				unUploadList.add(bean);
			}
		}
		return unUploadList;
	}

	/**
	 * 获取数据源
	 */
	public static List<MainBean> getValidData() {
		List<MainBean> mMainBeans = new ArrayList<StartTimeUploadUtils.MainBean>();
		HashMap<String, String> data = MainComponentUtils
				.getListPerData("appFactoryPerformance");
		// Null, not an empty list, when nothing is stored, so callers must check before iterating.
		if (data == null) {
			return null;
		}
		Set<String> keys = data.keySet();
		for (String key : keys) {
			// Keys have the form "appfactory_per@@" plus a millisecond count; removing the prefix
			// leaves the number.
			String time = key.replace("appfactory_per@@", "");
			long timeLong = 0;
			try {
				// On a parse failure timeLong stays 0, so the bean sorts first and is older than
				// any real lastUploadTime.
				timeLong = Long.valueOf(time);
			} catch (NumberFormatException e) {
				Logger.w(TAG, "time change long exception " + e.getMessage());
			}
			if (checkData(key)) {
				MainBean bean = new MainBean(key, timeLong);
				mMainBeans.add(bean);
			} else {
				// Records without a "startApp" event are deleted from storage as well as excluded
				// from the result.
				MainComponentUtils.cleanInCompleteData(key);
			}
		}
		// 重新排序
		Collections.sort(mMainBeans, new Comparator<MainBean>() {
			{
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
			}

			@Override
			public int compare(MainBean lhs, MainBean rhs) {
			  // Orders beans by ascending timeMills, oldest first.
			  return (lhs.getTimeMills() - rhs.getTimeMills()) > 0 ?
			    1 : -1;
			}
		});
		return mMainBeans;
	}
	
	public static class MainBean {
		private String id;
		private long timeMills = 0;
		/**
		 * Each bean gets its own formatter, used only by toString.
		 */
		private SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");

		public MainBean() {

		}

		public MainBean(String id, long timeMills) {
			this.id = id;
			this.timeMills = timeMills;
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}

		public long getTimeMills() {
			return timeMills;
		}

		public String getId() {
			return id;
		}

		@Override
		public String toString() {
			long t = getTimeMills();
			// Renders the time as a local date-time followed by a fixed label, for log display.
			String s = this.simpleDateFormat.format(Long.valueOf(t)) + "----测试记录";
			return s;
		}
	}

	public static boolean checkData(String key) {
		boolean flag = false;
		List<EventBean> list = MainComponentUtils.getPerData(key,
				"appFactoryPerformance");
		// Scans the stored events for this key; the result is true as soon as one is named
		// "startApp", and false if none is or the list is empty.
		for (EventBean bean : list) {
			if (bean.getEventName().equals("startApp")) {
				flag = true;
				break;
			} else {
				flag = false;
			}
		}
		return flag;
	}
}
