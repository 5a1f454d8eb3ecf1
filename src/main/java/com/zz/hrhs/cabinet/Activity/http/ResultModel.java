/*
 * Shape of every server reply: a head holding resCode and resMessage, plus an untyped body.
 */
package com.zz.hrhs.cabinet.Activity.http;

/**
 * 处理所有的返回的结果head bean对象
 */
public class ResultModel {

	public HeadBean head;
	public Object body;

	public static class HeadBean {
		public String resCode;
		public String resMessage;

	}



	public ResultModel(HeadBean head) {
		this.head = head;
	}

	public ResultModel(Object body) {
		this.body = body;
	}

}
