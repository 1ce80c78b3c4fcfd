/*
 * Holds a set of limits and a default remark as Jackson reads them from JSON, one field per
 * snake_case key in the JsonProperty annotations. It is also Serializable, so a whole instance of
 * one String and six ints can go through Java serialization. The class only stores these values
 * and enforces none of the limits itself.
 */
package com.nd.module_redenvelope.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class RedEnvelopeSetting implements Serializable{
	/**
	 * The only field that NON_NULL can drop on output, since every other field is a primitive.
	 */
	@JsonProperty("default_remark")
	private String default_remark;

	/**
	 * All limits are int, so a missing key reads as 0 and every limit always appears in JSON
	 * output. Callers therefore cannot tell an explicit 0 from an absent key.
	 */
	@JsonProperty("daily_amount_limit")
	private int daily_amount_limit;

	@JsonProperty("daily_count_limit")
	private int daily_count_limit;

	@JsonProperty("gather_amount_limit")
	private int gather_amount_limit;

	@JsonProperty("gather_count_limit")
	private int gather_count_limit;
	
	@JsonProperty("gather_expire")
	private int gather_expire;
	
	@JsonProperty("bonus_amount_limit")
	private int bonus_amount_limit;

	public RedEnvelopeSetting() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public String getDefault_remark() {
		return default_remark;
	}

	public void setDefault_remark(String default_remark) {
		this.default_remark = default_remark;
	}

	public int getDaily_amount_limit() {
		return daily_amount_limit;
	}

	public void setDaily_amount_limit(int daily_amount_limit) {
		this.daily_amount_limit = daily_amount_limit;
	}

	public int getDaily_count_limit() {
		return daily_count_limit;
	}

	public void setDaily_count_limit(int daily_count_limit) {
		this.daily_count_limit = daily_count_limit;
	}

	public int getGather_amount_limit() {
		return gather_amount_limit;
	}

	public void setGather_amount_limit(int gather_amount_limit) {
		this.gather_amount_limit = gather_amount_limit;
	}

	public int getGather_count_limit() {
		return gather_count_limit;
	}

	public void setGather_count_limit(int gather_count_limit) {
		this.gather_count_limit = gather_count_limit;
	}

	public int getGather_expire() {
		return gather_expire;
	}

	public void setGather_expire(int gather_expire) {
		this.gather_expire = gather_expire;
	}

	public int getBonus_amount_limit() {
		return bonus_amount_limit;
	}

	public void setBonus_amount_limit(int bonus_amount_limit) {
		this.bonus_amount_limit = bonus_amount_limit;
	}
}
