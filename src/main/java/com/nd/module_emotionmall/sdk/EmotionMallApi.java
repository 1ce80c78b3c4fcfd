/*
 * Builds request URLs for the emotion mall service from EmotionMallConfig's base URL and runs
 * blocking REST calls through ClientResource for categories, packages, favourites, orders and
 * ownership checks. Path placeholders are filled with String.replaceAll, and list filters add
 * query parameters joined by a running "?"/"&" separator. Several wrappers unwrap result models
 * into lists or single items and pass null through. Each method reads the base URL when it is
 * called, so the config must be set first.
 */
package com.nd.module_emotionmall.sdk;

import android.text.TextUtils;

import com.nd.module_emotionmall.sdk.bean.UserOrder;
import com.nd.module_emotionmall.sdk.enunn.PackageFileType;
import com.nd.module_emotionmall.sdk.model.ResultGetCategories;
import com.nd.module_emotionmall.sdk.model.ResultGetPackageEmotion;
import com.nd.module_emotionmall.sdk.model.ResultGetPackages;
import com.nd.module_emotionmall.sdk.model.ResultPatchOrders;
import com.nd.module_emotionmall.sdk.model.ResultPostCheckEmotionAvailable;
import com.nd.module_emotionmall.sdk.model.ResultPostEmotion;
import com.nd.module_emotionmall.sdk.model.ResultPostEmotionOrder;
import com.nd.module_emotionmall.sdk.payment.bean.PaymentChannel;
import com.nd.module_emotionmall.sdk.util.http.ClientResourceFactory;
import com.nd.module_emotionmall.util.CommonUtils;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EmotionMallApi {

    /**
     * The id is inserted with replaceAll, so it is read as a regex replacement string: a "$" or
     * backslash in codeId is treated specially rather than copied. For codeId "abc" the result is
     * the base URL followed by "/emot?code=abc&platform=ANDROID".
     */
    public  static  String  buildEmotionUrl(String codeId) {
        String  format      =   EmotionMallConfig.INSTANCE.getBaseUrl() + "/emot?code=_codeId_&platform=ANDROID";
        String  emotionUrl  =   format.replaceAll("_codeId_",codeId);
        return emotionUrl;
    }

    public  static  String  buildEmotionThumbUrl(String codeId) {
        String  format      =   EmotionMallConfig.INSTANCE.getBaseUrl() + "/emot?code=_codeId_&platform=ANDROID";
        String  emotionUrl  =   format.replaceAll("_codeId_",codeId);
        // Gives the same URL as buildEmotionUrl with "&thumb=1" appended, e.g.
        // ".../emot?code=abc&platform=ANDROID&thumb=1".
        emotionUrl      +=  "&thumb=1";
        return emotionUrl;
    }

    /**
     * Each filter is added only when set: category_id when it is non-empty, and offset and limit
     * when they are above zero. Values are appended without URL encoding.
     */
    public static ResultGetCategories getCategories(String category_id, int offset, int limit) throws ResourceException {

        StringBuilder  builder  =   new StringBuilder(EmotionMallConfig.INSTANCE.getBaseUrl() + "/categories");
        // split holds the separator for the next parameter. It starts as "?" and becomes "&" once
        // a parameter is written. With category_id "5", offset 0 and limit 20, the URL ends
        // "/categories?category_id=5&$limit=20".
        String  split  =   "?";
        if (!TextUtils.isEmpty(category_id)) {
            builder.append(split);
            builder.append("category_id=");
            builder.append(category_id);
            split   =   "&";
        }

        if (offset > 0) {
            builder.append(split);
            builder.append("$offset=");
            builder.append(offset);
            split   =   "&";
        }
        if (limit > 0) {
            builder.append(split);
            builder.append("$limit=");
            builder.append(limit);
        }

        ClientResource cr = ClientResourceFactory.create(builder);

        return cr.get(ResultGetCategories.class);
    }

    /**
     * Follows the same query rules as getCategories against "/packages", but offset and limit come
     * first in the argument order. With all filters unset, no query string is added.
     */
    public static ResultGetPackages getPackages(int offset, int limit, String category_id) throws ResourceException {

        StringBuilder  builder  =   new StringBuilder(EmotionMallConfig.INSTANCE.getBaseUrl() + "/packages");
        String  split  =   "?";
        if (!TextUtils.isEmpty(category_id)) {
            builder.append(split);
            builder.append("category_id=");
            builder.append(category_id);
            split   =   "&";
        }

        if (offset > 0) {
            builder.append(split);
            builder.append("$offset=");
            builder.append(offset);
            split = "&";
        }

        if (limit > 0) {
            builder.append(split);
            builder.append("$limit=");
            builder.append(limit);
        }

        ClientResource cr = ClientResourceFactory.create(builder);

        return cr.get(ResultGetPackages.class);
    }

    public static ResultGetPackages getPackages(int offset, String category_id) throws ResourceException {
        // Uses a fixed page size of 10.
        return getPackages(offset,10,category_id);
    }

    public static List<com.nd.module_emotionmall.sdk.bean.Package> getPackageItems(int offset, String category_id) throws ResourceException {
        ResultGetPackages result = getPackages(offset, category_id);
        return result.getItems();
    }

    public static com.nd.module_emotionmall.sdk.bean.Package getPackage(String pkg_id) throws ResourceException {
        // pkg_id fills the placeholder through replaceAll, so the same regex-replacement rule as
        // in buildEmotionUrl applies.
        String  format      =   EmotionMallConfig.INSTANCE.getBaseUrl() + "/packages/_pkgId_?platform=ANDROID";
        String  emotionUrl  =   format.replaceAll("_pkgId_",pkg_id);
        ClientResource cr = ClientResourceFactory.create(new StringBuilder(emotionUrl));
        return cr.get(com.nd.module_emotionmall.sdk.bean.Package.class);
    }

    public static ResultGetPackageEmotion getPackageEmotions(String pkg_id) throws ResourceException {
        String  format      =   EmotionMallConfig.INSTANCE.getBaseUrl() + "/packages/_pkgId_/emotions?platform=ANDROID";
        String  emotionUrl  =   format.replaceAll("_pkgId_",pkg_id);
        ClientResource cr = ClientResourceFactory.create(new StringBuilder(emotionUrl));
        return cr.get(ResultGetPackageEmotion.class);
    }

    public static List<String> getPackageEmotionCodes(String pkgId) throws ResourceException {
        ResultGetPackageEmotion  result  =   getPackageEmotions(pkgId);
        // Returns null, not an empty list, when the request yields no result model.
        if (result != null) {
            return result.getItems();
        }
        return null;
    }

    public static String getPackageFileUrl(com.nd.module_emotionmall.sdk.bean.Package pkg, PackageFileType type){
        String fileUrl;
        // A missing package or package id yields an empty string instead of a URL. This method
        // builds text only and sends nothing.
        if (pkg == null || pkg.getPkgId() == null){
            fileUrl = "";
        } else {
            String  format      =   EmotionMallConfig.INSTANCE.getBaseUrl() + "/packages/_pkgId_/files/_file_?platform=ANDROID";
            fileUrl      =   format
                    .replaceAll("_pkgId_",pkg.getPkgId())
                    .replaceAll("_file_",type.getValue());
        }

        return fileUrl;
    }

    public static ResultGetPackageEmotion getFavoriteEmotions(int offset) throws ResourceException
    {
        // Page size is 100. collectFavoriteEmotions treats a page of 100 or more as a sign that
        // more may follow, so the two numbers must stay equal.
        final int LIMIT_NUM =100;
        final StringBuilder builder = new StringBuilder(EmotionMallConfig.INSTANCE.getBaseUrl() + "/fav/emotions");
        builder.append("?");

        // The offset is always sent, even when it is 0, unlike in the package and category
        // queries.
        builder.append("$offset=");
        builder.append(offset);
        builder.append("&$limit=");
        builder.append(LIMIT_NUM);
        ClientResource cr = ClientResourceFactory.create(builder);
        return cr.get(ResultGetPackageEmotion.class);
    }

    public static List<String> getAllFavoriteEmotionCodes() throws ResourceException
    {
        List<String> favCodes = collectFavoriteEmotions(null, 0);
        return favCodes;
    }

    private static List<String> collectFavoriteEmotions(List<String> oldData,int offset) throws ResourceException
    {
        // Every recursive call adds into this one list, which is why the inner call's return value
        // can be ignored.
        final List<String> datas = oldData == null ? new ArrayList<String>() : oldData;
        ResultGetPackageEmotion resultGetPackageEmotion = getFavoriteEmotions(offset);
        List<String> items = resultGetPackageEmotion.getItems();
        if(items != null && !items.isEmpty()){
            datas.addAll(items);
            // A full page may not be the last, so the next page is fetched from offset +
            // items.size(); an empty or short page stops the loop. With 250 favourites the calls
            // use offsets 0, 100 and 200 and collect 100, 100 and 50 codes. With exactly 200, a
            // third request at offset 200 returns nothing and ends it. Each full page adds one
            // level of recursion.
            if(items.size()>=100){
                collectFavoriteEmotions(datas, offset + items.size());
            }
        }
        return datas;
    }

    public static ResultPostEmotion addFavoriteEmotion(String code,String dentry_md5) throws ResourceException, JSONException{
        String urlFormat = EmotionMallConfig.INSTANCE.getBaseUrl() + "/fav/emotions";
        ClientResource resource;
        resource = ClientResourceFactory.create(new StringBuilder(urlFormat));
        JSONObject jsonObject = new JSONObject();

        // code wins when both values are given, and dentry_md5 is used only when code is empty. If
        // both are empty, null is returned without sending anything.
        if(!TextUtils.isEmpty(code)){
            jsonObject.put("code",code);
        }else if(!TextUtils.isEmpty(dentry_md5)){
            jsonObject.put("dentry_md5",dentry_md5);
        }else {
            return null;
        }
        // The JSON body is sent as text, e.g. {"code":"abc"}.
        resource.addField(jsonObject.toString());
        return resource.post(ResultPostEmotion.class);
    }

    public static void deleteFavoriteEmotions(List<String> codes) throws ResourceException
    {
        final StringBuilder builder = new StringBuilder(EmotionMallConfig.INSTANCE.getBaseUrl() + "/fav/emotions/actions/delete");
        ClientResource cr = ClientResourceFactory.create(builder);

        // The body is a map {"codes": [...]}. The response body is discarded.
        Map<String, List<String>> params = new HashMap<>();
        params.put("codes",codes);
        cr.addField((Object) params);
        cr.post();
    }

    /**
     * 创建订单
     *
     * @param pkgId      分组id
     * @param payChannel 支付通道
     * @return ResultPostEmotionOrder  订单信息
     * @throws ResourceException
     * @throws JSONException
     */
    public static ResultPostEmotionOrder createOrder(String pkgId, PaymentChannel payChannel) throws JSONException, ResourceException {
        // Returns null before any request when either input is missing.
        if (TextUtils.isEmpty(pkgId) || payChannel == null) {
            return null;
        }

        final String urlFormat = EmotionMallConfig.INSTANCE.getBaseUrl() + "/packages/_pkgId_/actions/order";
        String url = urlFormat.replaceAll("_pkgId_", pkgId);

        ClientResource resource;
        final StringBuilder builder = new StringBuilder(url);
        resource = ClientResourceFactory.create(builder);

        final JSONObject jsonObject = new JSONObject();
        // pay_source is fixed at 2, client_ip comes from CommonUtils.getLocalIpAddress, and
        // channel sends the channel's value field.
        jsonObject.put("pay_source", 2);
        jsonObject.put("client_ip", CommonUtils.getLocalIpAddress());
        jsonObject.put("channel", payChannel.value);

        resource.addField(jsonObject.toString());

        // The result is built by hand from the raw response text rather than mapped by
        // ClientResource, and only pay_params is filled. An empty response returns this object
        // with pay_params unset.
        ResultPostEmotionOrder orderInfo = new ResultPostEmotionOrder();
        String result = resource.post();
        if (TextUtils.isEmpty(result)) {
            return orderInfo;
        }
        try {
            JSONObject resultObject = new JSONObject(result);
            if (resultObject.has("pay_params")) {
                // String.valueOf turns whatever JSON value pay_params holds into text, so a nested
                // object comes back as its JSON string.
                orderInfo.pay_params = String.valueOf(resultObject.get("pay_params"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return orderInfo;
    }

    /**
     * 批量获取用户订单信息
     * @param pkgIds
     * @return
     * @throws ResourceException
     */
    public static ResultPatchOrders queryUserOrders(List<String> pkgIds) throws ResourceException
    {
        // A null or empty id list returns null, and no request is sent.
        if(pkgIds == null || pkgIds.isEmpty()){
            return null;
        }
        ClientResource resource;
        final StringBuilder builder = new StringBuilder(EmotionMallConfig.INSTANCE.getBaseUrl() + "/orders");

        resource = ClientResourceFactory.create(builder);
        Map<String,List<String>> datas = new HashMap<>();
        datas.put("pkg_ids", pkgIds);
        resource.addField((Object) datas);
        // The ids go as a {"pkg_ids": [...]} body on a PATCH to "/orders", and the reply is mapped
        // to ResultPatchOrders.
        ResultPatchOrders result = resource.patch(ResultPatchOrders.class);
        return result;
    }

    /**
     * 批量获取用户订单信息
     * @param pkgIds
     * @return
     */
    public static List<UserOrder> getUserOrders(List<String> pkgIds) throws ResourceException {
        ResultPatchOrders data = queryUserOrders(pkgIds);
        if(data != null){
            // A null result from queryUserOrders, e.g. for an empty id list, passes through as
            // null.
            return data.getItems();
        }
        return null;
    }

    /**
     * 获取单个订单支付状态
     * @param pkgId
     * @return
     */
    public static UserOrder getUserOrder(String pkgId) throws ResourceException
    {
        // Wraps one id in a list to reuse the batch query. Returns its first order, or null when
        // the list is missing or empty.
        List<String> ids = new ArrayList<>();
        ids.add(pkgId);
        List < UserOrder > odders = getUserOrders(ids);
        if(odders != null && !odders.isEmpty()){
            return odders.get(0);
        }
        return null;
    }

    public static ResultPostCheckEmotionAvailable checkEmotionAvailable(String pkgId) throws ResourceException
    {
        ResultPostCheckEmotionAvailable obj = new ResultPostCheckEmotionAvailable();

        if(TextUtils.isEmpty(pkgId)){
            // pkgId is left unset on this early result; it is set only once a request is made.
            obj.available = false;
            return obj;
        }

        // Posts {"pkg_ids": [pkgId]} to "/packages/owner", and the reply is read as a raw Map.
        final StringBuilder builder = new StringBuilder(EmotionMallConfig.INSTANCE.getBaseUrl() + "/packages/owner");
        final ClientResource resource = ClientResourceFactory.create(builder);
        final Map<String, List<String>> datas = new HashMap<>();
        final List< String> items =new ArrayList<>();
        items.add(pkgId);
        datas.put("pkg_ids",items);
        resource.addField((Object) datas);

        obj.pkgId = pkgId;
        //错误信息放回的数据和和正常是反的
        final Map<String , String> errors = resource.post(Map.class);

        // available starts true and is cleared only when the reply has a key equal to pkgId. With
        // pkgId "p1" and reply {"p1": "..."}, available becomes false and error holds that value
        // as text. A null or empty reply keeps available true.
        obj.available = true;

        if(errors != null && errors.keySet() != null && !errors.keySet().isEmpty()){
            for (String key : errors.keySet()){
                if(pkgId.equals(key)){
                    obj.available = false;
                    obj.error = String.valueOf(errors.get(key));
                    obj.pkgId = key;
                }
            }
        }

        return obj;
    }
    /**
     * 获取表情归属
     * @param pkgIds
     * @return
     * @throws ResourceException
     */
    public static Map getPackageOwners(List<String> pkgIds) throws ResourceException
    {
        // Uses the same endpoint and body as checkEmotionAvailable, but for many ids. The raw
        // reply map is returned without interpretation, and null is returned for an empty id list.
        if(pkgIds == null || pkgIds.isEmpty()){
            return null;
        }
        final StringBuilder builder = new StringBuilder(EmotionMallConfig.INSTANCE.getBaseUrl() + "/packages/owner");
        ClientResource resource = ClientResourceFactory.create(builder);
        final Map<String, List<String>> datas = new HashMap<>();
        datas.put("pkg_ids",pkgIds);
        resource.addField((Object) datas);
        final Map<String , String> errors = resource.post(Map.class);
        return errors;
    }

}
