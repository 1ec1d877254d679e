package com.telbeza.common;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.InflaterInputStream;

public class CompressionUtils {

	
	 /**
	 * Inflate a deflated string and return it as text.
	 * 
	 * @param text text to uncompress
	 * @return text, or null if it could not be inflated
	 */
	public static String inflateString(String text) {
		// Check if text is null
		if (text == null) {
			return null;
		}
		
		// Result stays null on error
		String result = null;

		try {
			// Create temporary buffer with a trailing zero byte
			byte[] buffer = text.getBytes("ISO-8859-1");
			byte[] temp = new byte[buffer.length + 1];
			System.arraycopy(buffer, 0, temp, 0, buffer.length);
			temp[buffer.length] = 0;

			// Inflate string
			ByteArrayInputStream bais = new ByteArrayInputStream(temp);
			InflaterInputStream inflater = new InflaterInputStream(bais);
			ByteArrayOutputStream out = new ByteArrayOutputStream(512);

			int c;
			while ((c = inflater.read()) != -1) {
				out.write(c);
			}
			out.close();

			// Convert inflated string back to text
			result = out.toString();
		} catch (IOException e) {
		}
		// Corrupt input raises an IOException (ZipException is one), which leaves result null.
		return result;
	}
}
