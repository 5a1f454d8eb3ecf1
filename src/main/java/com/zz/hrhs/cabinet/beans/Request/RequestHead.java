/*
 * Header fields for a request. Each string getter replaces a null field with a default and stores
 * it: mac, lanIp and callSource become "" and callTime becomes "0". callCode is a plain int that
 * stays 0 until set.
 */
package com.zz.hrhs.cabinet.beans.Request;

public class RequestHead {
	/**
	 * mac地址
	 */
	private String mac;

	/**
	 * mac地址
	 */
	public String getMac() {
		if (mac == null)
			mac = "";
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	/**
	 * 局域网ip地址
	 */
	private String lanIp;

	/**
	 * 局域网ip地址
	 */
	public String getLanIp() {
		if (lanIp == null)
			lanIp = "";
		return lanIp;
	}

	public void setLanIp(String lanIp) {
		this.lanIp = lanIp;
	}

	/**
	 * 请求时间yyyyMMddHHmmss String类型
	 */
	private String callTime;

	/**
	 * 请求时间yyyyMMddHHmmss String类型
	 */
	public String getCallTime() {
		// Defaults to "0" rather than "", unlike the other string fields in this class.
		if (callTime == null)
			callTime = "0";
		return callTime;
	}

	public void setCallTime(String callTime) {
		this.callTime = callTime;
	}

	private String callSource;

	public String getCallSource() {
		if (callSource == null)
			callSource = "";
		return callSource;
	}

	public void setCallSource(String callSource) {
		this.callSource = callSource;
	}

	public int getCallCode() {
		return callCode;
	}

	public void setCallCode(int callCode) {
		this.callCode = callCode;
	}

	/**
	 * 操作指令编码
	 */
	private int callCode;
}
