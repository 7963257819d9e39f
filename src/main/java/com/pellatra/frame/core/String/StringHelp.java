package com.pellatra.frame.core.String;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringHelp {

	/**
	 * The value named name in text: the content of the first &lt;name&gt;...&lt;/name&gt; element
	 * (a CDATA wrapper is removed), else the value of the first name="..." attribute. Returns ""
	 * when text is null or holds neither.
	 */
	public static String getXMLAtt(String text, String name) {
		if (text == null || name == null) {
			return "";
		}
		String quoted = Pattern.quote(name);
		Matcher tag = Pattern.compile("<" + quoted + "(\\s[^>]*)?>(.*?)</" + quoted + "\\s*>", Pattern.DOTALL)
				.matcher(text);
		if (tag.find()) {
			String value = tag.group(2).trim();
			if (value.startsWith("<![CDATA[") && value.endsWith("]]>")) {
				value = value.substring("<![CDATA[".length(), value.length() - "]]>".length());
			}
			return value;
		}
		Matcher att = Pattern.compile("(^|[\\s<])" + quoted + "\\s*=\\s*(\"([^\"]*)\"|'([^']*)')").matcher(text);
		if (att.find()) {
			return att.group(3) != null ? att.group(3) : att.group(4);
		}
		return "";
	}
}
