/*
 * Tests the SDK's screens and settings look-ups against the local API server, with app 1 and app 2
 * configured differently. The cafe tests cover the link, widget, event listeners and media
 * hand-off. The ad page tests cover layout, bar buttons, back-key result codes, link handling, the
 * JavaScript bridge, dialogs and the file chooser. The rest cover orientation, theme, colour,
 * resource and URL look-ups. Each test gets a fresh GameFixture, so the SDK and Glink start clean,
 * and a test builds a second fixture to switch apps. The helpers reach into the page's views by
 * position, so they depend on the page's layout order.
 */
package com.gardetor.pgmp2sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import com.fororo.core.lib.DataMap;
import com.fororo.core.lib.Utils;
import com.gardetor.pgmp2sdk.Activity.WebSiteActivity;
import com.gardetor.pgmp2sdk.lib.AppDataUtils;
import com.gardetor.pgmp2sdk.lib.NetDataUtils;
import com.naver.glink.android.sdk.Glink;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URI;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Naver Cafe, the ad web page and the look-ups, with the settings the stand-in sends. */
@RunWith(RobolectricTestRunner.class)
public class ScreenTest {

	/**
	 * Replaced inside a test when it switches apps; sdk stays valid because each fixture resets
	 * that same object in place.
	 */
	private GameFixture game;
	private Pgmp2Sdk sdk;

	@Before
	public void setUp() throws Exception {
		game = new GameFixture();
		sdk = game.sdk;
	}

