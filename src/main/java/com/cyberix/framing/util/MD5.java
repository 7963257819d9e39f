/*
 * Hashes a string's default-charset bytes with MD5 and returns the 16-byte digest as 32 lowercase
 * hex characters.
 */
package com.cyberix.framing.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * @Description: MD5加密工具类
 */
public class MD5
{

	/**
	 * MD5加密
	 * @param password 需要加密的源
	 */
	public static String getMd5(String password)
	{
		StringBuffer buffer = null;
		try
		{
			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(password.getBytes());
			byte bs[] = digest.digest();
			buffer = new StringBuffer("");
			int i;
			for (int n = 0; n < bs.length; n++)
			{
				i = bs[n];
				// Java bytes are signed, so -1 becomes 255. Values under 16 get a leading 0 so
				// each byte gives two digits; for example, 10 becomes 0a.
				if (i < 0)
					i += 256;
				if (i < 16)
					buffer.append("0");
				buffer.append(Integer.toHexString(i));
			}

		} catch (NoSuchAlgorithmException e)
		{
			e.printStackTrace();
		}
		return buffer.toString();

	}

}
