package com.talretix.perotshop.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talretix.perotshop.http.bean.BaseRequestData;
import com.talretix.perotshop.http.bean.PasswordData;

import org.junit.Test;

/** Rules the screens and requests rest on: emoji check and request envelope. */
public class CoreRulesTest {

	@Test
	public void emojiIsRejectedButChineseTextAndPunctuationPass() {
		assertTrue(ApiUtils.containsEmoji("店长😀"));
		assertTrue(ApiUtils.containsEmoji("晴天☀"));
		assertFalse(ApiUtils.containsEmoji("Perot 店长，欢迎！123"));
		assertFalse(ApiUtils.containsEmoji(""));
	}

	@Test
	public void envelopeCarriesTheCallsOwnRequestAsAnObject() {
		BaseRequestData envelope = new BaseRequestData();
		envelope.setV("1.0");
		envelope.setFormat("json");
		envelope.setTime(ApiUtils.currentTime());
		envelope.setUserid("7");
		envelope.setToken("abc");
		PasswordData password = new PasswordData();
		password.setPassword("123456");
		envelope.setRequest_json(password);

		JSONObject json = JSON.parseObject(ApiUtils.toJson(envelope));
		assertEquals("7", json.getString("userid"));
		assertEquals("abc", json.getString("token"));
		assertEquals("123456", json.getJSONObject("request_json").getString("password"));
	}
}
