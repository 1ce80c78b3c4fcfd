/*
 * Blocking HTTP client for the red envelope service. Each method builds a URL from
 * RedEnvelopeConfig's base URL and gets a ClientResource from SslResourceFactory. Where needed it
 * adds a JSON body and a "sign" header, then parses the response into a bean. POST bodies are
 * signed by signWithUid over their JSON text, while gather-scoped calls use computeSign over path
 * and query values. Both read the current user's uid from UCManager, so a user must be logged in
 * first.
 */
package com.nd.module_redenvelope.sdk.api;

import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.nd.module_redenvelope.sdk.RedEnvelopeConfig;
import com.nd.module_redenvelope.sdk.PreferenceProvider;
import com.nd.module_redenvelope.sdk.bean.ExtInfo;
import com.nd.module_redenvelope.sdk.bean.RedEnvelope;
import com.nd.module_redenvelope.sdk.bean.RedEnvelopeDetail;
import com.nd.module_redenvelope.sdk.bean.RedEnvelopeSetting;
import com.nd.module_redenvelope.sdk.enumConst.RedEnvelopeStatus;
import com.nd.module_redenvelope.sdk.enumConst.RedEnvelopeType;
import com.nd.module_redenvelope.sdk.model.ResultGetGatherRemains;
import com.nd.module_redenvelope.sdk.model.ResultGetReceivedEnvelopList;
import com.nd.module_redenvelope.sdk.model.ResultGetSentEnvelopList;
import com.nd.module_redenvelope.sdk.model.ResultGetStatistics;
import com.nd.module_redenvelope.sdk.model.ResultGetUserBonnuses;
import com.nd.module_redenvelope.sdk.model.ResultPostBonuses;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.security.MD5;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RedEnvelopeApi {

	/**
	 * Appends the current uid to the given text and returns its MD5; callers pass the exact JSON
	 * string they send as the body.
	 */
	private static String signWithUid(String signstr) {
		String uid = String.valueOf(UCManager.getInstance().getCurrentUser().getUser().getUid());
		signstr = signstr + uid;
		return MD5.getMD5(signstr);
	}

	/**
	 * Adds the uid to the caller's list in place, sorts all entries as strings, concatenates them,
	 * appends a fixed salt and hashes with MD5, so the order in which callers add values does not
	 * matter but the list is changed. Example: gather id "g1" and uid 123 sort to ["123", "g1"],
	 * giving the MD5 of "123g1" followed by the salt.
	 */
	public static String computeSign(List<String> param) {
		String uid = String.valueOf(UCManager.getInstance().getCurrentUser().getUser().getUid());
		param.add(uid);
		Collections.sort(param);

		StringBuilder builder = new StringBuilder();
		int len = param.size();
		for (int i = 0; i < len; i++) {
			builder.append(param.get(i));
		}
		builder.append("YOUR_SIGN_SALT");
		return MD5.getMD5(builder.toString());
	}

	public static RedEnvelope createRedEnvelope(RedEnvelopeType type, int bonusCount, long amount, String meno,
			String channel, ExtInfo extInfo) throws JSONException, ResourceException, IOException {
		// 参数验证
		if (type == null || bonusCount <= 0 || amount <= 0) {
			// Rejects bad input before any request is built; this unchecked exception is outside
			// the declared throws list.
			throw new IllegalArgumentException();
		}

		ClientResource resource = SslResourceFactory.createResource(RedEnvelopeConfig.INSTANCE.getBaseUrl()
				+ "/api/gathers");
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("remark", meno);
		jsonObject.put("type", type.getTypeString());
		jsonObject.put("bonus_count", bonusCount);
		jsonObject.put("amount", amount);
		jsonObject.put("pay_source", 2);

		// 业务渠道参数
		if (!TextUtils.isEmpty(channel)) {
			jsonObject.put("channel", channel);
		}
		if (extInfo != null) {
			// ext_info is serialised with JsonUtils and parsed back so it nests as a JSON object
			// rather than as a quoted string.
			jsonObject.put("ext_info", new JSONObject(JsonUtils.obj2json(extInfo)));
		}

		resource.addField(jsonObject.toString());
		// The sign covers the same JSON text that was added as the body, so every field must be
		// put into jsonObject before these two lines.
		resource.addHeader("sign", signWithUid(jsonObject.toString()));
		RedEnvelope envelope = resource.post(RedEnvelope.class);
		// The request values overwrite the type, count, amount and remark of the parsed envelope,
		// and its status is set to CREATED, so these fields do not depend on what the response
		// carried.
		envelope.setType(type);
		envelope.setBonus_count(bonusCount);
		envelope.setAmount(amount);
		envelope.setRemark(meno);
		envelope.setStatus(RedEnvelopeStatus.CREATED);
		return envelope;
	}

	public static RedEnvelopeSetting getRedEnvelopeSetting() throws ResourceException {
		ClientResource resource = SslResourceFactory.createResource(RedEnvelopeConfig.INSTANCE.getBaseUrl()
				+ "/api/bonus_settings");

		RedEnvelopeSetting setting = null;
		SharedPreferences prefs = PreferenceProvider.getInstance().getPreferences();

		try {
			String result = resource.get();
			setting = ClientResourceUtils.stringToObj(result, RedEnvelopeSetting.class);
			if (prefs != null) {
				// On success the raw response text is stored under "red_envelope_setting",
				// replacing any earlier copy; when no preferences are available nothing is cached.
				prefs.edit().putString("red_envelope_setting", result).commit();
			}
		} catch (ResourceException exception) {
			// fall back to the last cached setting
			if (prefs != null) {

				// The cached text is read only after a failed request; a missing or empty entry
				// leaves setting null, and then the original exception is rethrown.
				String preference = prefs.getString("red_envelope_setting", "");
				if (!TextUtils.isEmpty(preference)) {
					setting = ClientResourceUtils.stringToObj(preference, RedEnvelopeSetting.class);
				}
			}
			if (setting == null) {
				throw exception;
			}
		}
		return setting;
	}

	public static String getReceivers(String gather_id, int type, String[] ids) throws ResourceException, JSONException {
		// Only 16, 32 and 48 are accepted, mapped below to the keys "conv_ids", "user_ids" and
		// "gids"; any other value, an empty gather id or a null or empty id array throws
		// IllegalArgumentException.
		if (TextUtils.isEmpty(gather_id) || ids == null || ids.length <= 0 || type != 16 && type != 32 && type != 48) {
			throw new IllegalArgumentException();
		}

		// The placeholder is replaced inside the path literal before the base URL is prepended, so
		// the gather id lands only in the path.
		String url = RedEnvelopeConfig.INSTANCE.getBaseUrl()
				+ "/api/gathers/_gather_id_/receivers".replace("_gather_id_", gather_id);
		ClientResource resource = SslResourceFactory.createResource(url);
		JSONObject object = new JSONObject();
		String jsType = "";
		switch (type) {
		case 16:
			jsType = "conv_ids";
			break;
		case 32:
			jsType = "user_ids";
			break;
		case 48:
			jsType = "gids";
		default:
			break;
		}

		// Example: getUserReceivers("g1", {"a", "b"}) posts {"user_ids":["a","b"]} to
		// /api/gathers/g1/receivers and returns the response body as text.
		JSONArray array = new JSONArray();
		int length = ids.length;
		for (int i = 0; i < length; i++) {
			array.put(ids[i]);
		}
		object.put(jsType, array);
		resource.addField(object.toString());
		resource.addHeader("sign", signWithUid(object.toString()));
		String result = resource.post();

		return result;
	}

	public static String getUserReceivers(String gather_id, String[] ids) throws ResourceException, JSONException {
		return getReceivers(gather_id, 32, ids);
	}

	public static String getGroupReceivers(String gather_id, String[] ids) throws ResourceException, JSONException {
		return getReceivers(gather_id, 48, ids);
	}

	public static ResultGetGatherRemains getGatherRemains(String gather_id) throws ResourceException {
		String url = RedEnvelopeConfig.INSTANCE.getBaseUrl()
				+ "/api/gathers/_gather_id_/remains".replaceAll("_gather_id_", String.valueOf(gather_id));
		ClientResource resource = SslResourceFactory.createResource(url);
		ArrayList<String> list = new ArrayList<String>();
		list.add(gather_id);
		// Only the gather id is passed here; computeSign adds the uid itself.
		resource.addHeader("sign", computeSign(list));

		return resource.get(ResultGetGatherRemains.class);
	}

	public static ResultGetSentEnvelopList getSentEnvelopes(int offset, int limit, String begin_time, String end_time)
			throws ResourceException, JSONException {
		StringBuilder urlBuilder = new StringBuilder(RedEnvelopeConfig.INSTANCE.getBaseUrl() + "/api/gathers?");
		// Example: offset 20 and limit 10 give
		// "/api/gathers?$offset=20&$limit=10&begin_time=...&end_time=...", with both times
		// percent-encoded by Uri.encode.
		if (offset > 0) {
			urlBuilder.append("$offset=");
			urlBuilder.append(offset);
		}
		if (limit > 0) {
			urlBuilder.append("&$limit=");
			urlBuilder.append(limit);
		}
		urlBuilder.append("&begin_time=");
		urlBuilder.append(Uri.encode(begin_time));
		urlBuilder.append("&end_time=");
		urlBuilder.append(Uri.encode(end_time));
		return SslResourceFactory.createResource(urlBuilder.toString()).get(
				ResultGetSentEnvelopList.class);
	}

	public static ResultGetReceivedEnvelopList getReceivedEnvelopes(int offset, int limit, String begin_time,
			String end_time) throws ResourceException, JSONException {
		StringBuilder urlBuilder = new StringBuilder(RedEnvelopeConfig.INSTANCE.getBaseUrl() + "/api/bonuses?");
		// Unlike getSentEnvelopes, an offset of 0 is still written into the URL here.
		if (offset >= 0) {
			urlBuilder.append("$offset=");
			urlBuilder.append(offset);
		}
		if (limit > 0) {
			urlBuilder.append("&$limit=");
			urlBuilder.append(limit);
		}
		urlBuilder.append("&begin_time=");
		urlBuilder.append(Uri.encode(begin_time));
		urlBuilder.append("&end_time=");
		urlBuilder.append(Uri.encode(end_time));
		return SslResourceFactory.createResource(urlBuilder.toString()).get(
				ResultGetReceivedEnvelopList.class);
	}

	public static ResultGetStatistics getStatistics(String stat_time) throws ResourceException, JSONException {
		StringBuilder urlBuilder = new StringBuilder(RedEnvelopeConfig.INSTANCE.getBaseUrl() + "/api/statistics");
		urlBuilder.append("?stat_time=");
		urlBuilder.append(Uri.encode(stat_time));
		return SslResourceFactory.createResource(urlBuilder.toString()).get(
				ResultGetStatistics.class);
	}

	public static ResultPostBonuses postBonuses(String gather_id, String conv_id) throws ResourceException,
			JSONException {
		String url = RedEnvelopeConfig.INSTANCE.getBaseUrl()
				+ "/api/gathers/_gather_id_/bonuses".replaceAll("_gather_id_", String.valueOf(gather_id));
		ClientResource resource = SslResourceFactory.createResource(url);
		JSONObject object = new JSONObject();
		// The body carries conv_id, while the sign covers gather_id and conv_id, sorted together
		// with the uid.
		object.put("conv_id", conv_id);
		resource.addField(object.toString());
		ArrayList<String> list = new ArrayList<String>();
		list.add(gather_id);
		list.add(conv_id);
		resource.addHeader("sign", computeSign(list));

		return resource.post(ResultPostBonuses.class);
	}

	public static RedEnvelopeDetail getEnvelopeDetail(String gather_id) throws ResourceException {
		String url = RedEnvelopeConfig.INSTANCE.getBaseUrl()
				+ "/api/gathers/_gather_id_".replaceAll("_gather_id_", String.valueOf(gather_id));
		ClientResource resource = SslResourceFactory.createResource(url);
		ArrayList<String> list = new ArrayList<String>();
		list.add(gather_id);
		resource.addHeader("sign", computeSign(list));
		return resource.get(RedEnvelopeDetail.class);
	}

	public static ResultGetUserBonnuses getUserBonuses(String gather_id, int ticket_id, int limit)
			throws ResourceException {

		StringBuilder urlBuilder = new StringBuilder(RedEnvelopeConfig.INSTANCE.getBaseUrl()
				+ "/api/gathers/_gather_id_/bonuses".replaceAll("_gather_id_", String.valueOf(gather_id)));
		// Example: ticket_id 5 and limit 20 give "...bonuses?ticket_id=5&$limit=20", limit 20
		// alone gives "?&$limit=20", and non-positive values for both add no query.
		if (ticket_id > 0 && limit > 0) {
			urlBuilder.append("?ticket_id=");
			urlBuilder.append(ticket_id);
			urlBuilder.append("&$limit=");
			urlBuilder.append(limit);
		} else if (limit > 0) {
			urlBuilder.append("?&$limit=");
			urlBuilder.append(limit);
		} else if (ticket_id > 0) {
			urlBuilder.append("?ticket_id=");
			urlBuilder.append(ticket_id);
		}

		ClientResource resource = SslResourceFactory.createResource(urlBuilder.toString());
		ArrayList<String> list = new ArrayList<String>();
		list.add(gather_id);
		// ticket_id joins the signed values only when it is positive, the same condition under
		// which it appears in the URL.
		if (ticket_id > 0) {
			list.add(Integer.toString(ticket_id));
		}
		resource.addHeader("sign", computeSign(list));

		return resource.get(ResultGetUserBonnuses.class);
	}

}
