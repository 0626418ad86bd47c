package com.obraro.utils;

import android.text.TextUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public class JsonUtils {

	public static com.c.a.f gson = new com.c.a.f();

	/**
	 * Instance with DateAdapter registered for Date, used by the fromJsonWithDate and fromJsonType
	 * methods.
	 */
	public static com.c.a.f dateGson = new com.c.a.g().d().a(Date.class, new DateAdapter()).i();

	/**
	 * Any error is swallowed and "" is returned.
	 */
	public static String toJson(Object o) {
		String json = "";
		try {
			json = gson.b(o);
		} catch (Exception e) {
		}
		return json;
	}

	/**
	 * Returns null for empty input or any parse error.
	 */
	public static <T> T fromJson(String response, Class<T> cls) {
		T o = null;
		try {
			if (!TextUtils.isEmpty(response)) {
				o = gson.a(response, cls);
			}
		} catch (Exception e) {
		}
		return o;
	}

	/**
	 * Returns null only for empty input. The list exists before parsing, so an error part-way
	 * returns the elements read so far, which may be none.
	 */
	public static <T> ArrayList<T> fromJsonList(String response, Class<T> cls) {
		ArrayList<T> o = null;
		try {
			if (!TextUtils.isEmpty(response)) {
				o = new ArrayList<T>();
				com.c.a.q json = new com.c.a.q();
				com.c.a.l obj = json.a(response);
				Iterator<com.c.a.l> it = obj.u().iterator();
				while (it.hasNext()) {
					com.c.a.l strLine = it.next();
					o.add((gson.a(strLine, cls)));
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
				o = dateGson.a(response, cls);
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
				o = dateGson.a(response, type);
			}
		} catch (Exception e) {
		}
		return o;
	}

}
