/*
 * Encrypts UTF-8 text under a caller-named transformation with an AES key, returning NO_WRAP
 * Base64, or null on any failure. Key and IV bytes come from getBytes() in the default charset.
 */
package com.talretix.perotshop.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {

	// ECB mode is initialised without an IV
	private static boolean isEcbMode(String algorithm) {
		String[] parts;
		// A transformation such as AES/ECB/PKCS5Padding splits into three parts; plain AES has one
		// part and is not treated as ECB.
		if (((parts = algorithm.split("/")).length > 2) && (parts[1].equals("ECB"))) {
			return true;
		}
		return false;
	}

	public static String encrypt(String content, String key, String iv,
			String algorithm) {
		try {
			Cipher cipher = Cipher.getInstance(algorithm);

			byte[] tmpKey = key.getBytes();
			SecretKeySpec skeySpec = new SecretKeySpec(tmpKey, "AES");

			IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes());
			if (isEcbMode(algorithm)) {
				cipher.init(1, skeySpec);
			} else {
				cipher.init(1, skeySpec, ivSpec);
			}

			byte[] encrypted = cipher.doFinal(content.getBytes("utf-8"));

			String hexResult = Base64.encodeToString(encrypted, 2);
			return hexResult;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
