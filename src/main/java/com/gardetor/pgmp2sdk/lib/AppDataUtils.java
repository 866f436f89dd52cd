package com.gardetor.pgmp2sdk.lib;

import com.fororo.core.lib.SimpleJSONUtils;
import com.fororo.core.lib.Utils;

import org.json.simple.JSONObject;

/**
 * 앱 데이터 암복호화 (SDK와 API 서버가 공유하는 앱 데이터 키 사용)
 */
public class AppDataUtils {

	private static final String APP_DATA_KEY = "pgmp2sdk-appdata";

	/** API form: the URL-encoded JSON text, encrypted (read back by decrypt, then URL-decode, then parse). */
	public static String encrypt(JSONObject jsonObject) {
		return NetDataUtils.encrypt(APP_DATA_KEY, Utils.urlEncode(jsonObject.toJSONString()));
	}

	/** The JSON text, encrypted (read back by decryptJson). */
	public static String encryptJson(JSONObject jsonObject) {
		return NetDataUtils.encrypt(APP_DATA_KEY, jsonObject.toJSONString());
	}

	/** The text, or null when the data was not made with the app data key. */
	public static String decrypt(String data) {
		return NetDataUtils.decrypt(APP_DATA_KEY, data);
	}

	public static JSONObject decryptJson(String data) {
		return SimpleJSONUtils.parsingJSON(decrypt(data));
	}
}