	/** Opens the ad web page as the game does, and the screen that it asks for, as Android does. */
	private WebSiteActivity openAdPage() throws Exception {
		// The SDK asks for the page with request code 501; Robolectric only records this, so the
		// page is built from the recorded Intent.
		sdk.openSimpleApiSdkAdWebSiteActivity();
		ShadowActivity.IntentForResult started = shadowOf(game.act).getNextStartedActivityForResult();
		assertEquals(501, started.requestCode);
		// Drains the plain started-activity record as well, so a later getNextStartedActivity sees
		// only what the test does next.
		shadowOf(game.act).getNextStartedActivity();
		WebSiteActivity page = Robolectric.buildActivity(WebSiteActivity.class, started.intent).setup().get();
		// Waits at most about 2 s (200 × 10 ms) for the WebView to load a URL, idling the main
		// looper each time so that posted work runs.
		for (int i = 0; i < 200 && shadowOf(webView(page)).getLastLoadedUrl() == null; i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
		return page;
	}

	private static ViewGroup screen(WebSiteActivity page) {
		// The content view's first child is the page's root layout. Its child 0 holds the WebView,
		// and its child 1, when present, is the bottom bar.
		return (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
	}

	private static WebView webView(WebSiteActivity page) {
		return (WebView) ((ViewGroup) screen(page).getChildAt(0)).getChildAt(0);
	}

	/** Calls the page's JavaScript bridge as the page's script does. */
	private static void callBridge(WebSiteActivity page, String method, String... args) throws Exception {
		// Looks up the object registered under the name the page script uses. It finds the method
		// by name with all-String parameters, calls it by reflection, and then idles the main
		// looper so work posted to the main thread runs.
		Object bridge = shadowOf(webView(page)).getJavascriptInterface("smilemeka_android_bridge");
		Class<?>[] types = new Class<?>[args.length];
		Arrays.fill(types, String.class);
		Method call = bridge.getClass().getDeclaredMethod(method, types);
		call.setAccessible(true);
		call.invoke(bridge, (Object[]) args);
		ShadowLooper.idleMainLooper();
	}

	private String clipboardText() {
		ClipboardManager clipboard = (ClipboardManager) game.act.getSystemService(Context.CLIPBOARD_SERVICE);
		// Reads the first item of the primary clip; this fails if nothing was copied.
		return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
	}

	@Test
	public void drivesTheNaverCafe() throws Exception {
		// App 1's settings turn on the cafe, its web view and the plug SDK, but not the
		// web-view-only mode.
		game.start(1, true);
		assertTrue(sdk.isUseNaverCafe() && sdk.isUseNaverCafeWebView() && sdk.isUseNaverCafePlugSdk());
		assertFalse(sdk.isUseNaverCafeOnlyWebView());
		sdk.openNaverCafeWebView();
		Intent cafePage = shadowOf(game.act).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, cafePage.getAction());
		assertEquals("https://cafe.example/samplerush", cafePage.getDataString());

		// Signs in first, because the widget passes the player's guid to Glink and each cafe event
		// carries the player's details.
		sdk.googleLogin("g-cafe", "Player", "cafe@example.com");
		// Expected player part of each line: guid, idsort 1, guest flag 0 and email, joined the
		// way GameFixture joins them.
		String player = sdk.getLoginVO().getGuid() + " 1 0 cafe@example.com";
		sdk.showNaverCafePlugWidget();
		assertEquals("SampleRushClient", Glink.clientId);
		assertEquals("SampleRushSecret", Glink.clientSecret);
		assertEquals(28290410, Glink.cafeId);
		assertEquals("widget", Glink.shown);
		assertEquals(String.valueOf(sdk.getLoginVO().getGuid()), Glink.gameUserId);

		// Clears the login callback so that only the four cafe events are compared.
		game.calls.clear();
		Glink.onJoinedListener.onJoined();
		// Menu 7, article 120 and parent 0 must reach OnPostedArticleListener in that order.
		Glink.onPostedArticleListener.onPostedArticle(7, 120, 0);
		Glink.onPostedCommentListener.onPostedComment(121);
		Glink.onVotedListener.onVoted(122);
		assertEquals(Arrays.asList("joined " + player, "article " + player + " 7 120 0", "comment " + player + " 121", "voted " + player + " 122"), game.calls);

		// The screenshot is written as a PNG file in the app's files directory and its file URI is
		// handed to Glink; the test checks the PNG signature bytes.
		Glink.onWidgetScreenshotClickListener.onScreenshotClick();
		File screenshot = new File(URI.create(Glink.imageWriteUri));
		assertEquals(game.act.getFilesDir(), screenshot.getParentFile());
		assertArrayEquals(new byte[] { (byte) 0x89, 'P', 'N', 'G' }, Arrays.copyOf(Files.readAllBytes(screenshot.toPath()), 4));
		// A finished recording's URI is passed to Glink unchanged.
		Glink.onRecordFinishListener.onRecordFinished("file:///sdcard/record.mp4");
		assertEquals("file:///sdcard/record.mp4", Glink.videoWriteUri);

		// Hiding clears Glink.shown, and openNaverCafeApp then shows the cafe home.
		sdk.hideNaverCafePlugWidget(game.act);
		assertNull(Glink.shown);
		sdk.openNaverCafeApp();
		assertEquals("home", Glink.shown);
	}

	@Test
	public void startsNoCafeWithoutItsKeys() throws Exception {
		// App 2 has no cafe keys, so neither call reaches Glink and no client id is set.
		game.start(2, true);
		sdk.showNaverCafePlugWidget();
		sdk.openNaverCafeApp();
		assertNull(Glink.shown);
		assertNull(Glink.clientId);
	}

	@Test
	public void opensTheAdWebPage() throws Exception {
		game.start(1, true);
		WebSiteActivity page = openAdPage();
		// App 1 is a landscape game, and the page takes the game's orientation.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, page.getRequestedOrientation());
		WebView webView = webView(page);
		assertEquals("https://ad.example/samplerush", shadowOf(webView).getLastLoadedUrl());

		// Gives the WebView history on both sides so the arrow buttons can go back and forward.
		shadowOf(webView).pushEntryToHistory("https://ad.example/samplerush");
		shadowOf(webView).pushEntryToHistory("https://ad.example/samplerush/2");
		// the ad page is opened without the close button in its bar (useCloseBtn 0): back closes it
		ViewGroup bottomBar = (ViewGroup) screen(page).getChildAt(1);
		String[] images = { "pgmp0_btn_arrow_prev", "pgmp0_btn_arrow_next", "pgmp0_btn_refresh" };
		// Three buttons in order: back, forward, refresh. Each must show the drawable the SDK
		// resolves for its name, and one click must call the matching WebView method exactly once.
		assertEquals(images.length, bottomBar.getChildCount());
		for (int i = 0; i < images.length; i++) {
			ImageButton button = (ImageButton) bottomBar.getChildAt(i);
			assertNotEquals(0, sdk.getDrawableResourceId(images[i]));
			assertEquals(sdk.getDrawableResourceId(images[i]), shadowOf(button.getDrawable()).getCreatedFromResId());
			button.performClick();
		}
		assertEquals(1, shadowOf(webView).getGoBackInvocations());
		assertEquals(1, shadowOf(webView).getGoForwardInvocations());
		assertEquals(1, shadowOf(webView).getReloadInvocations());
		// Back closes the page; with no one signed in the result code is 666, and after the login
		// below it is 699.
		page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(page.isFinishing());
		assertEquals(666, shadowOf(page).getResultCode());

		// Signs in with an empty email so that the reopened page runs with a login.
		sdk.googleLogin("g-ad", "Player", "");
		page = openAdPage();
		page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(page.isFinishing());
		assertEquals(699, shadowOf(page).getResultCode());
	}

	@Test
	public void opensTheAdPageAsAPanelWithoutItsBarOrNotAtAll() throws Exception {
		game.start(2, true);
		// App 2's settings give no ad page to open, so nothing is started.
		sdk.openSimpleApiSdkAdWebSiteActivity();
		assertNull(shadowOf(game.act).getNextStartedActivity());

		game = new GameFixture();
		game.start(1, true);
		// Changed in the live option map after start: bottom 0 drops the bar, and config 1 makes
		// the page a panel narrower than the screen.
		sdk.getInitGameVO().getGameOptionMap().put("android_simpleapisdk_ad_bottom", 0);
		sdk.getInitGameVO().getGameOptionMap().put("android_simpleapisdk_ad_config", 1);
		WebSiteActivity panel = openAdPage();
		assertEquals(1, screen(panel).getChildCount());
		assertTrue(webView(panel).getLayoutParams().width < sdk.getDisplayWidth());
		// An empty ad URL stops the page from opening at all.
		sdk.getInitGameVO().getGameOptionMap().put("android_simpleapisdk_ad_url", "");
		sdk.openSimpleApiSdkAdWebSiteActivity();
		assertNull(shadowOf(game.act).getNextStartedActivity());
	}

	@Test
	public void followsTheAdPagesLinks() throws Exception {
		game.start(1, true);
		WebSiteActivity page = openAdPage();
		WebView webView = webView(page);
		WebViewClient client = shadowOf(webView).getWebViewClient();
		// Each non-web scheme and the store link must go to Android as an Intent with the matching
		// action and the link as data. An ordinary link on the ad host is instead loaded in the
		// same WebView.
		String[][] links = { { "sms:01012345678", Intent.ACTION_SENDTO }, { "tel:01012345678", Intent.ACTION_DIAL },
				{ "market://details?id=com.example.game", Intent.ACTION_VIEW }, { "https://play.google.com/store/apps", Intent.ACTION_VIEW } };
		for (String[] link : links) {
			assertTrue(client.shouldOverrideUrlLoading(webView, link[0]));
			Intent started = shadowOf(page).getNextStartedActivity();
			assertEquals(link[1], started.getAction());
			assertEquals(link[0], started.getDataString());
		}
		assertTrue(client.shouldOverrideUrlLoading(webView, "https://ad.example/samplerush/next"));
		assertNull(shadowOf(page).getNextStartedActivity());
		assertEquals("https://ad.example/samplerush/next", shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void answersThePagesBridge() throws Exception {
		game.start(1, true);
		WebSiteActivity page = openAdPage();
		// webViewClipBoard copies its text to the system clipboard.
		callBridge(page, "webViewClipBoard", "invite-42");
		assertEquals("invite-42", clipboardText());

		// Gets a real google_login answer from the server, using the same app data and netkey the
		// SDK uses, so the bridge receives the text a page would pass on.
		JSONObject app = new JSONObject();
		app.put("appno", 1);
		app.put("appkey", GameFixture.APP_KEYS[1]);
		String netkey = sdk.getInitGameVO().getNetkey();
		app.put("netkey", netkey);
		JSONObject account = new JSONObject();
		account.put("id", "g-page");
		JSONObject login = new JSONObject();
		login.put("data_json", account);
		String answer = sdk.getResponseData("google_login.jsp", AppDataUtils.encryptJson(app), NetDataUtils.encryptJson(netkey, login));
		// A level product answer in the server's response shape: keytype 1, with the JSON answer
		// encrypted under the netkey as return, all URL-encoded as the page would send it.
		JSONArray levelProducts = new JSONArray();
		levelProducts.add("level-20");
		JSONObject levelAnswer = new JSONObject();
		levelAnswer.put("api_result", 1);
		levelAnswer.put("level_product_json", levelProducts);
		JSONObject levelResponse = new JSONObject();
		levelResponse.put("keytype", 1);
		levelResponse.put("return", NetDataUtils.encryptJson(netkey, levelAnswer));
		String levelData = Utils.urlEncode(levelResponse.toJSONString());

		// an outside page that the ad page linked to, loaded in place, gets no answer from the bridge
		webView(page).loadUrl("https://elsewhere.example/login");
		callBridge(page, "webViewResponse", "webview_response_login", Utils.urlEncode(answer), "true");
		callBridge(page, "webViewClose");
		// Neither the login answer nor the close took effect while the WebView was off the ad
		// host.
		assertNull(sdk.getLoginVO());
		assertFalse(page.isFinishing());
		// Back on the ad host, the same kind of bridge calls are honoured.
		webView(page).loadUrl("https://ad.example/samplerush/2");

		// A level answer sent before any login changes nothing; after the login answer the same
		// data is stored on the new LoginVO. A last argument of false keeps the page open.
		callBridge(page, "webViewResponse", "webview_response_level_product_json", levelData, "false");
		assertNull(sdk.getLoginVO());
		// The login answer signs the player in and fires the login listener with result 1, the
		// guid, idsort 1, guest 0 and the empty email.
		callBridge(page, "webViewResponse", "webview_response_login", Utils.urlEncode(answer), "false");
		assertEquals("g-page", sdk.getLoginVO().getId());
		assertEquals("login 1 " + sdk.getLoginVO().getGuid() + " 1 0 ", game.calls.get(0));
		callBridge(page, "webViewResponse", "webview_response_level_product_json", levelData, "false");
		assertEquals(levelProducts, sdk.getLoginVO().getLevel_product_json());
		assertFalse(page.isFinishing());

		JSONObject session = new JSONObject();
		session.put("guid", sdk.getLoginVO().getGuid());
		session.put("loginkey", sdk.getLoginVO().getLoginkey());
		// A logout answer with close flag true clears the login, fires the logout listener with 1,
		// and finishes the page with result 603.
		answer = sdk.getResponseData("logout.jsp", AppDataUtils.encryptJson(app), NetDataUtils.encryptJson(netkey, session));
		callBridge(page, "webViewResponse", "webview_response_logout", Utils.urlEncode(answer), "true");
		assertNull(sdk.getLoginVO());
		assertEquals("logout 1", game.calls.get(1));
		assertEquals(603, shadowOf(page).getResultCode());
		assertTrue(page.isFinishing());

		page = openAdPage();
		// webViewClose on its own finishes the page with result 652.
		callBridge(page, "webViewClose");
		assertEquals(652, shadowOf(page).getResultCode());
		assertTrue(page.isFinishing());
	}

	@Test
	public void showsThePagesDialogsAndFileChooser() throws Exception {
		game.start(1, true);
		WebSiteActivity page = openAdPage();
		WebView webView = webView(page);
		WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
		List<Boolean> confirmed = new ArrayList<>();

		// The alert is shown as a dialog titled Sample Games with the page's message; OK confirms
		// the JsResult.
		assertTrue(chrome.onJsAlert(webView, "https://ad.example/samplerush", "Saved", new JsResult(result -> confirmed.add(result.getResult()))));
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Sample Games", shadowOf(alert).getTitle());
		assertEquals("Saved", shadowOf(alert).getMessage());
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(Arrays.asList(true), confirmed);
		JsResult leave = new JsResult(result -> confirmed.add(result.getResult()));
		assertTrue(chrome.onJsConfirm(webView, "https://ad.example/samplerush", "Leave?", leave));
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Sample Games", shadowOf(confirm).getTitle());
		// The negative button on the confirm dialog cancels the JsResult.
		confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(shadowOf(leave).wasCancelled());

		List<Uri[]> chosen = new ArrayList<>();
		// The page starts a chooser for a result; the Uri returned in the result data reaches the
		// page's callback as a one-element array.
		assertTrue(chrome.onShowFileChooser(webView, chosen::add, null));
		ShadowActivity.IntentForResult chooser = shadowOf(page).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
		Uri picture = Uri.parse("content://media/external/images/media/7");
		shadowOf(page).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picture));
		assertArrayEquals(new Uri[] { picture }, chosen.get(0));
	}

	@Test
	public void answersLookUpsFromTheServersSettings() throws Exception {
		game.start(1, true);
		// App 1 is landscape, so the display is wider than it is tall; app 2 below is portrait.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, sdk.getGameOrientationResId());
		assertTrue(sdk.getDisplayWidth() > sdk.getDisplayHeight());
		assertTrue(sdk.isWebSiteFullScreen() && sdk.isLoginAfterNoticeFullScreen() && sdk.isPopupListFullScreen() && sdk.isSimpleApiSdkAdWebSiteFullScreen());
		assertTrue(sdk.isUseWebViewHardWareAcceleration());
		assertTrue(sdk.isNotUseWebViewCaChe());
		assertEquals("#d59ded", sdk.getColorWebViewBottomBg());
		// The PGMP name pgmp_btn_close resolves to the same resource as pgmp0_btn_close for both
		// apps, while the raw name pgmp_sound gives 0.
		int close = sdk.getDrawableResourceId("pgmp0_btn_close");
		assertEquals(close, sdk.getDrawablePGMPResourceId("pgmp_btn_close"));
		assertNotNull(sdk.getDrawableResourcePGMP("pgmp_btn_close"));
		assertEquals(0, sdk.getRawResourceId("pgmp_sound"));
		// Rule page URLs by type: 1 terms, 2 privacy, 3 operation; for app 2, type 128 gives the
		// change-corp page.
		assertEquals("https://rules.example/1/terms", sdk.getSimpleApiSdkWebUrl(1));
		assertEquals("https://rules.example/1/privacy", sdk.getSimpleApiSdkWebUrl(2));
		assertEquals("https://rules.example/1/operation", sdk.getSimpleApiSdkWebUrl(3));
		// Which links open another app depends on the app: app 1 counts market: and not https,
		// while app 2 counts its own scheme and a store https link but not market:.
		assertTrue(sdk.isNewAppURIActivity("market://details?id=com.example.game"));
		assertFalse(sdk.isNewAppURIActivity("https://page.example/"));
		sdk.copyClipBoard("code-7");
		assertEquals("code-7", clipboardText());
		// Joins the server URL, /smp/ and the path, then appends the app data URL-encoded (space
		// becomes +) as appdata, with code "1".
		DataMap webViewUrl = sdk.getWebViewUrl("pgmp/webview/notice.jsp", "app data", null);
		assertEquals("1", webViewUrl.getString("code"));
		assertEquals("http://localhost:" + GameFixture.server.getPort() + "/smp/pgmp/webview/notice.jsp?&appdata=app+data", webViewUrl.getString("url"));

		// A second fixture resets the same SDK object before app 2 is started.
		game = new GameFixture();
		game.start(2, true);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, sdk.getGameOrientationResId());
		assertTrue(sdk.getDisplayWidth() < sdk.getDisplayHeight());
		assertFalse(sdk.isWebSiteFullScreen());
		assertFalse(sdk.isNotUseWebViewCaChe());
		assertFalse(sdk.isUseWebViewHardWareAcceleration());
		assertEquals(close, sdk.getDrawablePGMPResourceId("pgmp_btn_close"));
		assertNotNull(sdk.getDrawableResourcePGMP("pgmp_btn_close"));
		assertEquals("https://rules.example/2/change-corp", sdk.getSimpleApiSdkWebUrl(128));
		assertTrue(sdk.isNewAppURIActivity("towerkeeper://open") && sdk.isNewAppURIActivity("https://store.example/app/1"));
		assertFalse(sdk.isNewAppURIActivity("market://details?id=com.example.game"));
	}
}
