package com.nd.sdp.smartcan.appfactoryjssdk.js;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataObserver;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.IJsNewInstance;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.JsSdkError;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用框架js库数据插件，构造参数中的providerName指定要使用的KvDataProvider。
 */

public class KVDataProviderModule implements IJsNewInstance{
	public final static String MODULE_NAME = "sdp.kvDataProvider";
	
	private static final String TAG = KVDataProviderModule.class.getSimpleName();
	
	/**
	 * providerName key
	 */
	private static final String PROVIDERNAME = "providerName";
	/**
	 * key的数组
	 */
	private static final String JSON_KEYS = "keys";
	/**
	 * observer的key
	 */
	private static final String JSON_OBSERVER_KEY = "observerKey";
	
	private KvDataProviderBase kvDataProvider = null;
	
	/**
	 * 存放观察者的map
	 */
	private Map<String, IKvDataObserver> mObserverMap = new HashMap<String, IKvDataObserver>();
	
	private final Object lock = new Object();
	
	public KVDataProviderModule() {
		// Boolean.FALSE unboxes to false, so this block never runs; it only keeps a compile-time
		// reference to Hack.
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	@Override
	public void setConstructParam(JSONObject jobj) {		
		if (jobj != null) {
			String providerName = jobj.optString(PROVIDERNAME);
			if (TextUtils.isEmpty(providerName)) {
				Logger.e(TAG, "providerName 为空，"
						+ " 获取KvDataProvider 失败");
				return;
			}
			// If jobj is null, providerName is empty, or the provider cannot be found,
			// kvDataProvider stays null. Every JS method then answers -1, or -3 when its own
			// parameter is null.
			kvDataProvider = getKvDataProvider(providerName);
		}
	}
	/**
	 * 根据providerName名称获取对应KvDataProvider，调用DC的接口
	 * @param providerName Provider的名字
	 * @return 对应providerName的KvDataProvider
	 */
	public KvDataProviderBase getKvDataProvider(String providerName) {
		if (TextUtils.isEmpty(providerName)) {
			Logger.e(TAG, "providerName is null，"
					+ " getKvDataProvider fail");
			return null;		
		} 
		// The data center result is cast to KvDataProviderBase, so a provider of another type
		// throws ClassCastException here.
		KvDataProviderBase kvProvider = (KvDataProviderBase) AppFactory.instance().getDataCenter().getKvProvider(providerName);
		if (kvProvider == null) {
			Logger.e(TAG, " providerName is" + providerName + " getKvDataProvider is null");
			return null;
		}
		return kvProvider;	
	}
	/**
	 * 根据key获取对应的String数据,同步接口，key为空或取到的值为空时，返回｛"code":-4,"domain":"sdp.kvDataProvider"｝
	 * android中对应KvDataProviderBase的getString方法
	 * @param context
	 * @param jobj 包含在key键值中的数据
	 * <pre>
	 *     示例用法：
	 *     Protocol.doSyncJson("sdp.kvDataProvider", "getString", JSONObject){.success(JSONObject1) .fail(failResult);}
	 *     使用实例 <br>
	 *     sdp.kvDataProvider.getString({"key":"updateNews"})<br>
	 *     参数 数据类型      说明 <br>
	 *     JSONObject {key=key1} Object key1 必须，String类型。  <br>
	 *     返回 数据类型      说明<br>
	 *     String   key1 的value值
	 * </pre>
	 * @return String
	 * @see KvDataProviderBase
	 */
	@JsMethod(sync = true)
	public String getString(INativeContext context, JSONObject jobj) {
		String returnMsg = checkParam(jobj);
		if (returnMsg != null) {
			return returnMsg;
		}
		
		String key = jobj.optString("key");
		if (TextUtils.isEmpty(key)) {
			Logger.e(TAG, "key is null，getStringValue fail");
			return getJsSdkErrorStr(-4);
		}
		
		String stringValue = kvDataProvider.getString(key);
		// An empty string is treated like a missing value, so a stored "" also returns -4.
		if(TextUtils.isEmpty(stringValue)) {
			Logger.e(TAG, " getStringValue is null");
			return getJsSdkErrorStr(-4);
		}
		return stringValue;
	}

	/**
	 * 根据key获取对应的Int整数数据，同步接口，key为空或获取失败时，返回｛"code":-4,"domain":"sdp.kvDataProvider"｝，
	 * android中对应KvDataProviderBase的getInt方法
	 * @param context
	 * @param jobj 包含在key键值中的数据
	 * <pre>
	 *     示例用法：
	 *     Protocol.doSyncJson("sdp.kvDataProvider", "getInt", JSONObject){.success(JSONObject1) .fail(failResult);}
	 * 	   使用实例 <br>
	 *     sdp.kvDataProvider.getInt({"key":"updateNews"})<br>
	 *     参数 数据类型      说明 <br>
	 *     JSONObject {key=key1} Object key1 必须，String类型<br>
	 *     返回 数据类型      说明 <br>
	 *     String   key1 的value值，Int类型转成的字符串
	 * </pre>
	 * @return Intvalue
	 */
	@JsMethod(sync = true)
	public String getInt(INativeContext context, JSONObject jobj) {
		String returnMsg = checkParam(jobj);
		if (returnMsg != null) {
			return returnMsg;
		}
		
		String key = jobj.optString("key");
		if (TextUtils.isEmpty(key)) {
			Logger.e(TAG, "key is null，getValue fail");
			return getJsSdkErrorStr(-4);
		}	
		int intValue = 0;
		try { 
			intValue = kvDataProvider.getInt(key);
		} catch (Exception e) {
			Logger.e(TAG, " get int value fail "
					+ e.getMessage());
			return getJsSdkErrorStr(-4);
		}

		// The result is returned as a decimal string, so getInt for 42 gives "42", not a JSON
		// number.
		return String.valueOf(intValue);
	}

	/**
	 * 根据key获取对应的Float浮点型数据，同步接口，key为空或获取失败时，返回｛"code":-4,"domain":"sdp.kvDataProvider"｝
	 * android中对应KvDataProviderBase的getFloat方法
	 * @param context
	 * @param jobj 包含在key键值中的数据
	 * <pre>
	 *     示例用法：
	 *     Protocol.doSyncJson("sdp.kvDataProvider", "getFloat", JSONObject){.success(JSONObject1) .fail(failResult);}
	 * 	   使用实例 <br>
	 *     sdp.kvDataProvider.getFloat({"key":"updateNews"})<br>
	 *     参数 数据类型      说明 <br>
	 *     JSONObject {key=key1} Object key1 必须，String类型<br>
	 *     返回 数据类型      说明 <br>
	 *     String   key1 的value值，接口类型为String类型
	 * </pre>
	 * @return Floatvalue
	 */
	@JsMethod(sync = true)
	public String getFloat(INativeContext context, JSONObject jobj) {
		String returnMsg = checkParam(jobj);
		if (returnMsg != null) {
			return returnMsg;
		}
		String key = jobj.optString("key");
		if (TextUtils.isEmpty(key)) {
			Logger.e(TAG, "key is null，getValue fail");
			return getJsSdkErrorStr(-4);
		}
		float floatValue = 0.0f;
		try { 
			floatValue = kvDataProvider.getFloat(key);
		} catch (Exception e) {
			Logger.e(TAG, " getfloatvalue fail "
					+ e.getMessage());
			return getJsSdkErrorStr(-4);
		}
		return String.valueOf(floatValue);
	}
	/**
	 * 根据key获取对应的long型数据，同步接口，key为空或获取失败时，返回｛"code":-4,"domain":"sdp.kvDataProvider"｝
	 * android中对应KvDataProviderBase的getLong方法
	 * @param context
	 * @param jobj 包含在key键值中的数据
	 * <pre>
	 *     示例用法：
	 *     Protocol.doSyncJson("sdp.kvDataProvider", "getLong", JSONObject){.success(JSONObject1) .fail(failResult);}
	 * 	   使用实例 <br>
	 *     sdp.kvDataProvider.getLong({"key":"updateNews"})<br>
	 *     参数 数据类型      说明 <br>
	 *     JSONObject {key=key1} Object key1 必须，String类型<br>
	 *     返回 数据类型      说明 <br>
	 *     String   key1 的value值，long类型转成的字符串
	 * </pre>
	 * @return longvalue
	 */
	@JsMethod(sync = true)
	public String getLong(INativeContext context, JSONObject jobj) {
		String returnMsg = checkParam(jobj);
		if (returnMsg != null) {
			return returnMsg;
		}		
		String key = jobj.optString("key");
		if (TextUtils.isEmpty(key)) {
			Logger.e(TAG, "key is null，getValue fail");
			return getJsSdkErrorStr(-4);
		}	
		// The provider's getters return boxed values, as the null checks in isAvailable show. A
		// missing key that yields null throws a NullPointerException when unboxed here, and the
		// catch turns that into code -4. The same holds for getInt and getFloat.
		long longValue = 0;
		try {
			longValue = kvDataProvider.getLong(key);
		} catch (Exception e) {
			Logger.e(TAG, " getlongValue fail"
					+ e.getMessage());
			return getJsSdkErrorStr(-4);
		}
		
		return String.valueOf(longValue);
	}
	/**
	 * 根据key判断是否存在
	 * @param key
	 * @return true:存在
	 */
	public boolean isAvailable(String key) {
		if (kvDataProvider == null) {
			Logger.e(TAG, "kvDataProvider is null ");
			return false;
		} else {
			if (TextUtils.isEmpty(key)) {
				Logger.e(TAG,"key is null ");
				return false;
			}
		}
		boolean available = false;
		try {
			// A key counts as available when any one of the four typed getters returns non-null
			// without throwing. All four are always tried, and their exceptions are only logged.
			if (kvDataProvider.getLong(key) != null) {
				available = true;
			}
		} catch (Exception e) {
			Logger.i(TAG, "ignore it" + e.getMessage());
		}
		try {
			if (kvDataProvider.getFloat(key) != null) {
				available = true;
			}
		} catch (Exception e) {
			Logger.i(TAG, "ignore it" + e.getMessage());
		}
		try {
			if (kvDataProvider.getInt(key) != null) {
				available = true;
			}
		} catch (Exception e) {
			Logger.i(TAG, "ignore it" + e.getMessage());
		}
		try {
			if (kvDataProvider.getString(key) != null) {
				available = true;
			}
		} catch (Exception e) {
			Logger.i(TAG, "ignore it" + e.getMessage());
		}
		
		Logger.i(TAG,"value " + key + " is invalid");
		return available;
	}
	/**
	 * 获取应用的可读key的列表，同步接口，如果kvdataprovider没有设置providerfilter，则返回jsonobject｛"code":-1,"domain":"sdp.kvDataProvider"｝。
	 * android中对应KvDataProviderBase的getProviderFilter方法
	 * @param context
	 * @param jobj 
	 * <pre>
	 *     示例用法：
	 *     Protocol.doSyncJson("sdp.kvDataProvider", "getFilters", JSONObject){.success(JSONObject1) .fail(failResult);}
	 * 	   使用实例 <br>
	 *     	sdp.kvDataProvider.getFilters(params)<br>
	 *     参数 数据类型      说明 <br>
	 *     无 <br>
	 *     返回   数据类型      说明 <br>
	 *     String  providerFilter列表转成的json字符串
	 * </pre>
	 * @return String
	 */
	@JsMethod(sync = true)
	public String getFilters(INativeContext context, JSONObject jobj) {
		if (kvDataProvider == null) {
			Logger.e(TAG, "kvDataProvider is null,get filters fail");
			return getJsSdkErrorStr(-1);
		}	
		List<String> providerList = kvDataProvider.getProviderFilter();	
		// A null or empty filter list is reported as -1, the same code as a missing provider.
		if(providerList == null || providerList.isEmpty()) {
			Logger.e(TAG, "filters is empty");
			return getJsSdkErrorStr(-1);
		} else {
			try{
				return JsonUtils.list2jsonStr(providerList);
			}catch(IOException e) {
				Logger.e(TAG, "list cast jsonstr fail " + e.getMessage());
				return getJsSdkErrorStr(-1);
			}
		}
	}

	/**
	 * 获取provider的名称，同步接口,如果无返回值，返回对应jsonobject：｛"code":-1,"domain":"sdp.kvDataProvider"｝
	 * android中对应KvDataProviderBase的getProviderName方法
	 * @param context
	 * @param jobj  
	 * <pre>
	 *     示例用法：
	 *     Protocol.doSyncJson("sdp.kvDataProvider", "getName", null){.success(JSONObject1).fail(errorjson);}
	 *     使用实例 <br>
	 *     sdp.kvDataProvider.getName() <br>
	 *     参数 数据类型      说明  <br>
	 *     无 <br>
	 *     返回 数据类型      说明    <br>
	 *     String 名称字符串 
	 * </pre>
	 * @return String
	 * @see KvDataProviderBase
	 */
    @JsMethod(sync = true)
    public String getName(INativeContext context, JSONObject jobj) {
		if (kvDataProvider == null) {
			Logger.e(TAG, "kvDataProvider is null， getproviderName fail");
			return getJsSdkErrorStr(-1);
		}
		String providerName = "";
		try {
			providerName = kvDataProvider.getProviderName();
			// An empty name and an exception from the provider both report -1.
			if(TextUtils.isEmpty(providerName)) {
				Logger.e(TAG, " providerName is empty");
				return getJsSdkErrorStr(-1);
			}
		} catch(Exception e){
			Logger.e(TAG, " getproviderName fail");
			return getJsSdkErrorStr(-1);
		}
		return providerName;
    }

    /**
     * 添加观察者,异步接口。如果context为null，则不处理。如参数错误，返回{"code":"-4","domain":"sdp.kvDataProvider"};
     * keys中的每个key会在添加观察者之前判断是否可用，
     * param keys 必须，String数组。
     * 如果没有keys或key都不可用，则添加监听失败。
     * 一旦监听到key有值改动，以{"observerKey": String, key: value}的形式回调
     * 添加成功后会立即回调一次，只带observerKey。
     * android中，调用kvProvider.addObserver方法，第一参数是可用的key列表
     * @param context
     * @param jobj 获取观察者信息的参数
     * 
     * <pre>
     *     示例代码
     *     var obj ＝　{"keys":["key1",”key2”]} 
     *     Protocol.doAsyncJson("sdp.kvDataProvider","addObserver",obj).success(successJson).fail(errorjson);
     *     参数 数据类型      说明 <br>
     *     JSONObject {"keys": [key1, key2]} Object 必须
     *     返回 数据类型       说明 <br>
     *     JSONObject {"observerKey": observerKey, key : value} 所监听的值改动时返回改动的key的值，带上一个observerKey作为区分。
     * </pre>
     */
    @JsMethod(sync = false)
    public void addObserver(INativeContext context, JSONObject jobj) {
		if (context == null) {
			Logger.e(TAG, "INativeContext is null，  addObserver fail");
			return;
		}
		// 检查参数
		String returnMsg = checkParam(jobj);
		if (returnMsg != null) {
			context.fail(returnMsg);
			return;
		}
		// 获取参数中所有的key
		JSONArray keys = jobj.optJSONArray(JSON_KEYS);
		// A missing "keys" field, a value that is not an array, and an empty array all fail with
		// -4.
		if (keys == null || keys.length() == 0) {
			Logger.e(TAG, "keys is null");
			context.fail(getJsSdkErrorMsg(-4));
			return;
		}

		// 判断key是否可用，可用添加至wantAddkeys中
		List<String> wantAddkeys = new ArrayList<String>();
		for (int index = 0; index < keys.length(); index++) {
			String keyValue = keys.optString(index);
			// Keys that are not available are skipped one by one. Observing still goes ahead if at
			// least one key passes, so {"keys":["a","b"]} with only "a" available observes just
			// "a".
			if (isAvailable(keyValue)) {
				wantAddkeys.add(keyValue);
			} else {
				Logger.e(TAG, "keys has invalid key " + keyValue);
			}
		}
		// 如果wantAddkeys为空，不需要添加观察者，直接返回
		if (wantAddkeys.isEmpty()) {
			Logger.e(TAG, " the key of keys is all invalid");
			context.fail(getJsSdkErrorMsg(-4));
			return;
		}

		// 随机生成UUID
		final String randomKey = UUID.randomUUID().toString();
		final INativeContext Incontext = context;
		// 新建观察者
		IKvDataObserver kvDataObserver = new IKvDataObserver() {
			{
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
			}

			@Override
			public void onChange(KvDataProviderBase provider, String key, String value) {
				// Later changes are reported through the context captured when the observer was
				// added, not through the context of any later call.
				changeAction(Incontext, key, value, randomKey);
			}
		};
		// 添加观察者
		try {
			// The observer is stored in mObserverMap only after the provider accepts it and the
			// first notify has been sent. If addObserver throws, nothing is stored, and the caller
			// gets -1 instead of an observerKey.
			kvDataProvider.addObserver(wantAddkeys, kvDataObserver);
			// 通知调用者添加成功
			changeAction(context, null, null, randomKey);
		} catch (Exception e) {
			Logger.e(TAG, "addObserver fail" + e.getMessage());
			context.fail(getJsSdkErrorMsg(-1));
			return;
		}
		// 将观察者放到Map里面方便管理
		synchronized (lock) {
			if (mObserverMap == null) {
				mObserverMap = new HashMap<String, IKvDataObserver>();
			}
			mObserverMap.put(randomKey, kvDataObserver);
		}
    }
    /**
	 * 根据标识符删除对应的观察者，同步接口，如果成功返回ProtocolUtils.getSuccessMessage(true),否则返回对应的错误信息
	 * android中对应KvDataProviderBase的removeObserver方法
	 * @param context
	 * @param jobj
     * @return 
     * <pre>
     *     示例代码
     *     参数 数据类型      说明 <br>
     *     JSONObject {key: key1} Object 必须
     * </pre>
	 */
    @JsMethod(sync = true)
    public String removeObserver(INativeContext context, JSONObject jobj) {
		// 检验参数,检验key值
		String returnMsg = checkParam(jobj);
		if (returnMsg != null) {
			return returnMsg;
		}
		// Here "key" is the observerKey returned by addObserver, not a data key of the provider.
		String key = jobj.optString("key");
		if (TextUtils.isEmpty(key)) {
			Logger.e(TAG, "key is null");
			return getJsSdkErrorStr(-4);
		}
		// map中寻找对应的IKvDataObserver
		IKvDataObserver wantRemoveObserver;
		synchronized (lock) {
			if (mObserverMap == null || mObserverMap.isEmpty()) {
				Logger.e(TAG, "hasn't addObserver,please addObserve first");
				return getJsSdkErrorStr(-1);
			}
			wantRemoveObserver = mObserverMap.get(key);
		}
		// 如果找不到对应的IKvDataObserver，不删除，返回
		if (wantRemoveObserver == null) {
			Logger.e(TAG, "observer which matchs the key isn't exist");
			return getJsSdkErrorStr(-4);
		}
		// 使用dataprovider删除对应的观察者
		try {
			kvDataProvider.removeObserver(wantRemoveObserver);
		} catch (Exception e) {
			Logger.e(TAG, "  removeObserver fail "
					+ e.getMessage());
			return getJsSdkErrorStr(-1);
		}
		// 从Map里面删除key的对应的观察者
		synchronized (lock) {
			// The map entry is removed only after the provider call succeeds. If removal throws,
			// the observer stays listed and can be removed again with the same key.
			mObserverMap.remove(key);
		}
		return ProtocolUtils.getSuccessMessage(true);
	}
    /**
     * 当有数据变化时执行，如果context没初始化则直接返回
     * 如果有key和value，则表示数据发生变化。KvDataObserver会回调该方法，调用context的notify方法
     * 如果key和value为空，标示是创建观察者。仍然调用context的notify，
     * param 
     * 			key 改变的key
     * 			value  改变的key的value，以key-value的形式返回
     * 			randomKey 创建的随机ID
     * return
     * 			如果成功，调用notify方法回调，返回{"observerKey":randomKey,key:value}
     * 			如果失败，调用fail方法，返回{"code":-1,"domain":"sdp.kvDataProvider"}
     */
	private void changeAction(INativeContext context,String key,String value,String randomKey) {
		// With no context there is nowhere to send either a notify or a fail, so the call is
		// dropped.
		if (context == null) {
			Logger.e(TAG, "param error--- context is null");
			return;
		}
		JSONObject json = new JSONObject();
		try {
			// Android's JSONObject drops a mapping when its value is null, so the first callback,
			// sent with a null key and value, carries only observerKey, and a change whose value
			// is null reports only observerKey too.
			json.put(key, value);
			json.put(JSON_OBSERVER_KEY, randomKey);
			Logger.i(TAG, " context.notify(result);has used");
		} catch (JSONException e) {
			Logger.e(TAG, "json put data fail "
					+ e.getMessage());
			context.fail(getJsSdkErrorMsg(-1));
			return;
		}
		context.notify(json);
	}
	/**
	 * 对参数进行检查，参数为空的错误优先于dataprovider未初始化的错误
	 * @param jobj 待检查的参数
	 *
	 * @return null表示没有错误，返回字符串表示错误信息
	 */
	private String checkParam(JSONObject jobj) {
		String returnMsg = null;
		/* 导航没有初始化dataprovider */
		if (kvDataProvider == null) {
			Logger.e(TAG, "kvDataProvider is null，get fail");
			returnMsg = getJsSdkErrorStr(-1);
		}
		// This check runs after the provider check and overwrites its result, so a null jobj
		// reports -3 even when the provider is also missing. A missing provider alone reports -1.
		if (jobj == null) {
			Logger.e(TAG, "param is null");
			returnMsg = getJsSdkErrorStr(-3);
		}
		return returnMsg;
	}
	
	/**
	 * The JSONObject form is for context.fail in the async path. Sync methods return the string
	 * form below.
	 */
	private JSONObject getJsSdkErrorMsg(int errorCode) {
		return JsSdkError.getStdErrMsg(errorCode, MODULE_NAME);
	}
	
	private String getJsSdkErrorStr(int errorCode) {
		return JsSdkError.getStdErrMsg(errorCode, MODULE_NAME).toString();
	}
}
