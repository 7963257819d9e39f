/*
 * Validates mainland mobile numbers, 18-digit identity numbers and bank card numbers with regular
 * expressions plus checksums. IDCardValidate checks the length, then the digits, the birth-date
 * shape, a real past date, the province code and finally the check character. It returns the first
 * failing message, or "OK" if every check passes. The phone and bank card checks return booleans.
 */
package com.cyberix.framing.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * 手机号、身份证号、银行卡号校验
 */
public class IDCheckHelp
{
	/**
	 * 大陆手机号：1 开头，第二位 3-9，共 11 位数字
	 */
	public static boolean isMobileNO(String mobiles)
	{
		if (mobiles == null)
			return false;
		return Pattern.matches("^1[3-9]\\d{9}$", mobiles);
	}

	/**
	 * 省级行政区代码（身份证前两位）
	 */
	private static final String[] AREA_CODES = { "11", "12", "13", "14", "15", "21", "22", "23",
			"31", "32", "33", "34", "35", "36", "37", "41", "42", "43", "44", "45", "46", "50", "51",
			"52", "53", "54", "61", "62", "63", "64", "65", "71", "81", "82", "91" };

	/**
	 * 前 17 位的加权因子
	 */
	private static final int[] WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };

	/**
	 * 余数 0-10 对应的校验码
	 */
	private static final char[] CHECK_CODES = { '1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2' };

	/**
	 * 18 位身份证号校验：格式、地区码、出生日期、校验码
	 * 
	 * @return 有效返回 "OK"，否则返回提示信息
	 * @throws ParseException
	 *             出生日期无法解析
	 */
	public static String IDCardValidate(String IDStr) throws ParseException
	{
		// A null input gets the length message too.
		if (IDStr == null || IDStr.length() != 18)
		{
			return "身份证号码长度应该为18位";
		}
		String ai = IDStr.substring(0, 17);
		if (!Pattern.matches("^\\d{17}$", ai))
		{
			return "身份证号码除最后一位外都应为数字";
		}
		// 出生日期
		String birthday = ai.substring(6, 14);
		// The pattern only checks the shape and limits years to 19xx or 20xx; real calendar dates
		// are checked below.
		if (!Pattern.matches("^(19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])$", birthday))
		{
			return "身份证生日无效";
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		// Non-lenient parsing rejects dates that pass the pattern but don't exist, such as
		// 19990230.
		format.setLenient(false);
		Date birth;
		try
		{
			birth = format.parse(birthday);
		} catch (ParseException e)
		{
			return "身份证生日无效";
		}
		if (birth.after(new Date()))
		{
			return "身份证生日不在有效范围";
		}
		// 地区码
		boolean areaOk = false;
		String area = ai.substring(0, 2);
		for (String code : AREA_CODES)
		{
			if (code.equals(area))
			{
				areaOk = true;
				break;
			}
		}
		if (!areaOk)
		{
			return "身份证地区编码错误";
		}
		// 校验码
		int sum = 0;
		for (int i = 0; i < 17; i++)
		{
			sum += (ai.charAt(i) - '0') * WEIGHTS[i];
		}
		// The remainder 0 to 10 indexes CHECK_CODES; for example, remainder 2 means the last
		// character must be 'X'.
		char check = CHECK_CODES[sum % 11];
		// Upper-casing lets a lowercase 'x' match.
		if (Character.toUpperCase(IDStr.charAt(17)) != check)
		{
			return "身份证无效，不是合法的身份证号码";
		}
		return "OK";
	}

	/**
	 * 银行卡号校验：16-19 位数字，末位符合 Luhn 校验
	 */
	public static boolean checkBankCard(String cardId)
	{
		if (cardId == null || !Pattern.matches("^\\d{16,19}$", cardId))
		{
			return false;
		}
		int sum = 0;
		boolean twice = false;
		// Luhn check: walking from the right, every second digit is doubled and reduced by 9 if it
		// exceeds 9, so 7 becomes 14 and then 5. For "4111111111111111", seven doubled 1s give 14,
		// eight plain 1s give 8, and the doubled 4 gives 8; the total is 30, so the card is valid.
		for (int i = cardId.length() - 1; i >= 0; i--)
		{
			int n = cardId.charAt(i) - '0';
			if (twice)
			{
				n *= 2;
				if (n > 9)
					n -= 9;
			}
			sum += n;
			twice = !twice;
		}
		return sum % 10 == 0;
	}
}
