/*
 * Turns a url into a fixed-length lowercase hex key. The url must not be null.
 */
package com.talretix.perotshop.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class KeyUtil {

	/**
	 * The cache key for a url: the MD5 of its text in hex, so that any url gives a short key that
	 * is safe as a preferences key.
	 */
	public static String makeKey(String url) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] bytes = digest.digest(url.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				// Masking with 0xff maps a negative byte into 0 to 255, so -1 gives "ff" rather
				// than "ffffffff".
				String hex = Integer.toHexString(b & 0xff);
				// Pads single digits, so 0x0a becomes "0a" and the key is always 32 characters.
				if (hex.length() == 1) {
					sb.append('0');
				}
				sb.append(hex);
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// The fallback key is the decimal hashCode, which is shorter and can be negative, such
			// as "-123".
			return String.valueOf(url.hashCode());
		} catch (java.io.UnsupportedEncodingException e) {
			return String.valueOf(url.hashCode());
		}
	}
}
