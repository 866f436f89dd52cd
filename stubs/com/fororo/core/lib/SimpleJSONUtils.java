/*
 * Stand-in for the outside library's SimpleJSONUtils (com.fororo.core.lib), which can't be had:
 * json-simple parsing into JSONObject, DataMap and lists of DataMap.
 */
package com.fororo.core.lib;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class SimpleJSONUtils {

	/** The JSON object that the text holds, or null when it holds none. */
	public static JSONObject parsingJSON(String text) {
		Object parsed = parse(text);
		return parsed instanceof JSONObject ? (JSONObject) parsed : null;
	}

	public static DataMap parsingJSONTextToDataMap(String text) {
		return castJSONObjectToDataMap(parsingJSON(text));
	}

	public static DataMap castJSONObjectToDataMap(JSONObject jsonObject) {
		if (jsonObject == null) {
			return null;
		}
		DataMap dataMap = new DataMap();
		for (Object entry : jsonObject.entrySet()) {
			dataMap.put(String.valueOf(((Map.Entry<?, ?>) entry).getKey()), ((Map.Entry<?, ?>) entry).getValue());
		}
		return dataMap;
	}

	/** The objects of a JSON array text, each as a DataMap, or null when the text holds no array. */
	public static List<DataMap> castJSONArrayToListMap(String text) {
		Object parsed = parse(text);
		if (!(parsed instanceof JSONArray)) {
			return null;
		}
		List<DataMap> list = new ArrayList<DataMap>();
		for (Object item : (JSONArray) parsed) {
			if (item instanceof JSONObject) {
				list.add(castJSONObjectToDataMap((JSONObject) item));
			}
		}
		return list;
	}

	private static Object parse(String text) {
		if (text == null || text.isEmpty()) {
			return null;
		}
		try {
			return new JSONParser().parse(text);
		} catch (Exception e) {
			return null;
		}
	}
}
