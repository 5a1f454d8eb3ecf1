/*
 * Unchecked exception that carries a result code and a result message alongside the usual message.
 * Every constructor copies the message into resMessage. Only the constructors that take a code set
 * resCode, so the one-argument form leaves it null.
 */
package com.zz.hrhs.cabinet.beans;

public class MyException extends RuntimeException {
	private String resCode;

	public String getResCode() {
		return resCode;
	}

	public void setResCode(String resCode) {
		this.resCode = resCode;
	}

	private String resMessage;

	public String getResMessage() {
		return resMessage;
	}

	public void setResMessage(String resMessage) {
		this.resMessage = resMessage;
	}

	private static final long serialVersionUID = 1L;

	public MyException(String message) {
		super(message);
		this.resMessage = message;
	}

	/**
	 * The array needs at least two elements: index 0 is the code and index 1 the message. A
	 * shorter array throws ArrayIndexOutOfBoundsException.
	 */
	public MyException(String[] vo) {
		super(vo[1]);
		this.resCode = vo[0];
		this.resMessage = vo[1];
	}

	public MyException(String resCode, String message) {
		super(message);
		this.resCode = resCode;
		this.resMessage = message;
	}

	public MyException(String resCode, String message, Throwable cause) {
		super(message, cause);
		this.resCode = resCode;
		this.resMessage = message;
	}

	public MyException(String resCode, String message, Exception e) {
		super(message, e);
		this.resCode = resCode;
		this.resMessage = message;
	}
}
