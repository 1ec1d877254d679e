/*
 * Computes an MD5 digest of a string and renders it as lowercase hex. The checked exceptions from
 * the digest and encoding lookups become IllegalStateException.
 */
package com.telbeza.common;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digests for the Token header of the app's web pages.
 */
public class DesCipher {

	/**
	 * @param text the text (null counts as "")
	 * @return the MD5 of the UTF-8 bytes of text, as 32 lowercase hex digits
	 */
	public String md5Hex(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest((text != null ? text : "").getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder(digest.length * 2);
			for (byte b : digest) {
				// Masking after the shift drops the sign extension of a negative byte: (byte) 0xAB
				// is -85, -85 >> 4 is -6, and -6 & 0xf is 10, giving 'a'; then 0xAB & 0xf gives
				// 'b'.
				hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
