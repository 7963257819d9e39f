package com.pellatra.frame.core.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class JsonUtil {

	/**
	 * Turns each element of array into an instance of classs. An element that is an object
	 * wrapping its record under nodeName ({"Handle":{...}}) gives that record, or each record
	 * when nodeName holds an array; any other element is read as the record itself.
	 */
	public static <T> List<T> DocumentJson(JsonArray array, Class<T> classs, String nodeName) {
		List<T> list = new ArrayList<T>();
		if (array == null) {
			return list;
		}
		Gson gson = new Gson();
		for (JsonElement element : array) {
			JsonElement record = element;
			if (nodeName != null && element.isJsonObject()) {
				JsonObject obj = element.getAsJsonObject();
				if (obj.has(nodeName)) {
					record = obj.get(nodeName);
				}
			}
			if (record.isJsonArray()) {
				for (JsonElement item : record.getAsJsonArray()) {
					list.add(gson.fromJson(item, classs));
				}
			} else if (!record.isJsonNull()) {
				list.add(gson.fromJson(record, classs));
			}
		}
		return list;
	}
}
