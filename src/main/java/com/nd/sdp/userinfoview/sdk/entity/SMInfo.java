/*
 * Describes the outcome for one info item of one user: an id, an error code and, on success, an
 * SMFilter with the item's values. Instances sit in the infos list of SMUserInfo and are filled by
 * Jackson through the annotated fields.
 */
package com.nd.sdp.userinfoview.sdk.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.Hack;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class SMInfo {

    public SMInfo() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Integer.MIN_VALUE marks JSON that had no error_code; EC_SINGLE_FIELD_FAILED, 1, falls under
     * the other-values case of getErrorCode.
     */
    public static final int EMPTY_ERROR_CODE = Integer.MIN_VALUE;
    public static final int EC_SUCCESS = 0;
    public static final int EC_UNAUTHORIZED = -1;
    public static final int EC_SINGLE_FIELD_FAILED = 1;

    /**
     * Starting at EMPTY_ERROR_CODE instead of the int default 0 keeps a missing error_code from
     * reading as EC_SUCCESS.
     */
    @JsonProperty("error_code")
    private int mErrorCode = EMPTY_ERROR_CODE;

    @JsonProperty("id")
    private String mId;

    @JsonProperty("filter")
    private SMFilter mFilter;

    /**
     * 业务需要同步的信息描述
     */
    public String getId() {
        return mId;
    }

    void setId(String id) {
        mId = id;
    }

    /**
     * 同步结果的错误码
     * {@link #EMPTY_ERROR_CODE}: 该字段尚未初始化
     * {@link #EC_SUCCESS}: 同步成功
     * {@link #EC_UNAUTHORIZED}: 未授权
     * 其他为同步发生异常
     */
    public int getErrorCode() {
        return mErrorCode;
    }

    void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }

    /**
     * 同步成功时对应业务的取值
     */
    public SMFilter getFilter() {
        return mFilter;
    }

    void setFilter(SMFilter filter) {
        mFilter = filter;
    }
}
