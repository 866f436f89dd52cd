/*
 * Runs Pgmp2Sdk against the ApiServer through a GameFixture, checking the result codes the SDK
 * returns and the values it keeps. setUp builds a fresh fixture for every test, and most tests
 * call game.start first, because sign-in, upgrade, purchase and token checks need the settings and
 * netkey that start loads. The signed-in user lives in the SDK's LoginVO, which clearGameUser
 * drops between logins. Guids, login counts and paid orders live in the static GameFixture.server
 * and are reached again whenever the same account id signs in.
 */
package com.gardetor.pgmp2sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fororo.core.lib.DataMap;
import com.gardetor.ProjectConfig;
import com.gardetor.pgmp2sdk.lib.AppDataUtils;
import com.gardetor.pgmp2sdk.lib.NetDataUtils;
import com.gardetor.pgmp2sdk.model.InitGameVO;
import com.gardetor.pgmp2sdk.model.LoginVO;
import com.naver.glink.android.sdk.Glink;

import java.util.Arrays;
import java.util.List;

import org.json.simple.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Start, sign-in, upgrade, sign-out, purchase, token check, error handling and saved settings, against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServerApiTest {

	/**
	 * Rebuilt before every test by setUp, together with sdk, the fixture's SDK instance.
	 */
	private GameFixture game;
	private Pgmp2Sdk sdk;

	@Before
	public void setUp() throws Exception {
		game = new GameFixture();
		sdk = game.sdk;
	}

	/**
	 * Account data holding only an id, as the JSONObject login and upgrade overloads take it;
	 * besides the id, the server reads only an email from it.
	 */
	private static JSONObject account(String id) {
		JSONObject account = new JSONObject();
		account.put("id", id);
		return account;
	}

	@Test
	public void startsTheSdk() {
		assertEquals(1, game.start(1, true));

		InitGameVO settings = sdk.getInitGameVO();
		// 32 characters because the server writes 16 random bytes as two hex digits each; loginkey
		// and token below have the same length for the same reason.
		assertEquals(32, settings.getNetkey().length());
		// These values come from init_game.jsp, which answers with the game's games.json entry
		// minus appkey, popup_json and level_product_json.
		assertEquals(16, settings.getPgmp_sdk_type());
		assertEquals(1, settings.getCheck_result());
		assertEquals("Sample Rush", settings.getGameOptionMap().getString("game_name"));
		assertEquals(28290410, settings.getCafeUrlMap().getInt("android_naver_cafe_id"));
		assertEquals("https://blog.example/samplerush", settings.getBlogUrlMap().getString("naver"));
		assertEquals("https://rules.example/1/terms", settings.getTerms_rule_url());
		assertEquals(1, settings.getPgmpOptionMap().getInt("android_use_hardware_acceleration"));
		assertEquals("Sample Games", sdk.getCompanyName());
		assertEquals(5000, sdk.getConnectTimeout());
		assertEquals("pgmpsdk_google_push_id", sdk.getAppInfoVO().getPushid());
		assertEquals(1, sdk.getAppInfoVO().getConfig_notify());
	}

	@Test
	public void refusesAStartWithoutAKnownGameOrServer() {
		// The cases are a wrong appkey, an unknown game number, empty text and undecodable text.
		// Each must keep initGame from returning 1 and leave no settings; the server answers -1
		// when the game is missing or its appkey differs.
		for (String encAppInfo : Arrays.asList(GameFixture.appInfo(1, "wrong-key"), GameFixture.appInfo(9, "x"), "", "%%not base64%%")) {
			assertNotEquals(encAppInfo, 1, sdk.initGame(encAppInfo, "1.0.0", game.act, game, game, true));
			assertNull(sdk.getInitGameVO());
		}
		String devUrl = ProjectConfig.SDK_PGMP_devApiHttpUrlList[0];
		// Port 1 on loopback is assumed to have no listener. The array is static, so the finally
		// block puts the saved URL back before any later test runs.
		ProjectConfig.SDK_PGMP_devApiHttpUrlList[0] = "http://localhost:1";
		try {
			assertNotEquals(1, game.start(1, true));
			assertNull(sdk.getInitGameVO());
			// the real list: the address the code names first, then the configured ones
			assertEquals(1, game.start(1, false));
		} finally {
			ProjectConfig.SDK_PGMP_devApiHttpUrlList[0] = devUrl;
		}
	}

	@Test
	public void takesTheContractedCompanysLookForSdkType128() {
		// Game 2 carries SDK type 128, so the company name and colors differ from game 1's "Sample
		// Games".
		assertEquals(1, game.start(2, true));
		assertEquals("Keeper Corp", sdk.getCompanyName());
		assertEquals("#203040", sdk.getColorWebViewBottomBg());
		assertEquals("#305070", sdk.getColorFirstAgreeTitleBg());
		assertEquals("#a04bc4", sdk.getColorChoiceLoginTitleBg());
	}

	@Test
	public void signsInWithEachSocialAccount() {
		game.start(1, true);
		assertEquals(1, sdk.googleLogin("g-1", "Player", "g1@example.com"));
		LoginVO login = sdk.getLoginVO();
		// The server numbers guids from 100001, so a real guid is always positive.
		assertTrue(login.getGuid() > 0);
		assertEquals(32, login.getLoginkey().length());
		assertEquals(32, login.getToken().length());
		assertEquals("g-1", login.getId());
		// The server's IDSORT gives 1 to google, 2 to naver, 3 to facebook and 4 to kakao.
		assertEquals(1, login.getIdsort());
		assertEquals(0, login.getIs_guest());
		assertEquals("g1@example.com", login.getEmail());
		assertEquals(1, login.getStatus());
		assertEquals("Welcome", login.getPopupListMap().get(0).getString("title"));
		assertEquals(1, login.getStatusInfoMap().getInt("login_count"));
		assertEquals(1, login.getLevel_product_json().size());
		// Exactly one login callback is recorded, carrying the new guid and the email.
		assertEquals(Arrays.asList("login 1 " + login.getGuid() + " 1 0 g1@example.com"), game.calls);

		long googleGuid = login.getGuid();
		// clearGameUser only forgets the local LoginVO. The server keys accounts by
		// appno:provider:id, so signing in again as g-1 returns the same guid, and login_count
		// rises to 2.
		sdk.clearGameUser();
		assertEquals(1, sdk.googleLogin(account("g-1"), "g1@example.com"));
		assertEquals(googleGuid, sdk.getLoginVO().getGuid());
		assertEquals(2, sdk.getLoginVO().getStatusInfoMap().getInt("login_count"));

		// Idsorts expected for naver, facebook by strings, facebook by JSON and kakao. The two
		// facebook logins share the id f-1 and so share a guid, but every one of these guids
		// differs from google's.
		List<Integer> idsorts = Arrays.asList(2, 3, 3, 4);
		for (int i = 0; i < idsorts.size(); i++) {
			sdk.clearGameUser();
			int result = i == 0 ? sdk.naverLogin(account("n-1")) : i == 1 ? sdk.facebookLogin("f-1", "Player", "f1@example.com")
					: i == 2 ? sdk.facebookLogin(account("f-1")) : sdk.kakaoLogin("k-1", "Player", "k1@example.com");
			assertEquals(1, result);
			assertEquals((int) idsorts.get(i), sdk.getLoginVO().getIdsort());
			assertNotEquals(googleGuid, sdk.getLoginVO().getGuid());
		}
	}

	@Test
	public void refusesASecondOrEmptyOrRefusedLogin() {
		game.start(1, true);
		sdk.googleLogin("g-2", "Player", "g2@example.com");
		LoginVO first = sdk.getLoginVO();
		// While a user is signed in, a second login returns 0 and the first LoginVO stays in
		// place.
		assertEquals(0, sdk.kakaoLogin("k-2", "Player", ""));
		assertEquals(first, sdk.getLoginVO());

		sdk.clearGameUser();
		// An empty account or empty id gives 0. The JSON without an id gives -3, the server's code
		// for a request with no account id.
		assertEquals(0, sdk.naverLogin(new JSONObject()));
		assertEquals(0, sdk.kakaoLogin("", "Player", ""));
		JSONObject noId = new JSONObject();
		noId.put("displayName", "Player");
		assertEquals(-3, sdk.googleLogin(noId, "g2@example.com"));
		assertNull(sdk.getLoginVO());
	}

	@Test
	public void upgradesASignedInAccount() {
		game.start(1, true);
		// Upgrading before anyone has signed in returns 0.
		assertEquals(0, sdk.upgradeGuestToNaver(account("n-3")));
		sdk.facebookLogin("f-3", "Player", "");
		long guid = sdk.getLoginVO().getGuid();
		// Each upgrade maps the new provider id to the signed-in guid on the server.
		assertEquals(1, sdk.upgradeGuestToNaver(account("n-3")));
		assertEquals(1, sdk.upgradeGuestToGoogle(account("g-3"), "g3@example.com"));
		assertEquals(1, sdk.upgradeGuestToKakao(account("k-3")));
		assertEquals(1, sdk.upgradeGuestToFaceBook(account("f-33")));

		sdk.clearGameUser();
		// Signing in with the upgraded naver id therefore lands on the facebook account's guid.
		assertEquals(1, sdk.naverLogin(account("n-3")));
		assertEquals(guid, sdk.getLoginVO().getGuid());

		// The server no longer matches this loginkey to the guid, so it answers -6 (login
		// expired), and the SDK then drops the LoginVO.
		sdk.getLoginVO().setLoginkey("stale");
		assertEquals(-6, sdk.upgradeGuestToKakao(account("k-4")));
		assertNull(sdk.getLoginVO());
	}

	@Test
	public void signsOut() {
		game.start(1, true);
		// The no-argument form also returns -5 when no one is signed in.
		assertEquals(-5, sdk.logoutListener());
		sdk.googleLogin("g-4", "Player", "");
		sdk.showNaverCafePlugWidget();

		assertEquals(1, sdk.logoutListener(game.act, game.act));
		assertNull(sdk.getLoginVO());
		// Logging out closes the cafe widget opened above.
		assertNull(Glink.shown);
		assertEquals("logout 1", game.calls.get(game.calls.size() - 1));
		// A second logout finds no user and returns -5 again.
		assertEquals(-5, sdk.logoutListener(game.act, game.act));
	}

	@Test
	public void reportsAPurchase() {
		game.start(1, true);
		// -5 without a signed-in user. -20 is the server's answer for an order not marked paid.
		assertEquals(-5, sdk.purchase("order-0", "1.99", 1990, "gem.10", "{}"));
		sdk.googleLogin("g-5", "Player", "");
		assertEquals(-20, sdk.purchase("order-1", "1.99", 1990, "gem.10", "{}"));
		GameFixture.server.markPaid("order-1");
		assertEquals(1, sdk.purchase("order-1", "1.99", 1990, "gem.10", "{}", 2));
		// purchase.jsp removes the order from the paid set when it credits it, so the same order
		// is refused the second time.
		assertEquals(-20, sdk.purchase("order-1", "1.99", 1990, "gem.10", "{}", 2));
		GameFixture.server.markPaid("order-2");
		assertEquals(1, sdk.purchase("order-2", "4.99", 4990, "gem.50", "{}", 1, "server-1", "Hero"));
	}

	@Test
	public void checksALoginToken() {
		game.start(1, true);
		// 0 when no token can be checked yet. An empty token also gives 0, while an unknown token
		// reaches check_token.jsp and gets -1.
		assertEquals(0, sdk.testServerCheckToken(0, "any"));
		sdk.googleLogin("g-6", "Player", "");
		String token = sdk.getLoginVO().getToken();
		assertEquals(1, sdk.testServerCheckToken(0, token));
		assertEquals(1, sdk.testServerCheckToken(1, token));
		assertEquals(-1, sdk.testServerCheckToken(0, token + "0"));
		assertEquals(0, sdk.testServerCheckToken(0, ""));
	}

	@Test
	public void handlesServerErrors() {
		// Client API calls are allowed only after a successful start.
		assertFalse(sdk.isClientApiExecute());
		game.start(1, true);
		assertTrue(sdk.isClientApiExecute());
		// Each of these codes makes the SDK load settings again, which brings a new netkey from
		// init_game.jsp.
		for (int apiResult : new int[] { -2, -4, -10, -11 }) {
			String netkey = sdk.getInitGameVO().getNetkey();
			sdk.apiErrorResult(apiResult, "");
			assertNotEquals(netkey, sdk.getInitGameVO().getNetkey());
		}
		sdk.googleLogin("g-7", "Player", "");
		sdk.apiErrorResult(-6, "");
		assertNull(sdk.getLoginVO());

		// a netkey that the server did not issue: -2, and the settings are reloaded with a new one
		sdk.getInitGameVO().setNetkey("0123456789abcdef0123456789abcdef");
		assertEquals(-2, sdk.googleLogin("g-7", "Player", ""));
		// The retry succeeds with the netkey that the -2 answer caused to be loaded.
		assertEquals(1, sdk.googleLogin("g-7", "Player", ""));

		JSONObject answer = new JSONObject();
		answer.put("api_result", 7);
		JSONObject keytype1 = new JSONObject();
		keytype1.put("keytype", 1);
		// keytype 1 answers are decrypted with the netkey. App-data encryption under keytype 1
		// gives null, while keytype 0 reads it with the app data key.
		keytype1.put("return", NetDataUtils.encryptJson(sdk.getInitGameVO().getNetkey(), answer));
		assertEquals("7", sdk.apiResponseToJSONObject(keytype1.toJSONString()).get("api_result").toString());
		keytype1.put("return", AppDataUtils.encrypt(answer));
		assertNull(sdk.apiResponseToJSONObject(keytype1.toJSONString()));
		JSONObject keytype0 = new JSONObject();
		keytype0.put("keytype", 0);
		keytype0.put("return", AppDataUtils.encrypt(answer));
		assertEquals("7", sdk.apiResponseToJSONObject(keytype0.toJSONString()).get("api_result").toString());
		// getResponseMap keeps the last decoded answer.
		assertEquals(7, sdk.getResponseMap().getInt("api_result"));
	}

	@Test
	public void blocksClientCallsDuringMaintenance() throws Exception {
		// Game 3 is under maintenance: start still returns 1, but client calls are blocked and
		// login returns 0 without creating a user.
		assertEquals(1, game.start(3, true));
		assertEquals("Server maintenance", sdk.getInitGameVO().getCheck_message());
		assertFalse(sdk.isClientApiExecute());
		assertEquals(0, sdk.googleLogin("g-8", "Player", ""));
		assertNull(sdk.getLoginVO());
	}

	@Test
	public void keepsSavedSettings() throws Exception {
		game.start(1, true);
		assertTrue(sdk.setSharedPreferencesFirstAgree());
		assertEquals(1, sdk.saveFirstAgree);
		assertFalse(sdk.setSharedPreferencesLastLoginPangAccount("", "secret"));
		assertFalse(sdk.setSharedPreferencesLastLoginPangAccount("pang-id", ""));
		assertTrue(sdk.setSharedPreferencesLastLoginPangAccount("pang-id", "secret"));
		String saved = game.act.getSharedPreferences("pgmp2sdk", 0).getAll().toString();
		// The stored preferences must contain neither the pang id nor the word agree in readable
		// form.
		assertFalse(saved, saved.contains("pang-id") || saved.contains("agree"));

		// The assertions below still read through the sdk field taken in setUp, not through the
		// new fixture.
		new GameFixture().start(1, true);
		assertEquals(1, sdk.saveFirstAgree);
		DataMap account = sdk.getSharedPreferencesLastLoginPangAccount();
		assertEquals("pang-id", account.getString("id"));
		assertEquals("secret", account.getString("passwd"));

		new GameFixture().start(2, true);
		// Started as game 2, neither the agreement nor the pang account saved under game 1 is
		// seen.
		assertEquals(0, sdk.saveFirstAgree);
		assertNull(sdk.getSharedPreferencesLastLoginPangAccount());

		new GameFixture().start(1, true);
		assertTrue(sdk.deleteSharedPreferencesLastLoginPangAccount());
		assertNull(sdk.getSharedPreferencesLastLoginPangAccount());
		assertTrue(sdk.deleteSharedPreferencesFirstAgree());
		assertEquals(0, sdk.saveFirstAgree);
		assertTrue(sdk.deleteSharedPreferencesPushInfo());
		// Nothing was saved for expired popups, so the delete reports false.
		assertFalse(sdk.deleteSharedPreferencesPopupExpired());
		sdk.setSharedPreferencesFirstAgree();
		sdk.googleLogin("g-9", "Player", "");
		// testClearSaveData clears both the signed-in user and the saved agreement, and a later
		// start confirms the agreement stays cleared.
		sdk.testClearSaveData();
		assertNull(sdk.getLoginVO());
		assertEquals(0, sdk.saveFirstAgree);

		new GameFixture().start(1, true);
		assertEquals(0, sdk.saveFirstAgree);
	}
}
