/*
 * Sets up the game side for each SDK test. The first fixture starts a local API server and points
 * the SDK at it through a system property. Every fixture then resets the shared SDK object and
 * Glink's shown and client id, and builds a bare Activity. start encodes the app info for a
 * numbered app and calls initGame with this fixture as both listeners. Each listener method
 * appends one space-separated line to calls, so a test can compare a whole sequence of calls at
 * once.
 */
package com.gardetor.pgmp2sdk;

import android.app.Activity;

import com.gardetor.pgmp2sdk.Interface.Pgmp2EventListener;
import com.gardetor.pgmp2sdk.Interface.Pgmp2NaverCafeSDKCallBackListener;
import com.naver.glink.android.sdk.Glink;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.robolectric.Robolectric;

import apiserver.ApiServer;

/**
 * The game's part in the tests: one API server stand-in for the run, a fresh SDK and a game Activity for each
 * test, and the game's listeners, which write down each call.
 */
public class GameFixture implements Pgmp2EventListener, Pgmp2NaverCafeSDKCallBackListener {

	/**
	 * Indexed by app number, so start(n) pairs app n with APP_KEYS[n]; the tests use apps 1 and 2.
	 */
	public static final String[] APP_KEYS = { "", "3fe7ee6411096e7b", "a81d452f354234fe", "5ce152123f538fc4" };

	/**
	 * Static, so only the first fixture starts a server and later ones reuse it and its port.
	 */
	public static ApiServer server;

	public final List<String> calls = new ArrayList<>();
	public final Pgmp2Sdk sdk = Pgmp2Sdk.getInstance();
	public final Activity act;

	public GameFixture() throws Exception {
		// The URL property is set only together with the first server; the SDK's config reads it
		// once, on first load, so this must happen before any SDK call.
		if (server == null) {
			server = ApiServer.start(0);
			System.setProperty("pgmp2sdk.api.url", "http://localhost:" + server.getPort());
		}
		// Keeps the object that getInstance returned, since tests hold it. It builds a new one
		// through the private constructor and copies every instance field onto the kept object.
		// Static fields are skipped and carry over between tests.
		Constructor<Pgmp2Sdk> constructor = Pgmp2Sdk.class.getDeclaredConstructor();
		constructor.setAccessible(true);
		Pgmp2Sdk fresh = constructor.newInstance();
		for (Field field : Pgmp2Sdk.class.getDeclaredFields()) {
			if (!Modifier.isStatic(field.getModifiers())) {
				field.setAccessible(true);
				field.set(sdk, field.get(fresh));
			}
		}
		// Glink keeps static state; clearing these lets checks such as assertNull(Glink.shown) see
		// only this test's calls.
		Glink.shown = null;
		Glink.clientId = null;
		act = Robolectric.buildActivity(Activity.class).setup().get();
	}

	public static String appInfo(int appno, String appkey) {
		// For example, appInfo(2, key) Base64-encodes {"no":2,"key":"<key>","mk":1}, the shape
		// initGame receives.
		String json = "{\"no\":" + appno + ",\"key\":\"" + appkey + "\",\"mk\":1}";
		return Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8));
	}

	/** Starts the SDK for one of the stand-in's games, as a game does. */
	public int start(int appno, boolean isDev) {
		return sdk.initGame(appInfo(appno, APP_KEYS[appno]), "1.0.0", act, this, this, isDev);
	}

	@Override
	public void Pgmp2UnityLoginListener(String result, String guid, String idsort, String isGuest, String email) {
		// Arguments are joined with spaces, so an empty email leaves a trailing space, as
		// ScreenTest's expected "login 1 <guid> 1 0 " shows.
		calls.add("login " + result + " " + guid + " " + idsort + " " + isGuest + " " + email);
	}

	@Override
	public void Pgmp2UnityLogoutListener(String result) {
		calls.add("logout " + result);
	}

	@Override
	public void OnJoinedListener(String guid, String idsort, String isGuest, String email) {
		calls.add("joined " + guid + " " + idsort + " " + isGuest + " " + email);
	}

	@Override
	public void OnPostedArticleListener(String guid, String idsort, String isGuest, String email, int menuId, int articleId, int parentId) {
		calls.add("article " + guid + " " + idsort + " " + isGuest + " " + email + " " + menuId + " " + articleId + " " + parentId);
	}

	@Override
	public void OnPostedCommentListener(String guid, String idsort, String isGuest, String email, int articleId) {
		calls.add("comment " + guid + " " + idsort + " " + isGuest + " " + email + " " + articleId);
	}

	@Override
	public void OnVotedListener(String guid, String idsort, String isGuest, String email, int articleId) {
		calls.add("voted " + guid + " " + idsort + " " + isGuest + " " + email + " " + articleId);
	}
}
