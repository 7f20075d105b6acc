/*
 * Plain holder for one request's outcome. Its fields are public and mutable, so callbacks read
 * them directly.
 */
package com.talretix.perotshop.net.http;

import android.os.Bundle;

// 一次请求的结果，由WebCache交给ResultCallback
public class ApiResponse {

	// 0 成功，1 无响应、服务端状态码非成功或数据解析失败
	public int resultCode;

	public String errorMessage;

	// 发起请求时传入的RequestCode
	public int requestCode;

	// 发起请求时附带的数据
	public Bundle extras;

	// 解析后的bean对象，失败时为null
	public Object data;

	/**
	 * Arguments come in field order, with resultCode first and data last; mixing up the two int
	 * arguments would compile without error.
	 */
	public ApiResponse(int resultCode, String errorMessage, int requestCode, Bundle extras, Object data) {
		this.resultCode = resultCode;
		this.errorMessage = errorMessage;
		this.requestCode = requestCode;
		this.extras = extras;
		this.data = data;
	}
}
