/*
 * Drives the SDK end to end from onCreate and prints each return value. The Activity is handed to
 * initGame three times: as context and as both listener kinds. After that it signs in with Google,
 * buys, checks the login token, opens the ad page and shows the cafe widget. The SDK is one shared
 * instance, so every call after initGame works on the settings and login that earlier calls left
 * on it. The listener methods only print what the SDK passes back. signOut is left for the host to
 * call once onCreate has run.
 */
package com.gardetor.example;

import android.app.Activity;
import android.os.Bundle;

import com.gardetor.pgmp2sdk.Interface.Pgmp2EventListener;
import com.gardetor.pgmp2sdk.Interface.Pgmp2NaverCafeSDKCallBackListener;
import com.gardetor.pgmp2sdk.Pgmp2Sdk;
import com.naver.glink.android.sdk.Glink;

/**
 * Example game: hands its listeners to the SDK, starts it and calls its features, printing each result and each
 * listener call.
 */
public class ExampleGameActivity extends Activity implements Pgmp2EventListener, Pgmp2NaverCafeSDKCallBackListener {

	/** The app info that the platform gives this game: Base64 of {"no":1,"key":"3f9c1a7e52d84b06","mk":1} */
	private static final String ENC_APP_INFO = "eyJubyI6MSwia2V5IjoiM2Y5YzFhN2U1MmQ4NGIwNiIsIm1rIjoxfQ==";

	/**
	 * The shared SDK object; the order of the calls below matters because each one reads state
	 * that an earlier one set on it.
	 */
	private final Pgmp2Sdk sdk = Pgmp2Sdk.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initGame must run first, since the game name, company, ad page and cafe calls below read
		// the settings it loads.
		print("initGame", sdk.initGame(ENC_APP_INFO, "1.0.0", this, this, this, true));
		print("game name", sdk.getInitGameVO().getGameOptionMap().getString("game_name") + ", company " + sdk.getCompanyName());
		print("googleLogin", sdk.googleLogin("example-google-id", "Example Player", "player@example.com"));
		print("purchase (the store has not marked it paid)", sdk.purchase("example-order-1", "1.99", 1990, "samplerush.gem.10", "{}"));
		// The token is read from the login that googleLogin just made, so this line has to stay
		// after that call.
		print("testServerCheckToken", sdk.testServerCheckToken(0, sdk.getLoginVO().getToken()));
		// The SDK only asks Android to start the ad screen; the host is the one that builds it, in
		// ExampleGameRun.
		sdk.openSimpleApiSdkAdWebSiteActivity();
		print("ad web page opened", sdk.isSimpleApiSdkAdUrl());
		sdk.showNaverCafePlugWidget();
		// Glink's static fields are read directly to show what the widget call handed to the cafe
		// library.
		print("Naver Cafe widget", Glink.shown + " of cafe " + Glink.cafeId + " for game user " + Glink.gameUserId);
	}

	/** The player signs out. */
	public void signOut() {
		// Called by the host after onCreate, so it runs against the login made there.
		print("logoutListener", sdk.logoutListener());
	}

	/**
	 * Prefixes every line with [game] so these lines can be told apart from the host's [host]
	 * lines in one log.
	 */
	private static void print(String step, Object result) {
		System.out.println("[game] " + step + ": " + result);
	}

	@Override
	public void Pgmp2UnityLoginListener(String result, String guid, String idsort, String isGuest, String email) {
		// The SDK passes every value as text, including the numeric guid and the flags.
		print("listener Pgmp2UnityLoginListener", "result " + result + ", guid " + guid + ", idsort " + idsort + ", isGuest " + isGuest + ", email " + email);
	}

	@Override
	public void Pgmp2UnityLogoutListener(String result) {
		print("listener Pgmp2UnityLogoutListener", "result " + result);
	}

	@Override
	public void OnJoinedListener(String guid, String idsort, String isGuest, String email) {
		print("listener OnJoinedListener", "guid " + guid + ", idsort " + idsort + ", isGuest " + isGuest + ", email " + email);
	}

	@Override
	public void OnPostedArticleListener(String guid, String idsort, String isGuest, String email, int menuId, int articleId, int parentId) {
		// Only the guid, menu and article are printed; idsort, isGuest, email and parentId are
		// dropped.
		print("listener OnPostedArticleListener", "guid " + guid + ", menu " + menuId + ", article " + articleId);
	}

	@Override
	public void OnPostedCommentListener(String guid, String idsort, String isGuest, String email, int articleId) {
		print("listener OnPostedCommentListener", "guid " + guid + ", article " + articleId);
	}

	@Override
	public void OnVotedListener(String guid, String idsort, String isGuest, String email, int articleId) {
		print("listener OnVotedListener", "guid " + guid + ", article " + articleId);
	}
}
