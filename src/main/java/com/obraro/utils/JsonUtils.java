/*
 * Wraps two shared Gson instances so JSON errors never reach callers: every parse method returns
 * null for empty input or a caught exception, and toJson returns an empty string on failure. The
 * plain gson serves toJson, the Class-based fromJson and its aliases, and each list element.
 * dateGson registers DateDeserializer for Date fields and serves fromJsonWithDate and every
 * Type-based parse.
 */
package com.obraro.utils;

import android.text.TextUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public class JsonUtils {

	public static com.google.gson.Gson gson = new com.google.gson.Gson();

	/**
	 * Complex map key serialization writes maps with non-primitive keys as arrays of key/value
	 * pairs instead of using the keys' toString.
	 */
	public static com.google.gson.Gson dateGson = new com.google.gson.GsonBuilder().enableComplexMapKeySerialization().registerTypeAdapter(Date.class, new DateDeserializer()).create();

	public static String toJson(Object o) {
		String json = "";
		try {
			json = gson.toJson(o);
		} catch (Exception e) {
		}
		return json;
	}

	public static <T> T fromJson(String response, Class<T> cls) {
		T o = null;
		try {
			if (!TextUtils.isEmpty(response)) {
				o = gson.fromJson(response, cls);
			}
		} catch (Exception e) {
		}
		return o;
	}

	/**
	 * Unlike the Class overload, this one goes through dateGson.
	 */
	public static <T> T fromJson(String response, Type type) { return fromJsonType(response, type); }
	public static <T> T parseObject(String response, Class<T> cls) { return fromJson(response, cls); }
	public static <T> T parseJson(String response, Class<T> cls) { return fromJson(response, cls); }
	public static <T> T parseData(String response, Class<T> cls) { return fromJson(response, cls); }

	public static <T> ArrayList<T> fromJsonList(String response, Class<T> cls) {
		ArrayList<T> o = null;
		try {
			if (!TextUtils.isEmpty(response)) {
				// The list exists before parsing starts, so input that is not a JSON array yields
				// an empty list, and a bad element yields the elements parsed before it, rather
				// than null.
				o = new ArrayList<T>();
				com.google.gson.JsonParser json = new com.google.gson.JsonParser();
				com.google.gson.JsonElement obj = json.parse(response);
				Iterator<com.google.gson.JsonElement> it = obj.getAsJsonArray().iterator();
				while (it.hasNext()) {
					com.google.gson.JsonElement strLine = it.next();
					o.add((gson.fromJson(strLine, cls)));
				}
			}
		} catch (Exception e) {
		}
		return o;
	}

	/**
	 * 支持处理日期类型字段的gson转化方法
	 */
	public static <T> T fromJsonWithDate(String response, Class<T> cls) {
		T o = null;
		try {
			if (!TextUtils.isEmpty(response)) {
				o = dateGson.fromJson(response, cls);
			}
		} catch (Exception e) {
		}
		return o;
	}

	/**
	 * 支持处理日期类型字段的gson转化方法(根据类型解析,包括list)
	 */
	public static <T> T fromJsonType(String response, Type type) {
		T o = null;
		try {
			if (!TextUtils.isEmpty(response)) {
				o = dateGson.fromJson(response, type);
			}
		} catch (Exception e) {
		}
		return o;
	}

}
