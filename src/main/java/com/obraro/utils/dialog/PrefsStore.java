/*
 * Wraps one private SharedPreferences file, named by the caller, with typed getters and setters.
 * Every put opens its own editor and commits it synchronously before returning. putObject stores
 * an object as Java-serialized bytes, written as Base64 text under the given key.
 */
package com.obraro.utils.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

public class PrefsStore {
	
	private SharedPreferences prefs;
	private Context context;

	public PrefsStore(Context context, String name) {
		
		this.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		this.context = context;
	}

	public String getString(String key) {
		// Returns null when the key is absent.
		return prefs.getString(key, null);
	}

	public String getStringOrDefault(String key, String defaultValue) {
		return prefs.getString(key, defaultValue);
	}

	public int getInt(String key, int defaultValue) {
		return prefs.getInt(key, defaultValue);
	}

	public void putInt(String key, int value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(key, value);
		// commit writes on the calling thread and returns only when the write is done.
		editor.commit();
	}

	public boolean getBoolean(String key, boolean defaultValue) {
		return prefs.getBoolean(key, defaultValue);
	}

	public void putBoolean(String key, boolean value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	public void putString(String key, String value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, value);
		editor.commit();
	}

	public void putObject(String key, Object obj) {

		ByteArrayOutputStream bos = null;
		ObjectOutputStream oos = null;

		try {
			bos = new ByteArrayOutputStream();
			oos = new ObjectOutputStream(bos);

			oos.writeObject(obj);
			// Base64.DEFAULT adds line breaks, so the stored text spans lines; reading it back
			// needs Base64 decoding and an ObjectInputStream.
			String sObj = new String(Base64.encode(bos.toByteArray(), Base64.DEFAULT));

			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(key, sObj);
			editor.commit();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (bos != null)
					bos.close();
				if (oos != null)
					oos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
}
