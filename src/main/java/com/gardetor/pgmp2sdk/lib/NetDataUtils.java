package com.gardetor.pgmp2sdk.lib;

import com.fororo.core.lib.SimpleJSONUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.simple.JSONObject;

/**
 * 네트워크 데이터 암복호화 (서버가 발급한 netkey 사용)
 * AES/CBC with a key made from the key text by SHA-256; the random IV leads the Base64 text.
 */
public class NetDataUtils {

	public static String encryptJson(String netkey, JSONObject jsonObject) {
		return encrypt(netkey, jsonObject.toJSONString());
	}

	/** The JSON object under the netkey, or null when the data was not made with that key. */
	public static JSONObject decryptJson(String netkey, String data) {
		return SimpleJSONUtils.parsingJSON(decrypt(netkey, data));
	}

	static String encrypt(String keyText, String text) {
		try {
			byte[] iv = new byte[16];
			new SecureRandom().nextBytes(iv);
			byte[] encrypted = cipher(Cipher.ENCRYPT_MODE, keyText, iv).doFinal(text.getBytes(StandardCharsets.UTF_8));
			byte[] out = Arrays.copyOf(iv, iv.length + encrypted.length);
			System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
			return Base64.getEncoder().encodeToString(out);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static String decrypt(String keyText, String data) {
		try {
			byte[] in = Base64.getDecoder().decode(data);
			byte[] plain = cipher(Cipher.DECRYPT_MODE, keyText, Arrays.copyOf(in, 16)).doFinal(in, 16, in.length - 16);
			return new String(plain, StandardCharsets.UTF_8);
		} catch (Exception e) {
			return null;
		}
	}

	private static Cipher cipher(int mode, String keyText, byte[] iv) throws Exception {
		byte[] key = MessageDigest.getInstance("SHA-256").digest(String.valueOf(keyText).getBytes(StandardCharsets.UTF_8));
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
		return cipher;
	}
}
