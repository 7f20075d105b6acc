/*
 * Static helpers for building requests and checking user text: JSON serialization through
 * fastjson, a formatted local timestamp, and an emoji scan that walks the text code point by code
 * point.
 */
package com.talretix.perotshop.util;

import com.alibaba.fastjson.JSON;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ApiUtils {

	/**
	 * Writes the request envelope ({v, time, format, userid, token, request_json}) as the JSON
	 * text that becomes the POST body.
	 */
	public static String toJson(Object data) {
		return JSON.toJSONString(data);
	}

	/**
	 * The time sent with every request, e.g. "2024-01-31 09:05:00".
	 */
	public static String currentTime() {
		// Created anew on each call because SimpleDateFormat is not thread-safe. The time uses the
		// device's default time zone.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return format.format(new Date());
	}

	/**
	 * True when the text holds an emoji, which the server cannot store in a nickname or signature.
	 */
	public static boolean containsEmoji(String text) {
		if (text == null) {
			return false;
		}
		// Steps by code point, so a surrogate pair such as U+1F600 is read as one character and i
		// advances by 2.
		int i = 0;
		while (i < text.length()) {
			int codePoint = text.codePointAt(i);
			if (isEmoji(codePoint)) {
				return true;
			}
			i += Character.charCount(codePoint);
		}
		return false;
	}

	private static boolean isEmoji(int codePoint) {
		return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF) // emoticons, pictographs, flags
				|| (codePoint >= 0x2600 && codePoint <= 0x27BF) // symbols and dingbats
				|| (codePoint >= 0x2B00 && codePoint <= 0x2BFF) // arrows, stars
				|| codePoint == 0x200D || codePoint == 0xFE0F || codePoint == 0x20E3;
	}
}
