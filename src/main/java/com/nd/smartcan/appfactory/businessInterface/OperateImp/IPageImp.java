/*
 * Resolves a page URL through the app's route map into a PageUri, checks it, and passes navigation
 * or page building to the handler registered for that URI's protocol. Each entry point first calls
 * checkConfiguration, then routes with ProtocolUtils.goPageRoute, then tests the result with
 * isValidPageUrl. An invalid route is logged and reported as a warning, with codes 1002, 1003 or
 * 1004 depending on the method. A page that needs authentication is not opened directly; instead,
 * a command that repeats the request through AppFactory is handed to ProtocolUtils.goLogin.
 */
package com.nd.smartcan.appfactory.businessInterface.OperateImp;

import android.app.Activity;
import android.content.Context;

import com.nd.android.exception.ExcLevel;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.ApfCommand;
import com.nd.smartcan.appfactory.businessInterface.IContainInterface;
import com.nd.smartcan.appfactory.businessInterface.Operate.IPage;
import com.nd.smartcan.appfactory.component.ComponentManager;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.utils.ApfUiThreadUtil;
import com.nd.smartcan.appfactory.utils.ExceptionUtils;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.appfactory.vm.IResourceProtocol;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.appfactory.vm.ProtocolManager;
import com.nd.smartcan.appfactory.vm.RouteBean;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.LogHandler;

import java.util.HashMap;
import java.util.Map;

public class IPageImp implements IPage {
	private final String TAG = "IPageImp";

	public IPageImp() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public void goPage(final Context context, final String url) {
		// 每次跳转页面会检查，开发工具，这样就能够快速的响应 日志级别的调整，无需再进行一次超级跳转用户才是按钮的变更
		AppFactory.instance().checkConfiguration();
		// URLs that change the log level or open the developer tool are consumed here and never
		// routed as pages. Because of the ||, openDevTool is only tried when changeLogLevel
		// returned false.
		if (ProtocolUtils.changeLogLevel(context, url) || ProtocolUtils.openDevTool(context, url)) {
			//滴，智能检查点， 当唤起开发工具的界面跳转请求，进来以后不在继续往下执行
			return;
		}
		Map<String, RouteBean> routeMap = AppFactory.instance().getRouteMap();
		// goPageRoute may return null, and isValidPageUrl treats null as invalid, so no separate
		// null check is needed.
		final PageUri pageUri = ProtocolUtils.goPageRoute(url, routeMap);
		if (!isValidPageUrl(pageUri)) {
			Map<String, Object> model = new HashMap<String, Object>();
			model.put("module", "appfactory");
			Logger.e(TAG, "当前url 协议无效或者为空，请检查!");
			// The new Exception is reported, not thrown, and the method then ends without
			// navigating.
			ExceptionUtils.uploadException("maincomponentgradle", 1002, new Exception(), ExcLevel.WARN, null, model);

		} else {
			if (ProtocolUtils.needAuthCheck(pageUri)) {
				// execute() posts AppFactory.goPage with the original context and url onto the UI
				// thread, then returns true. The replayed request goes through the developer-URL
				// checks, routing and the auth check again from the start.
				ApfCommand command = new ApfCommand() {
					{
						if (Boolean.FALSE) {
							System.out.println(Hack.class);
						}
					}

					@Override
					public Boolean execute() throws Exception {
						ApfUiThreadUtil.runOnUiThread(new Runnable() {
							{
								if (Boolean.FALSE) {
									System.out.println(Hack.class);
								}
							}

							@Override
							public void run() {
								AppFactory.instance().goPage(context, url);
							}
						});
						return true;
					}
				};
				ProtocolUtils.goLogin(context, command, false);
			} else {
				// 支持分Tab页面功能
				if (context != null && context instanceof Activity) {
					// Only an Activity whose parent implements IContainInterface can switch tabs.
					// If that parent has a tab for this page URL, it switches there and returns;
					// otherwise the request falls through to the protocol handler.
					Activity activity = (Activity) context;
					Activity parent = activity.getParent();
					if (parent != null && parent instanceof IContainInterface) {
						IContainInterface tabInterface = (IContainInterface) parent;
						if (tabInterface.hasTabPage(pageUri.getPageUrl())) {
							tabInterface.goTabPage(pageUri.getPageUrl());
							return;
						}
					}
				}
				// 分发协议请求
				AppFactory.instance().getProtocol(pageUri.getProtocol()).goPage(context, pageUri);
			}
		}
	}

	/**
	 * Routes the URL of pageUri, copies the caller's parameters onto the routed URI, and asks that
	 * protocol's handler for a PageWrapper. It returns null when the routed URI is invalid.
	 * pageUri itself must be non-null, since getPageUrl is called on it before any check.
	 */
	@Override
	public PageWrapper getPage(Context context, PageUri pageUri) {
		AppFactory.instance().checkConfiguration();
		Map<String, RouteBean> routeMap = AppFactory.instance().getRouteMap();
		PageUri pageUriRoute = ProtocolUtils.goPageRoute(pageUri.getPageUrl(), routeMap);
		if (!isValidPageUrl(pageUriRoute)) {
			Map<String, Object> model = new HashMap<String, Object>();
			model.put("module", "appfactory");
			Logger.e(TAG, "当前url 协议无效或者为空，请检查!");
			ExceptionUtils.uploadException("maincomponentgradle", 1003, new Exception(), ExcLevel.WARN, null, model);

		} else {
			// Parameters are merged before getPage, so the handler receives them on the routed
			// URI.
			setParam(pageUri, pageUriRoute);
			return AppFactory.instance().getProtocol(pageUriRoute.getProtocol()).getPage(context, pageUriRoute);
		}
		return null;
	}

