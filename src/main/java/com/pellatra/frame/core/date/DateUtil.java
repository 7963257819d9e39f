package com.pellatra.frame.core.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

	/**
	 * Formats date with a SimpleDateFormat pattern such as "yyyy-MM-dd". A null date gives "".
	 */
	public static String convertDate(Date date, String format) {
		if (date == null) {
			return "";
		}
		return new SimpleDateFormat(format, Locale.getDefault()).format(date);
	}

	/**
	 * Parses text with a SimpleDateFormat pattern. Text that does not match gives null.
	 */
	public static Date convertString2Date(String text, String format) {
		if (text == null) {
			return null;
		}
		try {
			return new SimpleDateFormat(format, Locale.getDefault()).parse(text);
		} catch (ParseException e) {
			return null;
		}
	}
}
