/*
 * Looks up resource protocols and components in the AppFactory protocol manager after
 * checkConfiguration has run. String keys are normalised first, enum keys use the constant's
 * toString, and components are fetched through the "cmp" protocol. Each method returns null when
 * the manager is missing or the input cannot be used.
 */
package com.nd.smartcan.appfactory.businessInterface.OperateImp;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.Operate.IGetType;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ComponentManager;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;
import com.nd.smartcan.appfactory.vm.IResourceProtocol;
import com.nd.smartcan.appfactory.vm.ProtocolManager;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * 通过该类可以获取一些Android操作类，详见功能方法
 */
public class IGetTypeImp implements IGetType {

	private final String TAG = "IGetTypeImp";

	public IGetTypeImp() {
		// 从不执行，仅保留对Hack类的引用
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	@Override
	public IResourceProtocol getProtocol(String protocolTypeStr) {
		AppFactory.instance().checkConfiguration();
		ProtocolManager protocolManager = AppFactory.instance().getProtocolManager();
		if(null == protocolManager){
			Logger.w(TAG, "ProtocolManager is null");
			return null;
		}
		
		IResourceProtocol resProtocol = null;
		// The comparison is case-sensitive. "local" becomes "http", but "HTTPS" is passed through
		// unchanged, and so is null.
		if ("https".equals(protocolTypeStr) || "local".equals(protocolTypeStr)
				|| "online".equals(protocolTypeStr)) {
			protocolTypeStr = "http";
		}
		
		resProtocol = protocolManager.getProtocol(protocolTypeStr);
		return resProtocol;
	}

	@Override
	public IResourceProtocol getProtocol(ProtocolConstant.TYPE_PROTOCOL protocolType) {
		IResourceProtocol resProtocol = null;
		
		AppFactory.instance().checkConfiguration();
		ProtocolManager protocolManager = AppFactory.instance().getProtocolManager();
		if(null == protocolManager){
			Logger.w(TAG, "ProtocolManager i null");
			return resProtocol;
		}
		
		// A null enum returns null without querying the manager.
		if(null != protocolType){
			resProtocol = protocolManager.getProtocol(protocolType.toString());
		}
		return resProtocol;
	}

	@Override
	public ComponentBase getComponent(String componentAlias) {
		ComponentBase componentBase = null;
		AppFactory.instance().checkConfiguration();
		ProtocolManager protocolManager = AppFactory.instance().getProtocolManager();
		if(null == protocolManager){
			Logger.w(TAG, "ProtocolManager i null");
			return componentBase;
		}
		
		// A null or empty alias returns null without touching the protocol manager.
		if(!TextUtils.isEmpty(componentAlias)){
			IResourceProtocol componentProtocol = protocolManager.getProtocol("cmp");
			// The instanceof test means a "cmp" entry of another type yields null instead of a
			// ClassCastException.
			if(null != componentProtocol && componentProtocol instanceof ComponentManager){
				ComponentManager manager = (ComponentManager) componentProtocol;
				componentBase = manager.getComponent(componentAlias);
			}
		}
		
		return componentBase;
	}

}