	/**
	 * Opens a page whose result comes back through callBackListener. Only routed URIs with the cmp
	 * protocol are accepted; any other scheme is logged and dropped without the listener being
	 * called.
	 */
	@Override
	public void goPageForResult(final PageUri pageUri, final ICallBackListener callBackListener) {
		if (pageUri == null) {
			Logger.e(TAG, "当前 pageUri 为空，请检查!");
			return;
		}
		AppFactory.instance().checkConfiguration();
		Map<String, RouteBean> routeMap = AppFactory.instance().getRouteMap();
		final PageUri pageUriRoute = ProtocolUtils.goPageRoute(pageUri.getPageUrl(), routeMap);
		if (!isValidPageUrl(pageUriRoute)) {
			Map<String, Object> model = new HashMap<String, Object>();
			model.put("module", "appfactory");
			Logger.e(TAG, "当前url 协议无效或者为空，请检查! ");
			ExceptionUtils.uploadException("maincomponentgradle", 1004, new Exception(), ExcLevel.WARN, null, model);
			return;
		}

		if (!"cmp".equals(pageUriRoute.getProtocol())) {
			Logger.e(TAG, "goPageForResult() 方法目前只支持原生组件 " + pageUriRoute.getPageUrl());
			return;
		}

		// Merging happens before the auth check, but the login command replays with the original
		// pageUri, so routing and merging run again on replay.
		setParam(pageUri, pageUriRoute);

		if (ProtocolUtils.needAuthCheck(pageUriRoute)) {
			ApfCommand command = new ApfCommand() {
				{
					if (Boolean.FALSE) {
						System.out.println(Hack.class);
					}
				}

				@Override
				public Boolean execute() throws Exception {
					AppFactory.instance().goPageForResult(pageUri, callBackListener);
					return true;
				}
			};
			// No Activity is available on this path, so the application context is passed to the
			// login flow.
			ProtocolUtils.goLogin(AppFactory.instance().getApplicationContext(), command, false);
		} else {
			AppFactory.instance().getProtocol("cmp").goPageForResult(pageUriRoute, callBackListener);
		}
	}

	/**
	 * Returns false for null, for a URI whose isValid fails, and for a cmp URI whose plugin is not
	 * registered or when the protocol manager is null. It also returns false for an online or
	 * local URI whose plugin component does not exist, and whenever a check throws. http, https
	 * and other protocols pass once isValid succeeds. If no cmp handler is registered, bRet stays
	 * true.
	 */
	@Override
	public boolean isValidPageUrl(PageUri pageUri) {
		boolean bRet = true;
		if (pageUri == null) {
			return false;
		} else {
			AppFactory.instance().checkConfiguration();
			ProtocolManager protocolManager = AppFactory.instance().getProtocolManager();
			try {
				if (!pageUri.isValid()) {
					Logger.e(TAG, "当前url 协议无效或者为空，请检查 " + pageUri.getPageUrl());
					bRet = false;

				}else if ("cmp".equals(pageUri.getProtocol())) {
					String comId = pageUri.getPlugin();
					if (protocolManager == null) {
						LogHandler.w(TAG, "mProtocolManager is  null");
						bRet = false;
					} else {
						IResourceProtocol pro = protocolManager.getProtocol("cmp");
						if (pro != null) {
							// If the cmp handler is not a ComponentManager, the ClassCastException
							// is caught below and the result becomes false.
							bRet = ((ComponentManager) pro).haveRegister(comId);
							if (!bRet) {
								Logger.e(TAG, "当前url 中的组件 comId=" + comId + "未注册，请检查 " + pageUri.getPageUrl());
							}
						}
					}
				} else if ("online".equals(pageUri.getProtocol()) || "local".equals(pageUri.getProtocol())) {
					String componentId = pageUri.getPlugin();
					bRet = AppFactory.instance().componentExist(componentId);
				} else if ("http".equals(pageUri.getProtocol())) {
					// 不做额外校验
				} else if ("https".equals(pageUri.getProtocol())) {
					// 不做额外校验
				} else {
					// 其他协议支持,暂时不进行支持
				}
			} catch (Exception e) {
				LogHandler.w(TAG, "isValidPageUrl error " + e.getMessage());
				bRet = false;
			}
		}
		return bRet;
	}

	/**
	 * 更新页面的参数信息
	 */
	private void setParam(PageUri originPageUri, PageUri routePageUri) {
		// A null on either side makes this a no-op, so callers need not check first.
		if (originPageUri == null || routePageUri == null) {
			return;
		}
		// 目前只解析 原始pageUrl中的参数信息， 中间函数处理的 参数信息不做解析
		Map<String, String> originPageUriParam = originPageUri.getParam();
		// 用户明显输入的参数，优先转换 更新
		routePageUri.setParam(originPageUriParam);
		// This second setParam runs after the origin PageUri's map, and its values come from
		// parsing the raw origin URL text.
		Map<String, String> map = ProtocolUtils.parseParam(originPageUri.getPageUrl());
		routePageUri.setParam(map);
	}

}
