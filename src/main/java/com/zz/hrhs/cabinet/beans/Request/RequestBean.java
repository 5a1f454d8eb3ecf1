/*
 * Generic serializable request envelope holding a head, a user token, a uid, two extra-data
 * strings and a typed body. The token and extraData getters replace null with an empty string. The
 * other getters return whatever was set, including null.
 */
package com.zz.hrhs.cabinet.beans.Request;

import java.io.Serializable;

public class RequestBean<T> implements Serializable {
	public RequestBean() {

	}

	private static final long serialVersionUID = 1L;

	private String extraDataSer;

	public String getExtraDataSer() {
		return extraDataSer;
	}

	public void setExtraDataSer(String extraDataSer) {
		this.extraDataSer = extraDataSer;
	}

	private RequestHead head;

	public RequestHead getHead() {
		return head;
	}

	public void setHead(RequestHead head) {
		this.head = head;
	}

	private String extraData;

	public String getExtraData() {
		// The empty string is stored in the field, so later reads and serialization see "" rather
		// than null.
		if (extraData == null)
			extraData = "";
		return extraData;
	}

	public void setExtraData(String extraData) {
		this.extraData = extraData;
	}

	/**
	 * 用户令牌
	 */
	private String token;

	/**
	 * 用户令牌
	 */
	public String getToken() {
		if (token == null)
			token = "";
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	private String uid;

	public void setuid(String userid) {
		this.uid = userid;
	}

	/**
	 * Unlike token, uid gets no empty-string default and may come back null.
	 */
	public String getuid() {
		return uid;
	}

	/**
	 * 包类
	 */
	private T body;

	public T getBody() {
		return body;
	}

	public void setBody(T body) {
		this.body = body;
	}

}
