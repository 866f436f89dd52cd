/*
 * Keeps one process-wide SDK state (current activity, listeners, app identity, server game config,
 * login and UI colors) and exposes the calls a game makes against a remote API. initGame has to
 * run first. It decodes the Base64 JSON app info into appInfoVO, loads push and consent values
 * from SharedPreferences, and calls init_game.jsp to build initGameVO. The option maps in
 * initGameVO then drive colors, timeouts, drawable themes, orientation and feature flags. The
 * login, account-upgrade, logout and purchase methods build an app-encrypted header and a
 * netkey-encrypted body, run an AsyncTask and block until it finishes or connectTimeout passes.
 * They decode the reply through apiResponseToJSONObject and, for non-success codes, call
 * apiErrorResult. The Glink cafe widget and WebSiteActivity launches read the same shared state.
 */
package com.gardetor.pgmp2sdk;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.fororo.core.lib.DataMap;
import com.fororo.core.lib.DateUtils;
import com.fororo.core.lib.HttpURLObj;
import com.fororo.core.lib.SimpleJSONUtils;
import com.fororo.core.lib.Utils;
import com.fororo.core.lib.cryptology.Base64Utils;
import com.naver.glink.android.sdk.Glink;
import com.gardetor.ProjectConfig;
import com.gardetor.pgmp2sdk.Activity.WebSiteActivity;
import com.gardetor.pgmp2sdk.AsyncTask.ClientApiAsyncTask;
import com.gardetor.pgmp2sdk.AsyncTask.RootApiAsyncTask;
import com.gardetor.pgmp2sdk.AsyncTask.ServerApiAsyncTask;
import com.gardetor.pgmp2sdk.Interface.Pgmp2EventListener;
import com.gardetor.pgmp2sdk.Interface.Pgmp2NaverCafeSDKCallBackListener;
import com.gardetor.pgmp2sdk.lib.AppDataUtils;
import com.gardetor.pgmp2sdk.lib.NetDataUtils;
import com.gardetor.pgmp2sdk.lib.SharedPreferencesUtils;
import com.gardetor.pgmp2sdk.model.AppInfoVO;
import com.gardetor.pgmp2sdk.model.InitGameVO;
import com.gardetor.pgmp2sdk.model.LoginVO;
import com.gardetor.pgmp2sdk.model.SaveLoginVO;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.PublicKey;
import java.util.concurrent.TimeUnit;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * All state lives in plain instance fields of the one instance, with no synchronization. Every
 * caller of getInstance reads and changes the same activity, config and login values.
 */
public class Pgmp2Sdk {	
	
	//싱글톤 사용을 위한 내부 class
	private static class Singleton {
		/**
		 * The holder class is only initialized on the first getInstance call, and JVM class
		 * initialization guarantees the constructor runs exactly once.
		 */
		private static final Pgmp2Sdk instance = new Pgmp2Sdk();
	}
	
	//싱글톤 객체 반환
	public static Pgmp2Sdk getInstance() {
		// Returns the same object on every call, so a value set through initGame stays visible to
		// later calls from anywhere in the app.
		return Singleton.instance;
	}

	/**
	 * curAct and curCtx are both set to the Activity passed to initGame. Before that they are
	 * null, and the methods that need them return early or end in a caught exception.
	 */
	private Activity curAct = null; //현재 액비티비
	private Context curCtx = null; //현재 컨텍스트
	
	/**
	 * Both listeners are stored by initGame and may be null. Logout and the cafe callbacks check
	 * them before calling.
	 */
	private Pgmp2EventListener curListener = null; //이벤트 콜백 리스너
	private Pgmp2NaverCafeSDKCallBackListener curNaverCafeSDKCallBackListener = null; //네이버 카페 콜백 리스너
	
	private PublicKey payserver_publickey = null;
	
	/**
	 * Filled from AppUtils only on the first initGame call, while they are still zero.
	 * resizeDisplay later swaps them to match the configured orientation.
	 */
	private int displayWidth = 0;
	private int displayHeight = 0;
	private int targetSdkVersion = 0;
	private String meta_data_google_games_app_id = null;
	private String meta_data_facebook_app_id = null;
	/**
	 * Milliseconds. Used both as the HTTP timeout for HttpURLObj and as the longest time each
	 * AsyncTask.get waits. initGame replaces it with the connect_timeout game option when that
	 * option is positive.
	 */
	private int connectTimeout = 30000;
	
	/**
	 * appInfoVO holds the app identity and push settings, initGameVO the server config from
	 * init_game.jsp, and loginVO the current session. A null loginVO means no user is logged in.
	 */
	private AppInfoVO appInfoVO = null; //앱 정보
	private InitGameVO initGameVO = null; //서버 설정 정보
	private LoginVO loginVO = null; //로그인 정보
	/**
	 * Overwritten by every apiResponseToJSONObject call that decodes a non-empty object, so it
	 * holds the most recent server reply as a DataMap.
	 */
	private DataMap responseMap = null;
	
	/**
	 * 1 once consent has been stored in SharedPreferences and 0 otherwise. initGame loads it, and
	 * the set/delete consent methods keep it in step with storage.
	 */
	public int saveFirstAgree = 0;
	private SaveLoginVO saveLoginVO = null;
	
	/**
	 * These defaults apply until initGame reads the game options. For sdk type 128 the ccorp_
	 * options may replace each value. For other types initGame writes these same defaults back.
	 */
	private String companyName = "샘플컴퍼니";
	private String colorFirstAgreeOutLine = "#F0F0F0";
	private String colorFirstAgreeTitleText = "#FFFFFF";
	private String colorFirstAgreeTitleBg = "#a04bc4";
	private String colorFirstAgreeCheckBoxText = "#FFFFFF";
	private String colorFirstAgreeCheckBoxBg = "#a04bc4";
	
	private String colorWebViewBottomBg = "#d59ded";
	private String colorWebViewTitleText = "#0D1F04";
	
	private String colorPopupListBottomBg = "#d59ded";
	private String colorPopupListTitleText = "#ffffff";
	
	private String colorChoiceLoginOutLine = "#F0F0F0";
	private String colorChoiceLoginTitleBg = "#a04bc4";
	private String colorChoiceLoginTitleText = "#ffffff";
	private String colorChoiceLoginAutoTitleText = "#ffffff";
	private String colorChoiceLoginAutoMessageText = "#000000";
	
	private String colorCSCenterOutLine = "#F0F0F0";
	private String colorCSCenterTitleText = "#ffffff";
	private String colorCSCenterTitleBg = "#a04bc4";	
	
	/**
	 * SMMP2Sdk 생성자
	 */
	private Pgmp2Sdk() {}

	/**
	 * Activity getter
	 * @return an Activity
	 */
	public Activity getCurAct() {
		return curAct;
	}

	/**
	 * Context getter
	 * @return a Context
	 */
	public Context getCurCtx() {
		return curCtx;
	}
	
	/**
	 * Pgmp2EventListener getter
	 * @return a Pgmp2EventListener
	 */
	public Pgmp2EventListener getCurListener() {
		return curListener;
	}
	
	/**
	 * Naver Cafe Callback Listener getter
	 * @return a Pgmp2NaverCafeSDKCallBackListener
	 */
	public Pgmp2NaverCafeSDKCallBackListener getCurNaverCafeSDKCallBackListener() {
		return curNaverCafeSDKCallBackListener;
	}
	
	/**
	 * PublicKey getter
	 * @return a PublicKey
	 */
	public PublicKey getPayserver_publickey() {
		return payserver_publickey;
	}
	
	/**
	 * Game Width getter
	 * @return width
	 */
	public int getDisplayWidth() {
		// Calls resizeDisplay before returning, so the width always matches the current
		// orientation setting even if the config changed after the size was captured.
		resizeDisplay();
		return displayWidth;
	}
	
	/**
	 * Game Height getter
	 * @return height
	 */
	public int getDisplayHeight() {
		resizeDisplay();
		return displayHeight;
	}
	
	/**
	 * Puts the larger stored side in displayWidth for landscape and the smaller one for portrait.
	 * Example: stored 1080x1920 with landscape gives 1920x1080, and with portrait stays 1080x1920.
	 * Equal sides are left unchanged.
	 */
	private void resizeDisplay() {
		if (isGameOrientationLandScape()) {
			int winWidth = displayWidth > displayHeight ? displayWidth : displayHeight;
			int winHeight =  displayWidth > displayHeight ? displayHeight : displayWidth;
			displayWidth = winWidth;
			displayHeight = winHeight;
		} else {
			int winWidth = displayWidth > displayHeight ? displayHeight : displayWidth;
			int winHeight =  displayWidth > displayHeight ? displayWidth : displayHeight;
			displayWidth = winWidth;
			displayHeight = winHeight;
		}
	}	
	
	/**
	 * TargetSdkVersion getter
	 * @return targetSdkVersion
	 */
	public int getTargetSdkVersion() {
		return targetSdkVersion;
	}
	
	/**
	 * Meta_data_google_games_app_id getter
	 * @return a Meta_data_google_games_app_id String
	 */
	public String getMeta_data_google_games_app_id() {
		return meta_data_google_games_app_id;
	}
	
	/**
	 * Meta_data_facebook_app_id getter
	 * @return a Meta_data_facebook_app_id String
	 */
	public String getMeta_data_facebook_app_id() {
		return meta_data_facebook_app_id;
	}
	
	/**
	 * connectTimeout getter
	 * @return a Connect TimeOut Integer
	 */
	public int getConnectTimeout() {
		return connectTimeout;
	}
	
	/**
	 * 해당 리소스 ID 반환
	 * @param resourceType
	 * @param resourceFileName
	 * @return an int
	 */
	private int getResourceId(String resourceType, String resourceFileName, int android_theme) {
		// Returns 0 when appInfoVO or an argument is missing, or when a lookup throws. For
		// drawables with a theme of -1 or more, every "pgmp_" in the name becomes "pgmpN_".
		// Example: theme 3 turns "pgmp_btn" into "pgmp3_btn". If that name is not found,
		// "pgmp0_btn" is tried. Raw names are looked up unchanged.
		try {
			int res = 0;
			if (appInfoVO == null || resourceType == null || resourceFileName == null || resourceFileName.isEmpty()) {
				return res;
			}
			
			String packageName = appInfoVO.getCurPackageName();
			try {
				
				if (resourceType.equals("drawable")) {
					
					String resourceFileNameTemp = resourceFileName;
					if (android_theme > -1) {
						resourceFileNameTemp = resourceFileName.replace("pgmp_", "pgmp" + android_theme + "_");
					}
					
					res = curCtx.getResources().getIdentifier(resourceFileNameTemp, resourceType, packageName);
					if (res == 0) {
						// The fallback runs even when theme is -1, so a plain "pgmp_x" lookup that
						// fails still tries "pgmp0_x".
						res  = curCtx.getResources().getIdentifier(resourceFileName.replace("pgmp_", "pgmp0_"), resourceType, packageName);
					}
				} else if (resourceType.equals("raw")) {
					res = curCtx.getResources().getIdentifier(resourceFileName, resourceType, packageName);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			
			return res;

		} finally {
		}		
	}
	
	/**
	 * 해당 Drawable 리소스 ID 반환
	 * @param resourceFileName
	 * @return an int
	 */
	public int getDrawableResourceId(String resourceFileName) {
		// Passing -1 skips the theme rewrite on the first lookup, though the pgmp0_ fallback still
		// applies.
		return getResourceId("drawable", resourceFileName, -1);
	}
	
	/**
	 * 해당 Drawable PGMP 리소스 ID 반환
	 * @param resourceFileName
	 * @return an int
	 */
	public int getDrawablePGMPResourceId(String resourceFileName) {
		
		// With no config or no game option map the theme stays 0, so names resolve to the pgmp0_
		// variants. Sdk type 128 reads ccorp_android_theme, and every other type reads
		// android_theme.
		int android_theme = 0;
		if (initGameVO == null || initGameVO.getGameOptionMap() == null) {
			return getResourceId("drawable", resourceFileName, android_theme);
		}
		if (initGameVO.getPgmp_sdk_type() == 128) {
			android_theme = initGameVO.getGameOptionMap().getInt("ccorp_android_theme");
		} else {
			android_theme = initGameVO.getGameOptionMap().getInt("android_theme");
		}
		
		return getResourceId("drawable", resourceFileName, android_theme);
	}
	
	/**
	 * 해당 Raw 리소스 ID 반환
	 * @param resourceFileName
	 * @return an int
	 */
	public int getRawResourceId(String resourceFileName) {
		// Raw resources ignore the theme, so the name must match the resource exactly.
		return getResourceId("raw", resourceFileName, -1);
	}
	
	/**
	 * 해당 리소스 Uri반환
	 * @param resourceType
	 * @param resourceFileName
	 * @param android_theme
	 * @return Uri
	 */	
	private Uri getResourceUri(String resourceType, String resourceFileName, int android_theme) {
		try {
			Uri uri = null;
			
			if (appInfoVO == null || resourceType == null) {
				return uri;
			}
			
			String uriPath = null;
			
			String packageName = appInfoVO.getCurPackageName();

			try {
				if (resourceType.equals("drawable")) {
					
					String resourceFileNameTemp = resourceFileName;
					if (android_theme > -1) {
						resourceFileNameTemp = resourceFileName.replace("pgmp_", "pgmp" + android_theme + "_");
					}
					
					//지정된 android_theme 파일이 없으면 기본 파일로 대체한다.
					if (!isDefFile(resourceFileNameTemp, resourceType, packageName)) {
						resourceFileNameTemp = resourceFileName.replace("pgmp_", "pgmp0_");
					}
					
					if (resourceFileNameTemp != null && !resourceFileNameTemp.isEmpty()) {
						uriPath = ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + appInfoVO.getCurPackageName() + "/" + resourceType + "/" + resourceFileNameTemp;
					}
					
				} else if (resourceType.equals("raw")) {
					if (resourceFileName != null && !resourceFileName.isEmpty()) {
						uriPath = ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + appInfoVO.getCurPackageName() + "/" + resourceType + "/" + resourceFileName;
					}
				}
				
				if (uriPath != null && !uriPath.isEmpty()) {
					uri = Uri.parse(uriPath);
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}			
			
			return uri;	
			
		} finally {
		}	
	}
	
	/**
	 * 디폴트 파일 유무 체크
	 * @param fileName
	 * @param resourceType
	 * @param packageName
	 * @return a boolean
	 */
	private boolean isDefFile(String fileName, String resourceType, String packageName) {
		// True only when a context and app info exist and the resource lookup gives a non-zero
		// identifier.
		if (appInfoVO != null && curCtx != null) {
			if (curCtx.getResources().getIdentifier(fileName, resourceType, packageName) != 0) {
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * 해당 Drawable 리소스 Drawable 반환
	 * @param resourceFileName
	 * @return drawable
	 */
	public Drawable getDrawableResourcePGMP(String resourceFileName) {
		// Chooses the theme the same way as getDrawablePGMPResourceId but without its null checks.
		// If any step throws, including a missing config, the exception is caught and null is
		// returned. A non-null URI is loaded through AppUtils.getDrawableFromUri.
		try {
			Drawable ret = null;
			
			try {
				int android_theme = 0;
				if (initGameVO.getPgmp_sdk_type() == 128) {
					android_theme = initGameVO.getGameOptionMap().getInt("ccorp_android_theme");
				} else {
					android_theme = initGameVO.getGameOptionMap().getInt("android_theme");
				}
				
				Uri uri = getResourceUri("drawable", resourceFileName, android_theme);
				
				if (uri != null) {
					ret = AppUtils.getDrawableFromUri(curCtx, uri);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			return ret;

		} finally {
		}
	}
	
	/**
	 * Get companyName
	 * @return companyName
	 */
	public String getCompanyName() {
		return companyName;
	}
	
	/**
	 * Get colorFirstAgreeOutLine
	 * @return a colorFirstAgreeOutLine
	 */
	public String getColorFirstAgreeOutLine() {
		return colorFirstAgreeOutLine;
	}
	
	/**
	 * Get colorFirstAgreeTitleText
	 * @return a colorFirstAgreeTitleText
	 */
	public String getColorFirstAgreeTitleText() {
		return colorFirstAgreeTitleText;
	}	
	
	/**
	 * Get colorFirstAgreeTitleBg
	 * @return a colorFirstAgreeTitleBg
	 */
	public String getColorFirstAgreeTitleBg() {
		return colorFirstAgreeTitleBg;
	}
	
	/**
	 * Get colorFirstAgreeCheckBoxText
	 * @return a colorFirstAgreeCheckBoxText
	 */
	public String getColorFirstAgreeCheckBoxText() {
		return colorFirstAgreeCheckBoxText;
	}
	
	/**
	 * Get colorFirstAgreeCheckBoxBg
	 * @return a colorFirstAgreeCheckBoxBg
	 */
	public String getColorFirstAgreeCheckBoxBg() {
		return colorFirstAgreeCheckBoxBg;
	}
	
	/**
	 * Get colorWebViewBottomBg
	 * @return a colorWebViewBottomBg
	 */
	public String getColorWebViewBottomBg() {
		return colorWebViewBottomBg;
	}
	
	/**
	 * Get colorWebViewTitleText
	 * @return a colorWebViewTitleText
	 */
	public String getColorWebViewTitleText() {
		return colorWebViewTitleText;
	}
	
	/**
	 * Get colorPopupListBottomBg
	 * @return a colorPopupListBottomBg
	 */
	public String getColorPopupListBottomBg() {
		return colorPopupListBottomBg;
	}
	
	/**
	 * Get colorPopupListTitleText
	 * @return a colorPopupListTitleText
	 */
	public String getColorPopupListTitleText() {
		return colorPopupListTitleText;
	}	
	
	/**
	 * Get colorChoiceLoginAutoTitleText
	 * @return a colorChoiceLoginAutoTitleText
	 */
	public String getColorChoiceLoginAutoTitleText() {
		return colorChoiceLoginAutoTitleText;
	}
	
	/**
	 * Get colorChoiceLoginAutoMessageText
	 * @return a colorChoiceLoginAutoMessageText
	 */
	public String getColorChoiceLoginAutoMessageText() {
		return colorChoiceLoginAutoMessageText;
	}
	
	/**
	 * Get colorChoiceLoginOutLine
	 * @return a colorChoiceLoginOutLine
	 */
	public String getColorChoiceLoginOutLine() {
		return colorChoiceLoginOutLine;
	}	
	
	/**
	 * Get colorChoiceLoginTitleBg
	 * @return a colorChoiceLoginTitleBg
	 */
	public String getColorChoiceLoginTitleBg() {
		return colorChoiceLoginTitleBg;
	}
	
	/**
	 * Get colorChoiceLoginTitleText
	 * @return a colorChoiceLoginTitleText
	 */
	public String getColorChoiceLoginTitleText() {
		return colorChoiceLoginTitleText;
	}		
	
	/**
	 * Get colorCSCenterOutLine
	 * @return a colorCSCenterOutLine
	 */
	public String getColorCSCenterOutLine() {
		return colorCSCenterOutLine;
	}	
	
	/**
	 * Get colorCSCenterTitleText
	 * @return a colorCSCenterTitleText
	 */
	public String getColorCSCenterTitleText() {
		return colorCSCenterTitleText;
	}	
	
	/**
	 * Get colorCSCenterTitleBg
	 * @return a colorCSCenterTitleBg
	 */
	public String getColorCSCenterTitleBg() {
		return colorCSCenterTitleBg;
	}	
	
	/**
	 * Make Real Api Url List
	 * @return a String[]
	 */
	private String[] makeRealApiUrlList() {
		
		// Returns null when no configured URLs exist. Otherwise slot 0 holds a fixed endpoint and
		// the configured URLs fill the rest. Their order depends on whether the current time is
		// odd (forward) or even (reversed). Example with {A,B,C}: odd gives [fixed,A,B,C], even
		// gives [fixed,C,B,A].
		String[] realApiUrlList = null;
		
		try {
			if (ProjectConfig.SDK_PGMP_realApiRandomUrlList == null || ProjectConfig.SDK_PGMP_realApiRandomUrlList.length <= 0) {
				return realApiUrlList;
			}
			
			realApiUrlList = new String[ProjectConfig.SDK_PGMP_realApiRandomUrlList.length + 1];
			
			realApiUrlList[0] = "http://api.example:9090";
			
			//현재 시간의 홀짝에 따라 순서를 바꿔 서버 부하를 분산
			int modNo = (int) (DateUtils.getCurrentTime() % 2);
			int i = 1;
			if (modNo > 0) {
				for (int j = 0; j < ProjectConfig.SDK_PGMP_realApiRandomUrlList.length; j++) {
					realApiUrlList[i] = ProjectConfig.SDK_PGMP_realApiRandomUrlList[j];
					i++;
				}
			} else {
				for (int j = ProjectConfig.SDK_PGMP_realApiRandomUrlList.length - 1; j >= 0; j--) {
					realApiUrlList[i] = ProjectConfig.SDK_PGMP_realApiRandomUrlList[j];
					i++;
				}				
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return realApiUrlList;
	}
	
	/**
	 * Get ResponseData
	 * @param tp
	 * @param appData
	 * @param netData
	 * @return a String
	 */
	public String getResponseData(String tp, String appData, String netData) {
		// In dev mode the dev URL list is used as is. Otherwise the list comes from
		// makeRealApiUrlList. The URLs are tried in order as base + "/smp/" + tp + query, stopping
		// at the first non-empty reply. Returns null when the list is empty or every attempt
		// fails.
		try {
			
			String[] realApiRandomUrlList = null;
			
			if (AppConst.isDEV()) {
				realApiRandomUrlList = ProjectConfig.SDK_PGMP_devApiHttpUrlList;
			} else {
				realApiRandomUrlList = makeRealApiUrlList();
			}
			
			String res = null;
			
			if (realApiRandomUrlList == null || realApiRandomUrlList.length <= 0) {
				return res;
			}
			
			try {
					
				HttpURLObj httpURLObj = new HttpURLObj();
					
				String reqUrl = "";
					
				// The query always starts with "?" and each present value adds "&name=encoded".
				// Example: both values give "?&appdata=X&netdata=Y", and neither gives just "?".
				reqUrl += "?";
					
				if (appData != null && !appData.isEmpty()) {
					reqUrl += "&appdata=" + Utils.urlEncode(appData);
				}
					
				if (netData != null && !netData.isEmpty()) {
					reqUrl += "&netdata=" + Utils.urlEncode(netData);
				}
					
				String url = null;

				for (int i = 0; i < realApiRandomUrlList.length; i++) {
					url = realApiRandomUrlList[i] + "/smp" + "/" + tp + reqUrl;
					if (url == null || url.isEmpty()) {
						continue;
					}
					
					res = httpURLObj.read(url, "SMMP", connectTimeout);
					if (res != null && !res.isEmpty()) {
						break;
					}					
				}
					
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			return res;
			
		} finally {
		}
	}		

	/**
	 * Get ServerResponseData
	 * @param tp
	 * @param con
	 * @return a String
	 */
	public String getServerResponseData(String tp, String con) {
		// Uses the same endpoint failover as getResponseData, but con is appended to the URL
		// unchanged. The caller has to supply its own "?" and encoding.
		try {
			
			String[] realApiRandomUrlList = null;
			
			if (AppConst.isDEV()) {
				realApiRandomUrlList = ProjectConfig.SDK_PGMP_devApiHttpUrlList;
			} else {
				realApiRandomUrlList = makeRealApiUrlList();
			}			
			
			String res = null;
			
			if (realApiRandomUrlList == null || realApiRandomUrlList.length <= 0) {
				return null;
			}
			
			try {
				
				HttpURLObj httpURLObj = new HttpURLObj();
				
				String url = null;
				
				for (int i = 0; i < realApiRandomUrlList.length; i++) {
					url = realApiRandomUrlList[i] + "/smp" + "/" + tp + con;
					if (url == null || url.isEmpty()) {
						continue;
					}
					
					res = httpURLObj.read(url, "SMMP", connectTimeout);
					if (res != null && !res.isEmpty()) {
						break;
					}					
				}				
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			return res;
			
		} finally {
		}
	}	
	
	/**
	 * Get WebviewUrl
	 * @param tp
	 * @param appData
	 * @param netData
	 * @return a DataMap
	 */
	public DataMap getWebViewUrl(String tp, String appData, String netData) {
		
		// Fetches no content. Each base + "/smp" is probed with isConnected, and the first one
		// that returns 1 becomes url = base/smp/tp + query. code ends up holding the last probe
		// result as a string. If nothing is probed, url stays empty and code stays 0.
		DataMap resMap = new DataMap();
		resMap.put("url", "");
		resMap.put("code", 0);
		
		String[] realApiRandomUrlList = null;
		
		if (AppConst.isDEV()) {
			realApiRandomUrlList = ProjectConfig.SDK_PGMP_devApiHttpUrlList;
		} else {
			realApiRandomUrlList = makeRealApiUrlList();
		}
		
		try {
			
			if (realApiRandomUrlList == null || realApiRandomUrlList.length <= 0) {
				return resMap;
			}
			
			HttpURLObj httpURLObj = new HttpURLObj();
			
			String req = "?";
			
			if (appData != null && !appData.isEmpty()) {
				req += "&appdata=" + Utils.urlEncode(appData);
			}

			if (netData != null && !netData.isEmpty()) {
				req += "&netdata=" + Utils.urlEncode(netData);
			}
			
			int code = 0;
			String url = null;
			for (int i = 0; i < realApiRandomUrlList.length; i++) {
				url = realApiRandomUrlList[i] + "/smp";
				if (url == null || url.isEmpty()) {
					continue;
				}
				
				code = httpURLObj.isConnected(url, connectTimeout);
				resMap.put("code", String.valueOf(code));
				if (code == 1) {
					resMap.put("url", url + "/" + tp + req);
					break;
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return resMap;
	}

	/**
	 * API 서버로 부터 받은 값을 변환
	 * @param resData
	 */
	public JSONObject apiResponseToJSONObject(String resData) {
		// Expects an outer JSON object with keytype and return. keytype 1 is decrypted with the
		// config netkey, so it needs initGameVO. Any other keytype goes through
		// AppDataUtils.decrypt, then a URL decode, then a parse. Returns null for empty input or
		// any exception, and in that case responseMap keeps its earlier value.
		try {
			JSONObject resJSONObject = null;

			if (resData == null || resData.isEmpty()) {
				return resJSONObject;
			}

			try {
				JSONObject parsingJSONObject = SimpleJSONUtils.parsingJSON(resData);
				int keytype = 0;
				String returnTmp = "";
				String dataTmp = "";

				if (parsingJSONObject != null && parsingJSONObject.size() > 0) {
					// 데이터 복호화
					keytype = Integer.parseInt(parsingJSONObject.get("keytype").toString());
					returnTmp = parsingJSONObject.get("return").toString();
					if (keytype == 1) {
						resJSONObject = NetDataUtils.decryptJson(initGameVO.getNetkey(), returnTmp);
					} else {
						dataTmp = AppDataUtils.decrypt(returnTmp);
						
						if (dataTmp != null && !dataTmp.isEmpty()) {
							dataTmp = Utils.urlDecode(dataTmp);
						}

						resJSONObject = SimpleJSONUtils.parsingJSON(dataTmp);
					}
					if (resJSONObject != null && resJSONObject.size() > 0) {
						
						// Replaces api_result_msg with its URL-decoded text, or "" when absent,
						// before the map copy, so responseMap also holds the decoded message.
						resJSONObject.put("api_result_msg", resJSONObject.get("api_result_msg") == null ? "" : Utils.urlDecode(resJSONObject.get("api_result_msg").toString()));
						responseMap = SimpleJSONUtils.castJSONObjectToDataMap(resJSONObject);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return resJSONObject;

		} finally {

		}
	}

	/**
	 * 클라이언트 Api를 실행 가능하면 true 아니면 false 반환
	 * @return a boolean
	 */
	public boolean isClientApiExecute() {
		// Requires a loaded config whose check_result is 1. Through isServerApiExecute, a missing
		// config also clears the login state.
		boolean ret = isServerApiExecute();
		if (ret) {
			if (initGameVO.getCheck_result() != 1) {
				ret = false;
			}
		}
		return ret;
	}

	/**
	 * 서버Api를 실행 가능하면 true 아니면 false 반환
	 * @return a boolean
	 */
	public boolean isServerApiExecute() {
		// Besides returning false, a missing config nulls loginVO and saveLoginVO, so the session
		// is dropped until initGame succeeds again.
		boolean ret = true;
		
		if (initGameVO == null) {
			clearGameUser(false);
			ret = false;
		}
		
		return ret;
	}

	/**
	 * API 실행 중 오류가 나오면 특정한 처리를 해야하는 code
	 * @param api_result
	 * @param api_result_msg
	 */
	public void apiErrorResult(int api_result, String api_result_msg) {
		
		// Codes -2, -4, -10 and -11 re-run init_game synchronously through reloadInitGameVO, and
		// -6 clears the login. Success (1) and all other codes do nothing. Every action needs
		// appInfoVO and curCtx to be set.
		if (api_result == 1) { //성공
			return;
		} else if (api_result == -2) {
			if (appInfoVO == null || curCtx == null) {
				return;
			}
			reloadInitGameVO();
		} else if (api_result == -6) {
			if (appInfoVO == null || curCtx == null) {
				return;
			}
			clearGameUser();
		} else if (api_result == -10) {
			if (appInfoVO == null || curCtx == null) {
				return;
			}			
			reloadInitGameVO();
		} else if (api_result == -11) {
			if (appInfoVO == null || curCtx == null) {
				return;
			}			
			reloadInitGameVO();
		} else if (api_result == -4) {
			if (appInfoVO == null || curCtx == null) {
				return;
			}			
			reloadInitGameVO();
		} else {
			return;
		}		
	}

	/**
	 * initgame api 호출
	 * @param appInfoVO
	 * @return an int
	 */
	private int executeInitGameApi(AppInfoVO appInfoVO) {

		// Returns the server's api_result. It returns 0 when appInfoVO is null, when the reply is
		// missing or empty, when the wait times out, or when any step throws. Only a result of 1
		// changes initGameVO. An existing initGameVO is updated field by field rather than
		// replaced.
		int ret = 0;

		if (appInfoVO == null) {
			return ret;
		}

		try {
			JSONObject reqJSONObject = new JSONObject();
			reqJSONObject.put("appno", appInfoVO.getAppno());
			reqJSONObject.put("appkey", appInfoVO.getAppkey());
			reqJSONObject.put("android_id", appInfoVO.getAndroid_id());
			reqJSONObject.put("market_type", appInfoVO.getMarket_type());
			reqJSONObject.put("game_ver", appInfoVO.getGame_ver());
			reqJSONObject.put("device_model", appInfoVO.getDevice_model());
			reqJSONObject.put("packagename", appInfoVO.getCurPackageName());
			String req = AppDataUtils.encryptJson(reqJSONObject);
			
			int resApiResult = 0;
			JSONObject resJSONObject = null;
			RootApiAsyncTask rootApiAsyncTask = new RootApiAsyncTask("init_game.jsp", req, null);
			// execute().get blocks the calling thread until the task finishes or connectTimeout
			// passes. A timeout throws and is caught, leaving the result 0.
			String res = rootApiAsyncTask.execute().get(connectTimeout, TimeUnit.MILLISECONDS);
			resJSONObject = apiResponseToJSONObject(res); //JSONObject 변환
			if (resJSONObject == null || resJSONObject.size() <= 0) {
				return ret;
			}
			
			// A non-numeric api_result throws before ret is assigned, so the method returns 0.
			resApiResult = resJSONObject.get("api_result") == null || resJSONObject.get("api_result").toString().isEmpty() ? 0 : Integer.parseInt(resJSONObject.get("api_result").toString());
			ret = resApiResult;
			if (resApiResult == 1) {
				if (initGameVO == null) {
					initGameVO = new InitGameVO();
				}
				// Every field follows one pattern. A missing or empty value becomes "" for text, 0
				// for numbers and null for the maps parsed from embedded JSON text.
				initGameVO.setNetkey(resJSONObject.get("netkey") == null || resJSONObject.get("netkey").toString().isEmpty() ? "" : resJSONObject.get("netkey").toString());
				initGameVO.setGoogleApiMap(resJSONObject.get("google_api_json") == null || resJSONObject.get("google_api_json").toString().isEmpty() ? null : SimpleJSONUtils.parsingJSONTextToDataMap(resJSONObject.get("google_api_json").toString()));
				initGameVO.setNaverApiMap(resJSONObject.get("naver_api_json") == null || resJSONObject.get("naver_api_json").toString().isEmpty() ? null : SimpleJSONUtils.parsingJSONTextToDataMap(resJSONObject.get("naver_api_json").toString()));
				// The Facebook settings are kept only when the manifest declares a Facebook app
				// id. Without one the map is cleared even if the server sent it.
				if (meta_data_facebook_app_id != null && !meta_data_facebook_app_id.isEmpty()) {
					initGameVO.setFacebookApiMap(resJSONObject.get("fb_api_json") == null || resJSONObject.get("fb_api_json").toString().isEmpty() ? null : SimpleJSONUtils.parsingJSONTextToDataMap(resJSONObject.get("fb_api_json").toString()));
				} else {
					initGameVO.setFacebookApiMap(null);
				}
				initGameVO.setKakaoApiMap(resJSONObject.get("kakao_app_json") == null || resJSONObject.get("kakao_app_json").toString().isEmpty() ? null : SimpleJSONUtils.parsingJSONTextToDataMap(resJSONObject.get("kakao_app_json").toString()));
				initGameVO.setCheck_result(resJSONObject.get("check_result") == null || resJSONObject.get("check_result").toString().isEmpty() ? 0 : Integer.parseInt(resJSONObject.get("check_result").toString()));
				initGameVO.setCheck_message(resJSONObject.get("check_message") == null || resJSONObject.get("check_message").toString().isEmpty() ? "" : resJSONObject.get("check_message").toString());
				initGameVO.setCheck_period(resJSONObject.get("check_period") == null || resJSONObject.get("check_period").toString().isEmpty() ? "" : resJSONObject.get("check_period").toString());
				initGameVO.setCafeUrlMap(resJSONObject.get("cafe_url_json") == null || resJSONObject.get("cafe_url_json").toString().isEmpty() ? null : SimpleJSONUtils.parsingJSONTextToDataMap(resJSONObject.get("cafe_url_json").toString()));
				initGameVO.setBlogUrlMap(resJSONObject.get("blog_url_json") == null || resJSONObject.get("blog_url_json").toString().isEmpty() ? null : SimpleJSONUtils.parsingJSONTextToDataMap(resJSONObject.get("blog_url_json").toString()));
				initGameVO.setPrivacy_rule_url(resJSONObject.get("privacy_rule_url") == null || resJSONObject.get("privacy_rule_url").toString().isEmpty() ? "" : resJSONObject.get("privacy_rule_url").toString());
				initGameVO.setTerms_rule_url(resJSONObject.get("terms_rule_url") == null || resJSONObject.get("terms_rule_url").toString().isEmpty() ? "" : resJSONObject.get("terms_rule_url").toString());
				initGameVO.setOperation_rule_url(resJSONObject.get("operation_rule_url") == null || resJSONObject.get("operation_rule_url").toString().isEmpty() ? "" : resJSONObject.get("operation_rule_url").toString());				
				initGameVO.setChange_corp_rule_url(resJSONObject.get("change_corp_rule_url") == null || resJSONObject.get("change_corp_rule_url").toString().isEmpty() ? "" : resJSONObject.get("change_corp_rule_url").toString());
				initGameVO.setPgmp_sdk_type(resJSONObject.get("pgmp_sdk_type") == null || resJSONObject.get("pgmp_sdk_type").toString().isEmpty() ? 0 : Integer.parseInt(resJSONObject.get("pgmp_sdk_type").toString()));
				initGameVO.setGameOptionMap(resJSONObject.get("game_option_json") == null || resJSONObject.get("game_option_json").toString().isEmpty() ? null : SimpleJSONUtils.parsingJSONTextToDataMap(resJSONObject.get("game_option_json").toString()));
				initGameVO.setPgmpOptionMap(resJSONObject.get("pgmp_option_json") == null || resJSONObject.get("pgmp_option_json").toString().isEmpty() ? null : SimpleJSONUtils.parsingJSONTextToDataMap(resJSONObject.get("pgmp_option_json").toString()));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return ret;
	}

	/**
	 * SDK를 초기화합니다.
	 * @param encAppInfo
	 * @param gameVer
	 * @param act
	 * @param event
	 * @param cb
	 * @param isDev
	 * @return an int
	 */
	public int initGame(String encAppInfo, String gameVer, Activity act, Pgmp2EventListener event, Pgmp2NaverCafeSDKCallBackListener cb, boolean isDev) {
		
		// Returns 0 when the app info cannot be decoded or appno/appkey are invalid. It returns 1
		// without a network call when a config is already loaded, and otherwise returns the
		// init_game result. The last part reapplies timeout, colors and logging whenever any
		// config exists.
		try{
			int ret = 0;

			try {
				// The Activity is stored as both activity and context, so it must stay valid for
				// as long as the SDK uses it.
				this.curAct = act;
				this.curCtx = act;
				this.curListener = event;
				this.curNaverCafeSDKCallBackListener = cb;
				this.targetSdkVersion = AppUtils.getTargetSdkVersion(act);
				this.meta_data_google_games_app_id = AppUtils.getAndroidManifestMetaData(curAct, "com.google.android.gms.games.APP_ID");
				this.meta_data_facebook_app_id = AppUtils.getAndroidManifestMetaData(curAct, "com.facebook.sdk.ApplicationId");
				
				// Captured only while still zero, so later initGame calls keep the first size even
				// after a configuration change.
				if (displayWidth == 0) {
					displayWidth = AppUtils.getDisplayWidth(curCtx);
				} 
				if (displayHeight == 0) {
					displayHeight = AppUtils.getDisplayHeight(curCtx);
				}
	
				int appno = 0;
				String appkey = "";
				int market = 0;
				// encAppInfo is Base64 of a JSON object. Its no, key and mk entries become appno,
				// appkey and market type.
				DataMap dataMap = SimpleJSONUtils.parsingJSONTextToDataMap(Base64Utils.decodeText(encAppInfo));
				if (dataMap == null || dataMap.size() <= 0) {
					return ret;
				}
				appno = dataMap.getInt("no");
				appkey = dataMap.getString("key");
				market = dataMap.getInt("mk");
				
				// Set before any network call, so init_game already goes to the dev or real URL
				// list that this flag selects.
				AppConst.setDEV(isDev);
					
				if (AppConst.isDEV()) {
					Toast.makeText(curCtx, "Development Mode(smmp-simpleapi-sdk_v2.9.9.1)", Toast.LENGTH_SHORT).show();
				}
				
				if (appno > 0 && appkey != null && !appkey.isEmpty()) {
					if (appInfoVO == null) {
						appInfoVO = new AppInfoVO();
					}
					appInfoVO.setAppno(appno);
					appInfoVO.setAppkey(appkey);
					appInfoVO.setMarket_type(market);
					appInfoVO.setGame_ver(gameVer);
					appInfoVO.setDevice_model(Build.MODEL);
					appInfoVO.setAndroid_id(Settings.Secure.getString(curAct.getContentResolver(), Settings.Secure.ANDROID_ID));
					appInfoVO.setCurPackageName(curCtx.getPackageName());
					// Loads push settings into appInfoVO here because the login requests later
					// read config_notify and pushid from it.
					setSharedPreferencesPushInfo();
					saveFirstAgree = getSharedPreferencesFirstAgree();

					// A config that is already loaded is reused. Only reloadInitGameVO fetches it
					// again.
					if (initGameVO == null) {
						ret = executeInitGameApi(appInfoVO);
					} else {
						ret = 1;
					}
				}
	
				if (initGameVO != null) {
					resizeDisplay();
					
					if (initGameVO.getGameOptionMap() != null && initGameVO.getGameOptionMap().size() > 0) {
						// Example: connect_timeout 5000 gives a 5-second limit for both HTTP calls
						// and task waits. A value of zero or less gives 30000.
						connectTimeout = initGameVO.getGameOptionMap().getInt("connect_timeout") > 0 ? initGameVO.getGameOptionMap().getInt("connect_timeout") : 30000;
						
						//회사명 및 색상 설정
						if (initGameVO.getPgmp_sdk_type() == 128) {
							// For sdk type 128, each ccorp_ option replaces its default only when
							// it is non-empty. The else branch resets every color to its default
							// so that values from an earlier type-128 config do not carry over.
							if (!initGameVO.getGameOptionMap().getString("ccorp_company_name").isEmpty()) {
								companyName = initGameVO.getGameOptionMap().getString("ccorp_company_name");
							}
							
							if (!initGameVO.getGameOptionMap().getString("ccorp_colorFirstAgreeOutLine").isEmpty()) {
								colorFirstAgreeOutLine = initGameVO.getGameOptionMap().getString("ccorp_colorFirstAgreeOutLine");
							}
							
							if (!initGameVO.getGameOptionMap().getString("ccorp_colorFirstAgreeTitleText").isEmpty()) {
								colorFirstAgreeTitleText = initGameVO.getGameOptionMap().getString("ccorp_colorFirstAgreeTitleText");
							}							
							
							if (!initGameVO.getGameOptionMap().getString("ccorp_colorFirstAgreeTitleBg").isEmpty()) {
								colorFirstAgreeTitleBg = initGameVO.getGameOptionMap().getString("ccorp_colorFirstAgreeTitleBg");
							}
							
							if (!initGameVO.getGameOptionMap().getString("ccorp_colorFirstAgreeCheckBoxText").isEmpty()) {
								colorFirstAgreeCheckBoxText = initGameVO.getGameOptionMap().getString("ccorp_colorFirstAgreeCheckBoxText");
							}
							
							if (!initGameVO.getGameOptionMap().getString("ccorp_colorFirstAgreeCheckBoxBg").isEmpty()) {
								colorFirstAgreeCheckBoxBg = initGameVO.getGameOptionMap().getString("ccorp_colorFirstAgreeCheckBoxBg");
							}
							
							if (!initGameVO.getGameOptionMap().getString("ccorp_colorWebViewBottomBg").isEmpty()) {
								colorWebViewBottomBg = initGameVO.getGameOptionMap().getString("ccorp_colorWebViewBottomBg");
							}
							
							if (!initGameVO.getGameOptionMap().getString("ccorp_colorWebViewTitleText").isEmpty()) {
								colorWebViewTitleText = initGameVO.getGameOptionMap().getString("ccorp_colorWebViewTitleText");
							}
							
							if (!initGameVO.getGameOptionMap().getString("ccorp_colorPopupListBottomBg").isEmpty()) {
								colorPopupListBottomBg = initGameVO.getGameOptionMap().getString("ccorp_colorPopupListBottomBg");
							}
							
							if (!initGameVO.getGameOptionMap().getString("ccorp_colorPopupListTitleText").isEmpty()) {
								colorPopupListTitleText = initGameVO.getGameOptionMap().getString("ccorp_colorPopupListTitleText");
							}
							
							if (!initGameVO.getGameOptionMap().getString("ccorp_colorChoiceLoginAutoTitleText").isEmpty()) {
								colorChoiceLoginAutoTitleText = initGameVO.getGameOptionMap().getString("ccorp_colorChoiceLoginAutoTitleText");
							}
							
							if (!initGameVO.getGameOptionMap().getString("ccorp_colorChoiceLoginAutoMessageText").isEmpty()) {
								colorChoiceLoginAutoMessageText = initGameVO.getGameOptionMap().getString("ccorp_colorChoiceLoginAutoMessageText");
							}
							
							if (!initGameVO.getGameOptionMap().getString("ccorp_colorChoiceLoginOutLine").isEmpty()) {
								colorChoiceLoginOutLine = initGameVO.getGameOptionMap().getString("ccorp_colorChoiceLoginOutLine");
							}
							
							if (!initGameVO.getGameOptionMap().getString("ccorp_colorChoiceLoginTitleBg").isEmpty()) {
								colorChoiceLoginTitleBg = initGameVO.getGameOptionMap().getString("ccorp_colorChoiceLoginTitleBg");
							}							
							
							if (!initGameVO.getGameOptionMap().getString("ccorp_colorChoiceLoginTitleText").isEmpty()) {
								colorChoiceLoginTitleText = initGameVO.getGameOptionMap().getString("ccorp_colorChoiceLoginTitleText");
							}		
							
							if (!initGameVO.getGameOptionMap().getString("ccorp_colorCSCenterOutLine").isEmpty()) {
								colorCSCenterOutLine = initGameVO.getGameOptionMap().getString("ccorp_colorCSCenterOutLine");
							}				
							
							if (!initGameVO.getGameOptionMap().getString("ccorp_colorCSCenterTitleText").isEmpty()) {
								colorCSCenterTitleText = initGameVO.getGameOptionMap().getString("ccorp_colorCSCenterTitleText");
							}	
							
							if (!initGameVO.getGameOptionMap().getString("ccorp_colorCSCenterTitleBg").isEmpty()) {
								colorCSCenterTitleBg = initGameVO.getGameOptionMap().getString("ccorp_colorCSCenterTitleBg");
							}								
							
						} else {
							if (!initGameVO.getGameOptionMap().getString("company_name").isEmpty()) {
								companyName = initGameVO.getGameOptionMap().getString("company_name");
							}
							
							colorFirstAgreeOutLine = "#F0F0F0";
							colorFirstAgreeTitleText = "#FFFFFF";
							colorFirstAgreeTitleBg = "#a04bc4";
							colorFirstAgreeCheckBoxText = "#FFFFFF";
							colorFirstAgreeCheckBoxBg = "#a04bc4";
							
							colorWebViewBottomBg = "#d59ded";
							colorWebViewTitleText = "#0D1F04";
							
							colorPopupListBottomBg = "#d59ded";
							colorPopupListTitleText = "#ffffff";

							colorChoiceLoginAutoTitleText = "#ffffff";
							colorChoiceLoginAutoMessageText = "#000000";
							colorChoiceLoginOutLine = "#F0F0F0";
							colorChoiceLoginTitleBg = "#a04bc4";
							colorChoiceLoginTitleText = "#ffffff";
							
							colorCSCenterOutLine = "#F0F0F0";
							colorCSCenterTitleText = "#ffffff";
							colorCSCenterTitleBg = "#a04bc4";		
						}
					}
	
					if (initGameVO.getGameOptionMap() != null && initGameVO.getGameOptionMap().size() > 0) {
						if (AppConst.isDEV()) {
							Log.i("SMMPSDK", "SMMPSDK, [Dev MODE] PGP\uac8c\uc784\uba85(" + initGameVO.getGameOptionMap().getString("game_name") + "), PGMP2SDK(smmp-simpleapi-sdk_v2.9.9.1), Package(" + appInfoVO.getCurPackageName() + ")), Market(" + appInfoVO.getMarket_type() + ")");
						} else {
							Log.i("SMMPSDK", "SMMPSDK, [Real MODE] PGP\uac8c\uc784\uba85(" + initGameVO.getGameOptionMap().getString("game_name") + "), PGMP2SDK(smmp-simpleapi-sdk_v2.9.9.1), Market(" + appInfoVO.getMarket_type() + ")");
						}
					}
					
					if (AppConst.isDEV()) {
						Log.i("SMMPSDK", "SMMPSDK, connectTimeout: " + connectTimeout);
					}					
	
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
	
			return ret;
		} finally {
		}
	}

	/**
	 * 게임설정 정보 다시 불러오기
	 * @return an int
	 */
	public int reloadInitGameVO() {

		// Needs an earlier initGame so that appInfoVO and curAct exist, and returns 0 otherwise.
		// This refreshes initGameVO only. The timeout and colors are applied again only by
		// initGame.
		int ret = 0;
 	
		try {
			if (appInfoVO != null && curAct != null) {
				ret = executeInitGameApi(this.appInfoVO);
			}
		} finally {
		}

		return ret;
	}
	
	/**
	 * Landscape unless the game_orientation option is exactly 1, so a missing config counts as
	 * landscape.
	 */
	private boolean isGameOrientationLandScape() {
		boolean ret = true;
		if (initGameVO == null || initGameVO.getGameOptionMap() == null || initGameVO.getGameOptionMap().getInt("game_orientation") != 1) {
			ret = true;
		} else {
			ret = false;
		}
		
		return ret;
	}

	/**
	 * 화면 방향 정보 반환
	 * @return an int
	 */
	public int getGameOrientationResId() {

		// Maps the orientation setting to the AppUtils landscape or portrait constant, which a
		// caller can pass as the screen orientation.
		int ret;
		
		if (isGameOrientationLandScape()) {
			ret = AppUtils.getScreenOrientationLandScape();
		} else {
			ret = AppUtils.getScreenOrientationPortrait();
		}

		return ret;
	}
	
	/**
	 * 웹페이지 출력 시 FullScreen 여부
	 * @return an boolean
	 */
	public boolean isWebSiteFullScreen(){
		// Full screen unless android_website_config is exactly 1. A missing config gives full
		// screen.
		boolean ret = true;
		
		if (initGameVO == null || initGameVO.getGameOptionMap() == null || initGameVO.getGameOptionMap().getInt("android_website_config") != 1) {
			ret = true;
		} else {
			ret = false;
		}
		
		return ret;
	}
	
	/**
	 * 로그인 이후 Notice 전달 Activity 출력시 FullScreen 여부
	 * @return an boolean
	 */
	public boolean isLoginAfterNoticeFullScreen(){
		// Same rule as isWebSiteFullScreen, read from android_login_notice_config.
		boolean ret = true;
		
		if (initGameVO == null || initGameVO.getGameOptionMap() == null || initGameVO.getGameOptionMap().getInt("android_login_notice_config") != 1) {
			ret = true;
		} else {
			ret = false;
		}
		
		return ret;
	}
	
	
	/**
	 * PopupList 출력시 FullScreen 여부
	 * @return an boolean
	 */
	public boolean isPopupListFullScreen(){
		// Same rule, read from android_popup_list_config.
		boolean ret = true;
		
		if (initGameVO == null || initGameVO.getGameOptionMap() == null || initGameVO.getGameOptionMap().getInt("android_popup_list_config") != 1) {
			ret = true;
		} else {
			ret = false;
		}
		
		return ret;
	}
	
	/**
	 * 웹뷰 HardWare 가속 사용 여부
	 * @return an boolean
	 */
	public boolean isUseWebViewHardWareAcceleration(){
		// True only when the pgmp option android_use_hardware_acceleration is 1 and the device
		// runs Honeycomb or later.
		boolean ret = false;
		
		if (initGameVO != null && initGameVO.getPgmpOptionMap() != null && initGameVO.getPgmpOptionMap().size() > 0 
				&& Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && initGameVO.getPgmpOptionMap().getInt("android_use_hardware_acceleration") == 1) {
			ret = true;
		}
		
		return ret;
	}
	

	/**
	 * 웹뷰 웹캐시 사용 여부
	 * @return an boolean
	 */
	public boolean isNotUseWebViewCaChe(){
		// The meaning is inverted. True means caching is off. False comes only when
		// android_use_webview_cache is 1.
		boolean ret = true;
		
		if (initGameVO == null || initGameVO.getPgmpOptionMap() == null || initGameVO.getPgmpOptionMap().size() <= 0 || initGameVO.getPgmpOptionMap().getInt("android_use_webview_cache") != 1) {
			ret = true;
		} else {
			ret = false;
		}
		
		return ret;
	}
	
	/**
	 * 로그아웃 처리
	 * @return an int
	 */
	public int logoutListener() {
		// Uses the activity and context stored by initGame.
		return logoutListener(curAct, curCtx);
	}

	/**
	 * 로그아웃 처리
	 * @return an int
	 */
	public int logoutListener(Activity act, Context ctx) {

		// Returns 0 when client calls are not allowed or the reply is empty, -5 when nobody is
		// logged in, and otherwise the server code.
		int ret = 0;

		if (!isClientApiExecute()) {
			return ret;
		}

		try {
			if (loginVO == null) {
				ret = -5;
				return ret;
			}

			try {
				JSONObject reqJSONObject = new JSONObject();
				reqJSONObject.put("appno", appInfoVO.getAppno());
				reqJSONObject.put("appkey", appInfoVO.getAppkey());
				reqJSONObject.put("netkey", initGameVO.getNetkey());
				
				JSONObject reqJSONObjectBody = new JSONObject();
				reqJSONObjectBody.put("guid", loginVO.getGuid());
				reqJSONObjectBody.put("loginkey", loginVO.getLoginkey());
				
				// The header uses the app-level cipher and the body the netkey from the config, so
				// both need a loaded initGameVO.
				String req = AppDataUtils.encryptJson(reqJSONObject);
				String reqBody = NetDataUtils.encryptJson(initGameVO.getNetkey(), reqJSONObjectBody);
				
				int resApiResult = 0;
				JSONObject resJSONObject = null;
				ClientApiAsyncTask clientApiAsyncTask = new ClientApiAsyncTask("logout.jsp", req, reqBody);
				String res = clientApiAsyncTask.execute().get(connectTimeout, TimeUnit.MILLISECONDS);
				
				resJSONObject = apiResponseToJSONObject(res); //JSONObject 변환
				if (resJSONObject == null || resJSONObject.size() <= 0) {
					return ret;
				}
				
				resApiResult = resJSONObject.get("api_result") == null ? 0 : Integer.parseInt(resJSONObject.get("api_result").toString());
				if (resApiResult == 1) { //성공
					// On success the session is cleared, the cafe widget stopped and the listener
					// told "1", in that order.
					clearGameUser();
					
					hideNaverCafePlugWidget(act);
					
					ret = resApiResult;
					
					if (curListener != null) {
						curListener.Pgmp2UnityLogoutListener(String.valueOf(ret));
					}
				} else {
					ret = resApiResult;
					apiErrorResult(resApiResult, resJSONObject.get("api_result_msg") == null ? "" : resJSONObject.get("api_result_msg").toString());
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		} finally {
		}

		return ret;
	}	
	
	/**
	 * 인앱결제 구매처리
	 * @param order_id
	 * @param str_price
	 * @param price
	 * @param purchase_id
	 * @param receipt_json
	 * @return an int
	 */
	public int purchase(String order_id, String str_price, int price, String purchase_id, String receipt_json) {
		// Defaults to an order count of 1 and empty game-server and character names.
		return purchase(order_id, str_price, price, purchase_id, receipt_json, 1);
	}
	
	public int purchase(String order_id, String str_price, int price, String purchase_id, String receipt_json, int order_count) {
		return purchase(order_id, str_price, price, purchase_id, receipt_json, order_count, "", "");
	}
	
	/**
	 * Needs a logged-in user, and returns -5 otherwise. Sends the order, receipt and device data
	 * in the netkey-encrypted body. Returns 1 on success, the server code on failure, and 0 on no
	 * reply. The login state is never changed here.
	 */
	public int purchase(String order_id, String str_price, int price, String purchase_id, String receipt_json, int order_count, String curGameServer, String charName) {
		
		int ret = 0;

		if (!isClientApiExecute()) {
			return ret;
		}

		try {
			if (loginVO == null) {
				ret = -5;
				return ret;
			}

			try {
				JSONObject reqJSONObject = new JSONObject();
				reqJSONObject.put("appno", appInfoVO.getAppno());
				reqJSONObject.put("appkey", appInfoVO.getAppkey());
				reqJSONObject.put("netkey", initGameVO.getNetkey());
				
				JSONObject reqJSONObjectBody = new JSONObject();
				reqJSONObjectBody.put("guid", loginVO.getGuid());
				reqJSONObjectBody.put("loginkey", loginVO.getLoginkey());
				reqJSONObjectBody.put("market_type", appInfoVO.getMarket_type());
				reqJSONObjectBody.put("game_ver", appInfoVO.getGame_ver());
				reqJSONObjectBody.put("device_model", appInfoVO.getDevice_model());
				reqJSONObjectBody.put("orderid", order_id);
				reqJSONObjectBody.put("order_price", str_price);
				reqJSONObjectBody.put("price_unit", price);
				reqJSONObjectBody.put("order_count", order_count);
				reqJSONObjectBody.put("purchase_id", purchase_id);
				reqJSONObjectBody.put("receipt_json", receipt_json);
				reqJSONObjectBody.put("cur_game_server", curGameServer);
				reqJSONObjectBody.put("char_name", charName);
				AppDataUtils.encryptJson(reqJSONObject);
				NetDataUtils.encryptJson(initGameVO.getNetkey(), reqJSONObjectBody);
				String req = AppDataUtils.encryptJson(reqJSONObject);
				String reqBody = NetDataUtils.encryptJson(initGameVO.getNetkey(), reqJSONObjectBody);
				
				int resApiResult = 0;
				JSONObject resJSONObject = null;
				ClientApiAsyncTask clientApiAsyncTask = new ClientApiAsyncTask("purchase.jsp", req, reqBody);
				String res = clientApiAsyncTask.execute().get(connectTimeout, TimeUnit.MILLISECONDS);
				
				resJSONObject = apiResponseToJSONObject(res); //JSONObject 변환
				if (resJSONObject == null || resJSONObject.size() <= 0) {
					return ret;
				}
				
				resApiResult = resJSONObject.get("api_result") == null ? 0 : Integer.parseInt(resJSONObject.get("api_result").toString());
				if (resApiResult == 1) {
					ret = resApiResult;
				} else {
					ret = resApiResult;
					apiErrorResult(resApiResult, resJSONObject.get("api_result_msg") == null ? "" : resJSONObject.get("api_result_msg").toString());
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		} finally {
		}

		return ret;
	}	

	
	/**
	 * 게임서버에서 토큰으로 본 SDK 서버에 토큰 검증
	 * @param type
	 * @param token
	 * @return an int
	 */
	public int testServerCheckToken(int type, String token) {

		// Unlike the other calls, this does not check isClientApiExecute and reads the reply as
		// plain JSON. responseMap is therefore not updated. Type 0 sends the token to
		// check_token.jsp, type 1 hands it to the one-argument task, and any other type returns 0.
		int ret = 0;

		if (loginVO == null || (token == null || token.isEmpty())) {
			return ret;
		}

		try {
			if (type == 0) {
				try {
					int resApiResult = 0;
					JSONObject resJSONObject = null;
					ServerApiAsyncTask serverApiAsyncTask = new ServerApiAsyncTask("check_token.jsp", token);
					String res = serverApiAsyncTask.execute().get(connectTimeout, TimeUnit.MILLISECONDS);					
					
					resJSONObject = SimpleJSONUtils.parsingJSON(res);
					if (resJSONObject == null || resJSONObject.size() <= 0) {
						return ret;
					}
					
					resApiResult = resJSONObject.get("api_result") == null ? 0 : Integer.parseInt(resJSONObject.get("api_result").toString());
					if (resApiResult == 1) {
						ret = resApiResult;
					} else {
						ret = resApiResult;
						apiErrorResult(resApiResult, resJSONObject.get("api_result_msg") == null ? "" : resJSONObject.get("api_result_msg").toString());
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (type == 1) {
				try {
					int resApiResult = 0;
					JSONObject resJSONObject = null;
					ServerApiAsyncTask serverApiAsyncTask = new ServerApiAsyncTask(token);
					String res = serverApiAsyncTask.execute().get(connectTimeout, TimeUnit.MILLISECONDS);

					resJSONObject = SimpleJSONUtils.parsingJSON(res);
					if (resJSONObject == null || resJSONObject.size() <= 0) {
						return ret;
					}
					
					resApiResult = resJSONObject.get("api_result") == null ? 0 : Integer.parseInt(resJSONObject.get("api_result").toString());
					if (resApiResult == 1) {
						ret = resApiResult;
					} else {
						ret = resApiResult;
						apiErrorResult(resApiResult, resJSONObject.get("api_result_msg") == null ? "" : resJSONObject.get("api_result_msg").toString());
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		} finally {
		}

		return ret;
	}
	
	/**
	 * Use Naver Cafe check Method
	 * @return a boolean
	 */
	public boolean isUseNaverCafe() {
		// True when either the cafe web link or the Glink plug-in is enabled.
		boolean ret = false;
		
		if (isUseNaverCafeWebView() || isUseNaverCafePlugSdk()) {
			ret = true;
		}
		
		return ret;
	}
	
	/**
	 * Use Naver Cafe WebView check method
	 * @return a boolean
	 */
	public boolean isUseNaverCafeWebView() {
		
		// Enabled when the cafe URL map has a non-empty naver entry. Returns false if reading it
		// throws.
		try {			
			if (initGameVO == null || initGameVO.getCafeUrlMap() == null || initGameVO.getCafeUrlMap().getString("naver").isEmpty()) {
				return false;
			}
			
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return false;
	}	
	
	/**
	 * Use Naver Cafe only WebView check method
	 * @return a boolean
	 */
	public boolean isUseNaverCafeOnlyWebView() {
		// True when only the web link is available, so callers can open a browser instead of the
		// plug-in.
		if (isUseNaverCafeWebView() && !isUseNaverCafePlugSdk()) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * run Naver Cafe WebView 
	 */
	public void openNaverCafeWebView() {
		// Opens the naver cafe URL with ACTION_VIEW from the stored activity. A failure such as no
		// matching handler is caught.
		try {			
			if (initGameVO == null || initGameVO.getCafeUrlMap() == null || initGameVO.getCafeUrlMap().getString("naver").isEmpty()) {
				return;
			}
			
			Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(initGameVO.getCafeUrlMap().getString("naver")));
			curAct.startActivity(viewIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Use Naver Cafe Plug Sdk check method
	 * @return a boolean
	 */
	public boolean isUseNaverCafePlugSdk() {
		
		// Needs android_use_naver_cafe_sdk equal to 1 and Jelly Bean or later.
		try {
			if (initGameVO == null || initGameVO.getCafeUrlMap() == null) {
				return false;
			}
			
			boolean ret = true;
			
			if (initGameVO.getCafeUrlMap().getInt("android_use_naver_cafe_sdk") != 1 || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
				ret = false;
			}
			
			return ret;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return false;
	}
	
	/**
	 * run Naver Cafe Plug Sdk Widget
	 */
	public void showNaverCafePlugWidget() {
		// Uses the activity and context stored by initGame.
		showNaverCafePlugWidget(curAct, curCtx);
	}
	public void showNaverCafePlugWidget(Activity act, Context ctx) {
		// Same setup as openNaverCafeApp, but shows the floating widget instead of the home
		// screen.
		executeOpenNaverCafeApp(act, ctx, true);
	}
	
	/**
	 * hide Naver Cafe Plug Sdk Widget
	 */
	public void hideNaverCafePlugWidget(Activity act) {
		// A null activity only skips the stop call. The dev log still runs.
		if (act != null) {
			Glink.stopWidget(act);
		}
		if (AppConst.isDEV()) {
			Log.i("SMMPSDK", "SMMPSDK, Call hideNaverCafePlugWidget");
		}		
	}
	
	/**
	 * run Naver Cafe Plug Sdk App
	 */
	public void openNaverCafeApp() {
		openNaverCafeApp(curAct, curCtx);
	}
	public void openNaverCafeApp(Activity act, Context ctx) {
		executeOpenNaverCafeApp(act, ctx, false);
	}
	/**
	 * Returns without effect when the activity, context, cafe map, cafe id, client id or secret is
	 * missing. Otherwise it initializes Glink if needed, syncs the user id, starts the widget or
	 * home screen, and registers all the event listeners again on each call.
	 */
	private void executeOpenNaverCafeApp(final Activity act, Context ctx, boolean isWidget) {
		
		if (act == null || ctx == null) {
			return;
		}
		
		try {			
			if (initGameVO == null || initGameVO.getCafeUrlMap() == null || initGameVO.getCafeUrlMap().size() <= 0) {
				return;
			}
			
			int cafeId = 0;
			String clientId = "";
			String clientSecret = "";
			
			cafeId = initGameVO.getCafeUrlMap().getInt("android_naver_cafe_id");
			clientId = initGameVO.getCafeUrlMap().getString("android_naver_client_id");
			clientSecret = initGameVO.getCafeUrlMap().getString("android_naver_client_secret");
			
			if (cafeId <= 0 || clientId == null || clientId.isEmpty() || clientSecret == null || clientSecret.isEmpty()) {
				return;
			}
			
			//Glink가 표시되지 않은 경우 초기화
			boolean isShowGlink = Glink.isShowGlink(act);
			// Init and its settings run only when Glink is not already showing.
			if (!isShowGlink) {
				Glink.init(act, clientId, clientSecret, cafeId);
				Glink.setUseVideoRecord(act, true);					
				Glink.showWidgetWhenUnloadSdk(act, true);
			}
						
			long guid = 0L;
			if (loginVO != null && loginVO.getGuid() > 0) {
				guid = loginVO.getGuid();
			}
			
			if (guid > 0L) {
				// Syncs only positive guids, so a guest-free session or logged-out state leaves
				// the Glink user unset.
				Glink.syncGameUserId(act, String.valueOf(guid));			
			}
			
			//glink start widget
			if (isWidget) {
				Glink.startWidget(act);				
			} else {
				// Glink Start home
				Glink.startHome(act);								
			}
			
			// sdk start 리스너 등록함
			Glink.setOnSdkStartedListener(new Glink.OnSdkStartedListener() {
				@Override
				public void onSdkStarted() {
					if (AppConst.isDEV()) {
						Log.d("SMMPSDK", "SMMPSDK,NaverCafe SDK 시작 Listener Callback --- ");
					}
				}
			});

			// sdk stop 리스너 등록함
			Glink.setOnSdkStoppedListener(new Glink.OnSdkStoppedListener() {
				@Override
				public void onSdkStopped() {
					if (AppConst.isDEV()) {
						Log.d("SMMPSDK", "SMMPSDK,NaverCafe SDK 종료 Listener Callback --- ");
					}					
					
				}
			});

			// glink app scheme banner 터치 리스너 등록함
			Glink.setOnClickAppSchemeBannerListener(new Glink.OnClickAppSchemeBannerListener() {
				@Override
				public void onClickAppSchemeBanner(String appScheme) {
					if (AppConst.isDEV()) {
						Log.d("SMMPSDK", "SMMPSDK,NaverCafe 앱스킴 터치 Listener Callback ---, " + "appScheme : " + appScheme);
					}
				}
			});

			// 카페 가입 리스너 등록함
			Glink.setOnJoinedListener(new Glink.OnJoinedListener() {
				@Override
				public void onJoined() {
					
					if (AppConst.isDEV()) {
						Log.d("SMMPSDK", "SMMPSDK,NaverCafe 가입 Listener Callback ---- " + "카페에 가입하였습니다. (from listener)");
					}					
					
					// The user fields are read from loginVO when the event fires, not when it is
					// registered. A logout in between therefore sends "0", "0", "0" and "".
					String idsortText = "0"; 
					String isGuestText = "0";  
					String emailText = ""; 					
					String guidText = "0";
					
					if (loginVO != null && loginVO.getGuid() > 0) {
						guidText = Utils.isNull(loginVO.getGuid(), "0");
						idsortText = Utils.isNull(loginVO.getIdsort(), "0");
						isGuestText = Utils.isNull(loginVO.getIs_guest(), "0");
						emailText = Utils.isNull(loginVO.getEmail(), "");
					}					
					
					if (curNaverCafeSDKCallBackListener != null) {
						curNaverCafeSDKCallBackListener.OnJoinedListener(guidText, idsortText, isGuestText, emailText);
					}					
				}
			});

			// 게시글 등록 리스너 등록함
			Glink.setOnPostedArticleListener(new Glink.OnPostedArticleListener() {
				@Override
				public void onPostedArticle(int menuId, int articleId, int parentId) {
					// The formatted message is only used for the dev log.
					String message = String.format("게시글이 작성되었습니다. (from listener, 메뉴: %d)", menuId);
					if (AppConst.isDEV()) {
						Log.d("SMMPSDK", "SMMPSDK,NaverCafe 게시글 등록 Listener Callback ----, " + message);
					}					
					
					String idsortText = "0"; 
					String isGuestText = "0";  
					String emailText = ""; 					
					String guidText = "0";
					
					if (loginVO != null && loginVO.getGuid() > 0) {
						guidText = Utils.isNull(loginVO.getGuid(), "0");
						idsortText = Utils.isNull(loginVO.getIdsort(), "0");
						isGuestText = Utils.isNull(loginVO.getIs_guest(), "0");
						emailText = Utils.isNull(loginVO.getEmail(), "");
					}					
					
					// The same user-field defaults as in the join event apply, plus the menu,
					// article and parent ids passed through from Glink.
					if (curNaverCafeSDKCallBackListener != null) {
						curNaverCafeSDKCallBackListener.OnPostedArticleListener(guidText, idsortText, isGuestText, emailText, menuId, articleId, parentId);
					}	
					
				}
			});

			// 댓글 등록 리스너 등록함
			Glink.setOnPostedCommentListener(new Glink.OnPostedCommentListener() {
				@Override
				public void onPostedComment(int articleId) {
					String message = String.format("댓글이 작성되었습니다. (from listener, 게시글: %d)", articleId);
					if (AppConst.isDEV()) {
						Log.d("SMMPSDK", "SMMPSDK,NaverCafe 댓글 등록 Listener Callback ----, articleId : " + articleId + ", message : " + message);
					}
					String idsortText = "0"; 
					String isGuestText = "0";  
					String emailText = ""; 					
					String guidText = "0";
					
					if (loginVO != null && loginVO.getGuid() > 0) {
						guidText = Utils.isNull(loginVO.getGuid(), "0");
						idsortText = Utils.isNull(loginVO.getIdsort(), "0");
						isGuestText = Utils.isNull(loginVO.getIs_guest(), "0");
						emailText = Utils.isNull(loginVO.getEmail(), "");
					}					
					
					if (curNaverCafeSDKCallBackListener != null) {
						// Passes the user fields and the article id.
						curNaverCafeSDKCallBackListener.OnPostedCommentListener(guidText, idsortText, isGuestText, emailText, articleId);
					}						
				}

			});

			// 게시글 투표 리스너 등록함
			Glink.setOnVotedListener(new Glink.OnVotedListener() {
				@Override
				public void onVoted(int articleId) {
					String message = String.format("투표가 완료 되었습니다. (from listener, 게시글: %d)", articleId);
					if (AppConst.isDEV()) {
						Log.d("SMMPSDK", "SMMPSDK,NaverCafe 투표 완료 Listener Callback ----, articleId : " + articleId + ", message : " + message);
					}					
					String idsortText = "0"; 
					String isGuestText = "0";  
					String emailText = ""; 					
					String guidText = "0";
					
					if (loginVO != null && loginVO.getGuid() > 0) {
						guidText = Utils.isNull(loginVO.getGuid(), "0");
						idsortText = Utils.isNull(loginVO.getIdsort(), "0");
						isGuestText = Utils.isNull(loginVO.getIs_guest(), "0");
						emailText = Utils.isNull(loginVO.getEmail(), "");
					}					
					
					if (curNaverCafeSDKCallBackListener != null) {
						// Passes the user fields and the article id.
						curNaverCafeSDKCallBackListener.OnVotedListener(guidText, idsortText, isGuestText, emailText, articleId);
					}						
				}
			});

			// 위젯 스크린샷 버튼 클릭 리스너 등록함
			Glink.setOnWidgetScreenshotClickListener(new Glink.OnWidgetScreenshotClickListener() {
				@Override
				public void onScreenshotClick() {
					String path = null;
					String filename = null;
					
					// Captures from the stored curAct, not the activity given to this method. If
					// the capture fails, path stays null and is passed on anyway.
					DataMap screenshotMap = screenshot(curAct);
					if (screenshotMap != null && screenshotMap.size() > 0) {
						filename = screenshotMap.getString("filename");
						path = screenshotMap.getString("path");
					}
					Glink.startImageWrite(act, -1, "screen shot 제목", "내용", path);
					if (AppConst.isDEV()) {
						Log.d("SMMPSDK", "SMMPSDK,NaverCafe 위젯 스크린샷 버튼 클릭 Listener Callback ---, " + "filename : " + filename + ", path : " + path);
					}					
				}
			});			

			// on RecordFinish Listener 등록함
			Glink.setOnRecordFinishListener(new Glink.OnRecordFinishListener() {
				@Override
				public void onRecordFinished(String uri) {
					// Passes the recorded video URI straight to the Glink video composer with
					// fixed title and body text.
					Glink.startVideoWrite(act, -1, "동영상 녹화", "녹화", uri);
					if (AppConst.isDEV()) {
						Log.d("SMMPSDK", "SMMPSDK,NaverCafe 동영상 녹화 완료 클릭 Listener Callback ---, " + "uri : " + uri);
					}					
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}	
	
	/**
	 * Renders the root view's drawing cache into a PNG named screenshot plus the current millis in
	 * the app files directory. Returns a map with filename and a file: URI string as path. Returns
	 * null when the view cannot be found or any step throws.
	 */
	private DataMap screenshot(Activity act) {
		DataMap resMap = null;
		try {	
			
			View view = act.getWindow().getDecorView().findViewById(android.R.id.content).getRootView();
			
			if (view == null) {
				return resMap;
			}
			
			resMap = new DataMap();
			
			// The drawing cache is enabled before building so that getDrawingCache returns a
			// bitmap, and it is disabled again after the write.
			view.setDrawingCacheEnabled(true);  
			view.buildDrawingCache(true);  
			Bitmap bitmap = view.getDrawingCache(true);
			
			String filename = "screenshot" + System.currentTimeMillis() + ".png";
			String path = null;
			try {
				File file = new File (act.getFilesDir(), filename);
				file.createNewFile();
				// path is set as soon as the file exists, before the bitmap is written, so it can
				// be non-null even if the write later fails.
				path = file.toURI().toString();
				
				OutputStream fOutputStream = new FileOutputStream(file);
				try {
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOutputStream);
				} finally {
					fOutputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			view.setDrawingCacheEnabled(false);
			
			resMap.put("filename", filename);
			resMap.put("path", path);
		} catch (Exception e) {
			e.printStackTrace();
		}		
		return resMap;	
	}
	
	/**
	 * WebSiteActivity 실행
	 * @param tp
	 * @param path
	 * @param appData
	 * @param netData
	 * @param screenOrientationLandScape
	 * @param useCloseBtn
	 * @param isBottomWrap 
	 */
	private void openWebSiteActivity(int tp, String path, String appData, String netData, boolean screenOrientationLandScape, int useCloseBtn, boolean isBottomWrap) {

		// Does nothing before initGame. The request code 501 routes the result to the game
		// activity's onActivityResult. SINGLE_TOP with CLEAR_TOP reuses an open WebSiteActivity
		// rather than stacking another.
		if (curAct == null) {
			return;
		}

		Intent intent = new Intent(curCtx, WebSiteActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

		intent.putExtra("tp", tp);
		intent.putExtra("path", path);
		intent.putExtra("appdata", appData);
		intent.putExtra("netdata", netData);
		intent.putExtra("isLandScape", screenOrientationLandScape);
		intent.putExtra("useCloseBtn", useCloseBtn);
		intent.putExtra("isBottomWrap", isBottomWrap);
		

		curAct.startActivityForResult(intent, 501);

	}

	/**
	 * 구글로그인 등록처리
	 * @param id
	 * @param displayName
	 * @param email
	 * @return an int
	 */
	public int googleLogin(String id, String displayName, String email) {
		
		// Only non-empty values are added. If both are empty, the JSON is empty and the inner call
		// returns 0. Any exception is swallowed, and 0 is returned.
		int ret = 0;

		try {
			try {
				JSONObject resJSONObject = new JSONObject();
				if (id != null && !id.isEmpty()) {
					resJSONObject.put("id", id);
				}
				if (displayName != null && !displayName.isEmpty()) {
					resJSONObject.put("displayName", displayName);
				}
				ret = googleLogin(resJSONObject, email);
				
			} catch (Exception e) {
			}
		} finally {
		}

		return ret;
	}
	
	/**
	 * 구글로그인 등록처리
	 * @param resJSONObject
	 * @param email
	 * @return an int
	 */
	public int googleLogin(JSONObject resJSONObject, String email) {

		// Runs only while logged out. On 1, setLoginComplete fills loginVO. On failure, loginVO is
		// cleared before apiErrorResult runs. Returns 0 on a blocked call, an existing login or an
		// empty reply.
		int ret = 0;

		if (!isClientApiExecute()) {
			return ret;
		}

		if (loginVO != null || resJSONObject == null || resJSONObject.size() <= 0) { //이미 로그인 상태이면
			return ret;
		}

		try {
			try {
				JSONObject reqJSONObject = new JSONObject();
				reqJSONObject.put("appno", appInfoVO.getAppno());
				reqJSONObject.put("appkey", appInfoVO.getAppkey());
				reqJSONObject.put("netkey", initGameVO.getNetkey());
				
				JSONObject reqJSONObjectBody = new JSONObject();
				reqJSONObjectBody.put("data_json", resJSONObject);
				reqJSONObjectBody.put("google_email", email);
				reqJSONObjectBody.put("android_id", appInfoVO.getAndroid_id());
				reqJSONObjectBody.put("config_notify", appInfoVO.getConfig_notify());
				reqJSONObjectBody.put("pushid", appInfoVO.getPushid());
				reqJSONObjectBody.put("market_type", appInfoVO.getMarket_type());
				reqJSONObjectBody.put("game_ver", appInfoVO.getGame_ver());
				reqJSONObjectBody.put("device_model", appInfoVO.getDevice_model());
				
				// The header here uses encrypt rather than encryptJson, so the server side has to
				// accept this form for the login endpoints.
				String req = AppDataUtils.encrypt(reqJSONObject);
				String reqBody = NetDataUtils.encryptJson(initGameVO.getNetkey(), reqJSONObjectBody);
				int resApiResult = 0;
				JSONObject resJSONObjectData = null;
				ClientApiAsyncTask clientApiAsyncTask = new ClientApiAsyncTask("google_login.jsp", req, reqBody);
				String res = clientApiAsyncTask.execute().get(getConnectTimeout(), TimeUnit.MILLISECONDS);			
				
				resJSONObjectData = apiResponseToJSONObject(res); //JSONObject 변환
				if (resJSONObjectData == null || resJSONObjectData.size() <= 0) {
					return ret;
				}
				
				resApiResult = resJSONObjectData.get("api_result") == null || resJSONObjectData.get("api_result").toString().isEmpty() ? 0 : Integer.parseInt(resJSONObjectData.get("api_result").toString());
				if (resApiResult == 1) {
					ret = resApiResult;
					setLoginComplete(resJSONObjectData);
				} else {
					deleteLoginVO();
					ret = resApiResult;
					apiErrorResult(resApiResult, resJSONObjectData.get("api_result_msg") == null ? "" : resJSONObjectData.get("api_result_msg").toString());
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		} finally {
		}

		return ret;
	}	
	
	/**
	 * 구글로 계정정보 변경
	 * @param resJSONObject
	 * @param email
	 * @return an int
	 */
	public int upgradeGuestToGoogle(JSONObject resJSONObject, String email) {

		// Needs an existing login, whose guid and loginkey identify the account that gets the new
		// sign-in. A success does not change loginVO here.
		int ret = 0;

		if (!isClientApiExecute()) {
			return ret;
		}
		
		if (loginVO == null || resJSONObject == null || resJSONObject.size() <= 0) {
			return ret;
		}

		try {
			try {
				JSONObject reqJSONObject = new JSONObject();
				reqJSONObject.put("appno", appInfoVO.getAppno());
				reqJSONObject.put("appkey", appInfoVO.getAppkey());
				reqJSONObject.put("netkey", initGameVO.getNetkey());
				
				JSONObject reqJSONObjectBody = new JSONObject();
				reqJSONObjectBody.put("guid", loginVO.getGuid());
				reqJSONObjectBody.put("loginkey", loginVO.getLoginkey());
				reqJSONObjectBody.put("android_id", appInfoVO.getAndroid_id());
				reqJSONObjectBody.put("market_type", appInfoVO.getMarket_type());
				reqJSONObjectBody.put("game_ver", appInfoVO.getGame_ver());
				reqJSONObjectBody.put("device_model", appInfoVO.getDevice_model());
				reqJSONObjectBody.put("upgrade_data_json", resJSONObject);
				reqJSONObjectBody.put("google_email", email);
				AppDataUtils.encryptJson(reqJSONObject);
				NetDataUtils.encryptJson(initGameVO.getNetkey(), reqJSONObjectBody);
				String req = AppDataUtils.encryptJson(reqJSONObject);
				String reqBody = NetDataUtils.encryptJson(initGameVO.getNetkey(), reqJSONObjectBody);
				
				int resApiResult = 0;
				JSONObject resJSONObjectData = null;
				ClientApiAsyncTask clientApiAsyncTask = new ClientApiAsyncTask("upgrade_guest_to_google.jsp", req, reqBody);
				String res = clientApiAsyncTask.execute().get(connectTimeout, TimeUnit.MILLISECONDS);
				
				resJSONObjectData = apiResponseToJSONObject(res); //JSONObject 변환
				if (resJSONObjectData == null || resJSONObjectData.size() <= 0) {
					return ret;
				}
				
				resApiResult = resJSONObjectData.get("api_result") == null ? 0 : Integer.parseInt(resJSONObjectData.get("api_result").toString());
				if (resApiResult == 1) {
					ret = resApiResult;
				} else {
					ret = resApiResult;
					apiErrorResult(resApiResult, resJSONObjectData.get("api_result_msg") == null ? "" : resJSONObjectData.get("api_result_msg").toString());
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		} finally {
		}

		return ret;
	}		
	

	/**
	 * 네이버 로그인 등록처리
	 * @param resJSONObject
	 * @return an int
	 */
	public int naverLogin(JSONObject resJSONObject) {

		// Same flow as the JSON googleLogin, without the separate email field.
		int ret = 0;

		if (!isClientApiExecute()) {
			return ret;
		}		
	
		if (loginVO != null || resJSONObject == null || resJSONObject.size() <= 0) { //이미 로그인 상태면
			return ret;
		}

		try {
			try {
				JSONObject reqJSONObject = new JSONObject();
				reqJSONObject.put("appno", appInfoVO.getAppno());
				reqJSONObject.put("appkey", appInfoVO.getAppkey());
				reqJSONObject.put("netkey", initGameVO.getNetkey());
				
				JSONObject reqJSONObjectBody = new JSONObject();
				reqJSONObjectBody.put("data_json", resJSONObject);
				reqJSONObjectBody.put("android_id", appInfoVO.getAndroid_id());
				reqJSONObjectBody.put("config_notify", appInfoVO.getConfig_notify());
				reqJSONObjectBody.put("pushid", appInfoVO.getPushid());
				reqJSONObjectBody.put("market_type", appInfoVO.getMarket_type());
				reqJSONObjectBody.put("game_ver", appInfoVO.getGame_ver());
				reqJSONObjectBody.put("device_model", appInfoVO.getDevice_model());
				
				String req = AppDataUtils.encrypt(reqJSONObject);
				String reqBody = NetDataUtils.encryptJson(initGameVO.getNetkey(), reqJSONObjectBody);

				int resApiResult = 0;
				JSONObject resJSONObjectData = null;
				ClientApiAsyncTask clientApiAsyncTask = new ClientApiAsyncTask("naver_login.jsp", req, reqBody);
				String res = clientApiAsyncTask.execute().get(getConnectTimeout(), TimeUnit.MILLISECONDS);
				
				resJSONObjectData = apiResponseToJSONObject(res); //JSONObject 변환
				if (resJSONObjectData == null || resJSONObjectData.size() <= 0) {
					return ret;
				}
				
				resApiResult = resJSONObjectData.get("api_result") == null || resJSONObjectData.get("api_result").toString().isEmpty() ? 0 : Integer.parseInt(resJSONObjectData.get("api_result").toString());
				if (resApiResult == 1) {
					ret = resApiResult;
					setLoginComplete(resJSONObjectData);
				} else {
					deleteLoginVO();
					ret = resApiResult;
					apiErrorResult(resApiResult, resJSONObjectData.get("api_result_msg") == null ? "" : resJSONObjectData.get("api_result_msg").toString());
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		} finally {
		}

		return ret;
	}

	/**
	 * 네이버로 계정정보 변경
	 * @param resJSONObject
	 * @return an int
	 */
	public int upgradeGuestToNaver(JSONObject resJSONObject) {

		// Same flow as upgradeGuestToGoogle, with no email field.
		int ret = 0;

		if (!isClientApiExecute()) {
			return ret;
		}
		
		if (loginVO == null || resJSONObject == null || resJSONObject.size() <= 0) {
			return ret;
		}


		try {
			try {
				JSONObject reqJSONObject = new JSONObject();
				reqJSONObject.put("appno", appInfoVO.getAppno());
				reqJSONObject.put("appkey", appInfoVO.getAppkey());
				reqJSONObject.put("netkey", initGameVO.getNetkey());
				
				JSONObject reqJSONObjectBody = new JSONObject();
				reqJSONObjectBody.put("guid", loginVO.getGuid());
				reqJSONObjectBody.put("loginkey", loginVO.getLoginkey());
				reqJSONObjectBody.put("android_id", appInfoVO.getAndroid_id());
				reqJSONObjectBody.put("market_type", appInfoVO.getMarket_type());
				reqJSONObjectBody.put("game_ver", appInfoVO.getGame_ver());
				reqJSONObjectBody.put("device_model", appInfoVO.getDevice_model());
				reqJSONObjectBody.put("upgrade_data_json", resJSONObject);
				String req = AppDataUtils.encryptJson(reqJSONObject);
				String reqBody = NetDataUtils.encryptJson(initGameVO.getNetkey(), reqJSONObjectBody);					
				
				int resApiResult = 0;
				JSONObject resJSONObjectData = null;
				ClientApiAsyncTask clientApiAsyncTask = new ClientApiAsyncTask("upgrade_guest_to_naver.jsp", req, reqBody);
				String res = clientApiAsyncTask.execute().get(connectTimeout, TimeUnit.MILLISECONDS);
				
				resJSONObjectData = apiResponseToJSONObject(res); //JSONObject 변환
				if (resJSONObjectData == null || resJSONObjectData.size() <= 0) {
					return ret;
				}
				
				resApiResult = resJSONObjectData.get("api_result") == null ? 0 : Integer.parseInt(resJSONObjectData.get("api_result").toString());
				if (resApiResult == 1) {
					ret = resApiResult;
				} else {
					ret = resApiResult;
					apiErrorResult(resApiResult, resJSONObjectData.get("api_result_msg") == null ? "" : resJSONObjectData.get("api_result_msg").toString());
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		} finally {
		}

		return ret;
	}		
	
	/**
	 * 페이스북 로그인 등록처리
	 * @param id
	 * @param name
	 * @param email
	 * @return an int
	 */
	public int facebookLogin(String id, String name, String email) {
		// Unlike the string googleLogin, the email goes inside the JSON here.
		int ret = 0;
		
		try {
			JSONObject resJSONObject = new JSONObject();
			if (id != null && !id.isEmpty()) {
				resJSONObject.put("id", id);
			}
			if (name != null && !name.isEmpty()) {
				resJSONObject.put("name", name);
			}
			if (email != null && !email.isEmpty()) {
				resJSONObject.put("email", email);
			}
			ret = facebookLogin(resJSONObject);
		} catch (Exception e) {
		} finally {
		}
		
		return ret;
	}

	/**
	 * 페이스북 로그인 등록처리
	 * @param resJSONObject
	 * @return an int
	 */
	public int facebookLogin(JSONObject resJSONObject) {
		
		// Same flow as naverLogin, against the Facebook endpoint.
		int ret = 0;

		if (!isClientApiExecute()) {
			return ret;
		}

		if (loginVO != null || resJSONObject == null || resJSONObject.size() <= 0) { //이미 로그인 상태면
			return ret;
		}

		try {
			try {
				JSONObject reqJSONObject = new JSONObject();
				reqJSONObject.put("appno", appInfoVO.getAppno());
				reqJSONObject.put("appkey", appInfoVO.getAppkey());
				reqJSONObject.put("netkey", initGameVO.getNetkey());
			
				JSONObject reqJSONObjectBody = new JSONObject();
				reqJSONObjectBody.put("data_json", resJSONObject);
				reqJSONObjectBody.put("android_id", appInfoVO.getAndroid_id());
				reqJSONObjectBody.put("config_notify", appInfoVO.getConfig_notify());
				reqJSONObjectBody.put("pushid", appInfoVO.getPushid());
				reqJSONObjectBody.put("market_type", appInfoVO.getMarket_type());
				reqJSONObjectBody.put("game_ver", appInfoVO.getGame_ver());
				reqJSONObjectBody.put("device_model", appInfoVO.getDevice_model());
				
				String req = AppDataUtils.encrypt(reqJSONObject);
				String reqBody = NetDataUtils.encryptJson(initGameVO.getNetkey(), reqJSONObjectBody);

				int resApiResult = 0;
				JSONObject resJSONObjectData = null;
				ClientApiAsyncTask clientApiAsyncTask = new ClientApiAsyncTask("facebook_login.jsp", req, reqBody);
				String res = clientApiAsyncTask.execute().get(connectTimeout, TimeUnit.MILLISECONDS);
				
				resJSONObjectData = apiResponseToJSONObject(res); //JSONObject 변환
				if (resJSONObjectData == null || resJSONObjectData.size() <= 0) {
					return ret;
				}
				
				resApiResult = resJSONObjectData.get("api_result") == null || resJSONObjectData.get("api_result").toString().isEmpty() ? 0 : Integer.parseInt(resJSONObjectData.get("api_result").toString());
				if (resApiResult == 1) {
					ret = resApiResult;
					setLoginComplete(resJSONObjectData);
				} else {
					deleteLoginVO();
					ret = resApiResult;
					apiErrorResult(resApiResult, resJSONObjectData.get("api_result_msg") == null ? "" : resJSONObjectData.get("api_result_msg").toString());
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		} finally {
		}

		return ret;
	}	
	
	/**
	 * 페이스북으로 계정정보 변경
	 * @param resJSONObject
	 * @return an int
	 */
	public int upgradeGuestToFaceBook(JSONObject resJSONObject) {

		// Same flow as upgradeGuestToNaver, against the Facebook endpoint.
		int ret = 0;

		if (!isClientApiExecute()) {
			return ret;
		}
		
		if (loginVO == null || resJSONObject == null || resJSONObject.size() <= 0) {
			return ret;
		}


		try {
			try {
				JSONObject reqJSONObject = new JSONObject();
				reqJSONObject.put("appno", appInfoVO.getAppno());
				reqJSONObject.put("appkey", appInfoVO.getAppkey());
				reqJSONObject.put("netkey", initGameVO.getNetkey());
				
				JSONObject reqJSONObjectBody = new JSONObject();
				reqJSONObjectBody.put("guid", loginVO.getGuid());
				reqJSONObjectBody.put("loginkey", loginVO.getLoginkey());
				reqJSONObjectBody.put("android_id", appInfoVO.getAndroid_id());
				reqJSONObjectBody.put("market_type", appInfoVO.getMarket_type());
				reqJSONObjectBody.put("game_ver", appInfoVO.getGame_ver());
				reqJSONObjectBody.put("device_model", appInfoVO.getDevice_model());
				reqJSONObjectBody.put("upgrade_data_json", resJSONObject);
				String req = AppDataUtils.encryptJson(reqJSONObject);
				String reqBody = NetDataUtils.encryptJson(initGameVO.getNetkey(), reqJSONObjectBody);				
				
				int resApiResult = 0;
				JSONObject resJSONObjectData = null;
				ClientApiAsyncTask clientApiAsyncTask =new ClientApiAsyncTask("upgrade_guest_to_facebook.jsp", req, reqBody);
				String res = clientApiAsyncTask.execute().get(connectTimeout, TimeUnit.MILLISECONDS);
				
				resJSONObjectData = apiResponseToJSONObject(res); //JSONObject 변환
				if (resJSONObjectData == null || resJSONObjectData.size() <= 0) {
					return ret;
				}
				
				resApiResult = resJSONObjectData.get("api_result") == null ? 0 : Integer.parseInt(resJSONObjectData.get("api_result").toString());
				if (resApiResult == 1) {
					ret = resApiResult;
				} else {
					ret = resApiResult;
					apiErrorResult(resApiResult, resJSONObjectData.get("api_result_msg") == null ? "" : resJSONObjectData.get("api_result_msg").toString());
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		} finally {
		}

		return ret;
	}		
	
	
	/**
	 * 카카오 로그인 등록처리
	 * @param kakao_id
	 * @param kakao_nickname
	 * @param kakao_account_email
	 * @return an int
	 */
	public int kakaoLogin(String kakao_id, String kakao_nickname, String kakao_account_email) {

		// Needs a non-empty kakao_id while logged out. The nickname fills both nickname and name,
		// and the verification and image fields are sent empty. Errors are written to the log
		// instead of printed as a stack trace.
		int ret = 0;
		
		if (!isClientApiExecute()) {
			return ret;
		}	

		if (loginVO != null || kakao_id == null || kakao_id.isEmpty()) {  //이미 로그인 상태면
			return ret;
		}

		try {
			try {
				
				JSONObject reqJSONObjectTmp = new JSONObject();
				reqJSONObjectTmp.put("id", kakao_id);
				reqJSONObjectTmp.put("nickname", kakao_nickname == null || kakao_nickname.isEmpty() ? "" : kakao_nickname);
				reqJSONObjectTmp.put("name", kakao_nickname == null || kakao_nickname.isEmpty() ? "" : kakao_nickname);
				reqJSONObjectTmp.put("email", kakao_account_email == null || kakao_account_email.isEmpty() ? "" : kakao_account_email);
				reqJSONObjectTmp.put("kaccount_email_verified", "");
				reqJSONObjectTmp.put("profile_image", "");
				reqJSONObjectTmp.put("thumbnail_image", "");
				
				JSONObject reqJSONObject = new JSONObject();
				reqJSONObject.put("appno", appInfoVO.getAppno());
				reqJSONObject.put("appkey", appInfoVO.getAppkey());
				reqJSONObject.put("netkey", initGameVO.getNetkey());

				JSONObject reqJSONObjectBody = new JSONObject();	
				reqJSONObjectBody.put("data_json", reqJSONObjectTmp);
				reqJSONObjectBody.put("android_id", appInfoVO.getAndroid_id());
				reqJSONObjectBody.put("config_notify", appInfoVO.getConfig_notify());
				reqJSONObjectBody.put("pushid", appInfoVO.getPushid());
				reqJSONObjectBody.put("market_type", appInfoVO.getMarket_type());
				reqJSONObjectBody.put("game_ver", appInfoVO.getGame_ver());
				reqJSONObjectBody.put("device_model", appInfoVO.getDevice_model());
				
				String req = AppDataUtils.encryptJson(reqJSONObject);
				String reqBody = NetDataUtils.encryptJson(initGameVO.getNetkey(), reqJSONObjectBody);
				
				int resApiResult = 0;
				JSONObject resJSONObjectData = null;
				ClientApiAsyncTask clientApiAsyncTask = new ClientApiAsyncTask("kakao_login.jsp", req, reqBody);
				String res = clientApiAsyncTask.execute().get(connectTimeout, TimeUnit.MILLISECONDS);			
				
				resJSONObjectData = apiResponseToJSONObject(res); //JSONObject 변환
				
				if (resJSONObjectData == null || resJSONObjectData.size() <= 0) {
					return ret;
				}
				
				resApiResult = resJSONObjectData.get("api_result") == null ? 0 : Integer.parseInt(resJSONObjectData.get("api_result").toString());
				if (resApiResult == 1) {
					ret = resApiResult;
					setLoginComplete(resJSONObjectData);
				} else {
					deleteLoginVO();
					ret = resApiResult;
					apiErrorResult(resApiResult, resJSONObjectData.get("api_result_msg") != null  ? resJSONObjectData.get("api_result_msg").toString() : "");
				}
			} catch (Exception e) {
				Log.d("SMMPSDK", Utils.printStackTraceToString(e));
			}
		} finally {
		}

		return ret;
	}
	
	/**
	 * 카카오톡으로 계정정보 변경
	 * @param resJSONObject
	 * @return an int
	 */
	public int upgradeGuestToKakao(JSONObject resJSONObject) {

		// Same flow as the other guest upgrades, against the Kakao endpoint.
		int ret = 0;

		if (!isClientApiExecute()) {
			return ret;
		}
		
		if (loginVO == null || resJSONObject == null || resJSONObject.size() <= 0) {
			return ret;
		}


		try {
			try {
				JSONObject reqJSONObject = new JSONObject();
				reqJSONObject.put("appno", appInfoVO.getAppno());
				reqJSONObject.put("appkey", appInfoVO.getAppkey());
				reqJSONObject.put("netkey", initGameVO.getNetkey());
				
				JSONObject reqJSONObjectBody = new JSONObject();
				reqJSONObjectBody.put("guid", loginVO.getGuid());
				reqJSONObjectBody.put("loginkey", loginVO.getLoginkey());
				reqJSONObjectBody.put("android_id", appInfoVO.getAndroid_id());
				reqJSONObjectBody.put("market_type", appInfoVO.getMarket_type());
				reqJSONObjectBody.put("game_ver", appInfoVO.getGame_ver());
				reqJSONObjectBody.put("device_model", appInfoVO.getDevice_model());
				reqJSONObjectBody.put("upgrade_data_json", resJSONObject);
				String req = AppDataUtils.encryptJson(reqJSONObject);
				String reqBody = NetDataUtils.encryptJson(initGameVO.getNetkey(), reqJSONObjectBody);					
				
				int resApiResult = 0;
				JSONObject resJSONObjectData = null;
				ClientApiAsyncTask clientApiAsyncTask = new ClientApiAsyncTask("upgrade_guest_to_kakao.jsp", req, reqBody);
				String res = clientApiAsyncTask.execute().get(connectTimeout, TimeUnit.MILLISECONDS);
				
				resJSONObjectData = apiResponseToJSONObject(res); //JSONObject 변환
				if (resJSONObjectData == null || resJSONObjectData.size() <= 0) {
					return ret;
				}
				
				resApiResult = resJSONObjectData.get("api_result") == null ? 0 : Integer.parseInt(resJSONObjectData.get("api_result").toString());
				if (resApiResult == 1) {
					ret = resApiResult;
				} else {
					ret = resApiResult;
					apiErrorResult(resApiResult, resJSONObjectData.get("api_result_msg") == null ? "" : resJSONObjectData.get("api_result_msg").toString());
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		} finally {
		}

		return ret;
	}		
	
	
	/**
	 * LoginVO 변경
	 * @param resJSONObject
	 * @return an boolean
	 */
	public boolean setLoginComplete(JSONObject resJSONObject) {
		
		// Creates loginVO if it is absent and copies only the keys that are present, so missing
		// keys keep earlier values. Returns false when guid is not positive, the loginkey is
		// missing or empty, or parsing throws, and loginVO may then be partly filled. Status 0
		// clears the session but still returns true.
		boolean isLoginComplete = true;
		
		if (resJSONObject == null) {
			return false;
		}
		
		try {
			
			if (resJSONObject == null || resJSONObject.size() <= 0) {
				return false;
			}
			
			if (loginVO == null) {
				loginVO = new LoginVO();
			}
			
			if (resJSONObject.get("guid") != null) {
				loginVO.setGuid(Long.parseLong(resJSONObject.get("guid").toString()));
			}
			if (resJSONObject.get("loginkey") != null) {
				loginVO.setLoginkey(resJSONObject.get("loginkey").toString());
			}
			// The same guid and loginkey are also stored as the resign values.
			if (resJSONObject.get("guid") != null) {
				loginVO.setResign_guid(Long.parseLong(resJSONObject.get("guid").toString()));
			}
			if (resJSONObject.get("loginkey") != null) {
				loginVO.setResign_loginkey(resJSONObject.get("loginkey").toString());
			}
			if (resJSONObject.get("id") != null) {
				loginVO.setId(resJSONObject.get("id").toString());
			}
			if (resJSONObject.get("idsort") != null) {
				loginVO.setIdsort(Integer.parseInt(resJSONObject.get("idsort").toString()));
			}
			if (resJSONObject.get("is_guest") != null) {
				loginVO.setIs_guest(Integer.parseInt(resJSONObject.get("is_guest").toString()));
			}
			if (resJSONObject.get("email") != null) {
				loginVO.setEmail(resJSONObject.get("email").toString());
			}
			if (resJSONObject.get("attendance") != null) {
				loginVO.setAttendance(Integer.parseInt(resJSONObject.get("attendance").toString()));
			}
			if (resJSONObject.get("status") != null) {
				loginVO.setStatus(Integer.parseInt(resJSONObject.get("status").toString()));
			}
			if (resJSONObject.get("token") != null) {
				loginVO.setToken(resJSONObject.get("token").toString());
			}

			if (resJSONObject.get("popup_json") != null) {
				loginVO.setPopupListMap(resJSONObject.get("popup_json") == null || resJSONObject.get("popup_json").toString().isEmpty() ? null : SimpleJSONUtils.castJSONArrayToListMap(resJSONObject.get("popup_json").toString()));
			}
			
			if (resJSONObject.get("status_info_json") != null) {
				loginVO.setStatusInfoMap(resJSONObject.get("status_info_json") == null || resJSONObject.get("status_info_json").toString().isEmpty() ? null : SimpleJSONUtils.parsingJSONTextToDataMap(resJSONObject.get("status_info_json").toString()));
			}
		
			if (resJSONObject.get("level_product_json") != null) {
				// A value that is not a JSONArray throws here, and the outer catch returns false.
				loginVO.setLevel_product_json((JSONArray) resJSONObject.get("level_product_json"));
			}
			
			if (resJSONObject.get("upgrade_idsort") != null) {
				loginVO.setUpgrade_idsort(Integer.parseInt(resJSONObject.get("upgrade_idsort").toString()));
			}
			
			if (resJSONObject.get("upgrade_email") != null) {
				loginVO.setUpgrade_email(resJSONObject.get("upgrade_email").toString());
			}
			
			if (resJSONObject.get("upgrade_id") != null) {
				loginVO.setUpgrade_id(resJSONObject.get("upgrade_id").toString());
			}		
			
			if (loginVO.getGuid() <= 0 || loginVO.getLoginkey() == null) {
				return false;
			}
			
			if (loginVO.getLoginkey().isEmpty()) {
				return false;
			}
		
			//상태 처리 중 오류가 나도 로그인 정보는 완료된 것으로 본다
			try {
				// Errors here are caught separately, so the login still counts as complete. Status
				// 1 calls the listener with "1" and the user fields. Statuses 2, 51, 52 and 53
				// only set a label. Other codes leave the label unset.
				if (loginVO.getStatus() == 0) {
					loginVO.setStatus_name("등록대기"); //확정 대기
					clearGameUser();
				} else if (loginVO.getStatus() == 1) {
					loginVO.setStatus_name("정상");
					
					String guidText = String.valueOf(loginVO.getGuid());
					String idsortText = String.valueOf(loginVO.getIdsort());
					String isGuestText = String.valueOf(loginVO.getIs_guest());
					String emailText = loginVO.getEmail();
					curListener.Pgmp2UnityLoginListener("1", guidText, idsortText, isGuestText, emailText);				
			                
				} else if (loginVO.getStatus() == 2) {
					loginVO.setStatus_name("탈퇴");
				} else if (loginVO.getStatus() == 51) {
					loginVO.setStatus_name("영구블럭");
				} else if (loginVO.getStatus() == 52) {
					loginVO.setStatus_name("기간블럭");
				} else if (loginVO.getStatus() == 53) {
					loginVO.setStatus_name("어뷰징블럭");
				} 
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			isLoginComplete = false;
		} finally {
		}

		return isLoginComplete;
	}
	
	/**
	 * 로그인 정보 clear
	 */
	public void clearGameUser() {
		// Forwards true.
		clearGameUser(true);
	}
	
	/**
	 * 로그인 정보 clear
	 */
	public void clearGameUser(boolean resetSaveData) {
		// Only the in-memory session is cleared. SharedPreferences entries stay.
		loginVO = null;
		saveLoginVO = null; 
	}

	/**
	 * 게임설정정보 VO getter
	 * @return null or initGameVO
	 */
	public InitGameVO getInitGameVO() {
		// Returns the live config object itself, so changes made through it affect the SDK.
		if (initGameVO == null) {
			return null;
		} else {
			return this.initGameVO;
		}
	}

	/**
	 * 앱정보 VO getter
	 * @return null or AppInfoVO
	 */
	public AppInfoVO getAppInfoVO() {
		if (appInfoVO == null) {
			return null;
		} else {
			return this.appInfoVO;
		}
	}

	/**
	 * 로그인정보 VO getter
	 * @return loginVO
	 */
	public LoginVO getLoginVO() {
		return this.loginVO;
	}
	
	/**
	 * 로그인정보 VO 삭제
	 */
	public void deleteLoginVO() {
		this.loginVO = null;
	}
	
	/**
	 * Level Product json 변경
	 * @param level_product
	 */
	public void setLevelProductJsonInLoginVO(JSONArray level_product) {
		// Does nothing while logged out.
		if (loginVO == null) {
			return;
		}
		
		loginVO.setLevel_product_json(level_product);
	}
	
	/**
	 * Response Data Map getter
	 * @return a DataMap
	 */
	public DataMap getResponseMap() {
		return responseMap;
	}
	
	/**
	 * Clear Save Data Method for UI_TEST
	 */
	public void testClearSaveData() {
		// Resets the in-memory login and consent, then removes the stored consent, push info and
		// popup-expiry entries.
		loginVO = null;
		saveLoginVO = null; 
		this.deleteSharedPreferencesFirstAgree();
		this.saveFirstAgree = 0;
		this.deleteSharedPreferencesPushInfo();
		this.deleteSharedPreferencesPopupExpired();
	}	

	/**
	 * SharedPreferences Method for Set Push Info
	 * @return a boolean
	 */
	private boolean setSharedPreferencesPushInfo() {
		
		// The key is appno + "_pushInfo". Example: appno 12 gives "12_pushInfo". The first run
		// stores config_notify 1 and a fixed default push id, encrypted. Later runs decrypt and
		// read both. Either way the values are copied into appInfoVO, and a missing config_notify
		// becomes 0.
		boolean isSet = false;
		
		if (appInfoVO == null) {
			return isSet;
		}
		
		String json = null;
		
		String config_notify = "";
		String pushid = "";
		
		try {
			SharedPreferencesUtils sharedPreferencesUtils = SharedPreferencesUtils.getInstance();
			String key = appInfoVO.getAppno() + "_" + "pushInfo";
			
			json = sharedPreferencesUtils.read(key, curCtx); 
			
			if (json == null || json.isEmpty()) { //google 기본값
				
				JSONObject resJSONObject = new JSONObject();
				
				config_notify = String.valueOf(1);
				pushid = "pgmpsdk_google_push_id";
				
				resJSONObject.put("config_notify", Integer.valueOf(config_notify));
				resJSONObject.put("pushid", pushid);
				json = AppDataUtils.encryptJson(resJSONObject);
				
				sharedPreferencesUtils.write(key, json, curCtx);
				
			} else {
				JSONObject resJSONObject = SimpleJSONUtils.parsingJSON(AppDataUtils.decrypt(json));
				if (resJSONObject != null && resJSONObject.size() > 0) {
					config_notify = resJSONObject.get("config_notify") == null ? "" : resJSONObject.get("config_notify").toString();
					pushid = resJSONObject.get("pushid") == null ? "" : resJSONObject.get("pushid").toString();
				}
			}
		
			appInfoVO.setConfig_notify(config_notify == null || config_notify.isEmpty() ? 0 : Integer.parseInt(config_notify));
			appInfoVO.setPushid(pushid);
			isSet = true;
		} catch (Exception e ) {
			e.printStackTrace();
		} finally {
		}
		
		return isSet;
	}	
	
	/**
	 * SharedPreferences Method for Delete PushInfo
	 * @return a boolean
	 */
	public boolean deleteSharedPreferencesPushInfo() {
		// Removes the appno_pushInfo entry, so the next initGame writes the defaults again.
		boolean ret = false;
		
		if (appInfoVO == null) {
			return ret;
		}
		
		try {
			SharedPreferencesUtils sharedPreferencesUtils = SharedPreferencesUtils.getInstance();
			String key = appInfoVO.getAppno() + "_" + "pushInfo";
		
			if (sharedPreferencesUtils != null) {
				ret = sharedPreferencesUtils.removeAll(key, curCtx);
			}
			
		} catch (Exception e ) {
			e.printStackTrace();
		}
		
		return ret;
	}	
	
	/**
	 * SharedPreferences Method for First Agree Info
	 * @return a int
	 */
	private int getSharedPreferencesFirstAgree() {
		// Reads the encrypted appno + "_fistAgree" entry (key spelling as stored). Returns its
		// agree value, or 0 when it is missing, unreadable or not numeric.
		int saveFirstAgreeTmp = 0;
		
		if (appInfoVO == null) {
			return saveFirstAgreeTmp;
		}
		
		String json = null;
		
		String agree = null;
		
		try {
			SharedPreferencesUtils sharedPreferencesUtils = SharedPreferencesUtils.getInstance();
			String key = appInfoVO.getAppno() + "_" + "fistAgree";
			
			json = sharedPreferencesUtils.read(key, curCtx); 
			
			if (json != null && !json.isEmpty()) {
				JSONObject resJSONObject = AppDataUtils.decryptJson(json);
				if (resJSONObject != null && resJSONObject.size() > 0) {
					agree = resJSONObject.get("agree") == null ? null : resJSONObject.get("agree").toString();
				}
			}
			
			if (agree != null) {
				saveFirstAgreeTmp = Integer.parseInt(agree);
			}
		
		} catch (Exception e ) {
			e.printStackTrace();
		}
		
		return saveFirstAgreeTmp;
	}		
	
	/**
	 * SharedPreferences Method for First Agree
	 * @return a boolean
	 */
	public boolean setSharedPreferencesFirstAgree() {
		// Stores {"agree":1} encrypted. saveFirstAgree becomes 1 only when the write reports
		// success.
		boolean ret = false;
		
		if (appInfoVO == null) {
			return ret;
		}
		
		String key = null;
		try {			
			JSONObject resJSONObject = new JSONObject();
			resJSONObject.put("agree", 1);
			SharedPreferencesUtils sharedPreferencesUtils = SharedPreferencesUtils.getInstance();
			key = appInfoVO.getAppno() + "_" + "fistAgree";
			
			if (sharedPreferencesUtils.write(key, AppDataUtils.encryptJson(resJSONObject), curCtx)) {
				ret = true;
				saveFirstAgree = 1;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return ret;
	}	
	
	/**
	 * SharedPreferences Method for Delete First Agree
	 * @return a boolean
	 */
	public boolean deleteSharedPreferencesFirstAgree() {
		// saveFirstAgree is reset to 0 only when the removal reports success.
		boolean ret = false;
		
		if (appInfoVO == null) {
			return ret;
		}
		
		try {
			SharedPreferencesUtils sharedPreferencesUtils = SharedPreferencesUtils.getInstance();
			String key = appInfoVO.getAppno() + "_" + "fistAgree";
		
			if (sharedPreferencesUtils != null) {
				if (sharedPreferencesUtils.removeAll(key, curCtx)) {
					ret = true;
					saveFirstAgree = 0;
				}
			}
			
		} catch (Exception e ) {
			e.printStackTrace();
		}
		
		return ret;
	}	
	
	/**
	 * SharedPreferences Method for Delete Popup Expired Info
	 * @return a boolean
	 */
	public boolean deleteSharedPreferencesPopupExpired() {
		//팝업 expired값 삭제 (로그인 변경)
		boolean ret = false;
		
		// The key includes the user's guid, appno_guid_popup_expired, so a login is needed to find
		// it.
		if (appInfoVO == null || loginVO == null) {
			return ret;
		}
		
		try {
			SharedPreferencesUtils sharedPreferencesUtils = SharedPreferencesUtils.getInstance();
			String key = appInfoVO.getAppno() + "_" + loginVO.getGuid() + "_" + "popup_expired";
		
			if (sharedPreferencesUtils != null) {
				ret = sharedPreferencesUtils.removeAll(key, curCtx);
			}
			
		} catch (Exception e ) {
			e.printStackTrace();
		}
		
		return ret;
	}	
	
	/**
	 * SharedPreferences getter for LastLoginPangAccount
	 * @return a DataMap
	 */
	public DataMap getSharedPreferencesLastLoginPangAccount() {
		// Returns the decrypted id and passwd map written by the setter, or null when nothing is
		// stored or decryption fails.
		DataMap resMap = null;
		
		if (appInfoVO == null) {
			return resMap;
		}
		
		String json = null;
		
		try {
			SharedPreferencesUtils sharedPreferencesUtils = SharedPreferencesUtils.getInstance();
			String key = appInfoVO.getAppno() + "_" + "last_login_pang_account";
			
			json = sharedPreferencesUtils.read(key, curCtx); 
			
			if (json != null && !json.isEmpty()) {
				JSONObject resJSONObject = AppDataUtils.decryptJson(json);
				if (resJSONObject != null && resJSONObject.size() > 0) {
					resMap = SimpleJSONUtils.castJSONObjectToDataMap(resJSONObject);
				}
			}
		
		} catch (Exception e ) {
			e.printStackTrace();
		}
		
		return resMap;
	}		
	
	/**
	 * SharedPreferences setter for LastLoginPangAccount
	 * @param id
	 * @param passwd
	 * @return a boolean
	 */
	public boolean setSharedPreferencesLastLoginPangAccount(String id, String passwd) {
		// Needs non-empty id and passwd. Both are stored together as one encrypted JSON entry
		// under appno_last_login_pang_account.
		boolean result = false;
		
		if (appInfoVO == null || id == null || id.isEmpty() || passwd == null || passwd.isEmpty()) {
			return result;
		}
		
		try {
			SharedPreferencesUtils sharedPreferencesUtils = SharedPreferencesUtils.getInstance();
			if (sharedPreferencesUtils != null) {
				JSONObject resJSONObject = new JSONObject();
				resJSONObject.put("id", id);
				resJSONObject.put("passwd", passwd);
				
				String key = appInfoVO.getAppno() + "_" + "last_login_pang_account";
				result = sharedPreferencesUtils.write(key, AppDataUtils.encryptJson(resJSONObject), curCtx);
			}
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}		
	
	/**
	 * SharedPreferences delete for LastLoginPangAccount
	 * @return a boolean
	 */
	public boolean deleteSharedPreferencesLastLoginPangAccount() {
		
		// Removes the same key the getter and setter use.
		boolean result = false;

		if (appInfoVO == null) {
			return result;
		}
		
		try {
			SharedPreferencesUtils sharedPreferencesUtils = SharedPreferencesUtils.getInstance();
			if (sharedPreferencesUtils != null) {
				String key = appInfoVO.getAppno() + "_" + "last_login_pang_account";
				result = sharedPreferencesUtils.removeAll(key, curCtx);
			}
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}			
	
	/**
	 * 클립보드 복사(단순 텍스트)
	 * @param text
	 */
	public void copyClipBoard(String text) {
		// Uses the stored activity's clipboard service, so initGame must have run.
		ClipboardManager clipboardManager = (ClipboardManager)curAct.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboardManager.setPrimaryClip(ClipData.newPlainText("simple text", text));
	}
	
	
	/**
	 * goo.gl, mobile, market, intent, kakaolink등 시작 url 판별
	 * @param url
	 * @return 
	 */
	public boolean isNewAppURIActivity(String url) {
		
		boolean ret = false;
		
		try {
			
			if (url == null || url.isEmpty()) {
				return ret;
			}
			
			if (initGameVO != null && initGameVO.getPgmpOptionMap() != null && !initGameVO.getPgmpOptionMap().getString("new_app_uri_list").isEmpty()) {
				String newAppUriList = initGameVO.getPgmpOptionMap().getString("new_app_uri_list");
				String[] newAppUriArr = newAppUriList.split("\r\n");
				if (newAppUriArr != null && newAppUriArr.length > 0) {
					for (int i=0; i<newAppUriArr.length; i++) {
						if (newAppUriArr[i] != null && !newAppUriArr[i].isEmpty()) {
							if (url.startsWith(newAppUriArr[i])) {
								ret = true;
								break;
							}
						}
					}
				}
			} else {
				if (url.startsWith("http://goo.gl/") 
						|| url.startsWith("https://goo.gl/") 
						|| url.startsWith("https://play.google.com/") 
						|| url.startsWith("http://play.google.com/")
						|| url.startsWith("http://ref.ad-brix.com/") 
						|| url.startsWith("https://ref.ad-brix.com/")
						|| url.startsWith("http://tsto.re/") 
						|| url.startsWith("https://tsto.re/")						
						|| url.startsWith("http://onesto.re/") 
						|| url.startsWith("https://onesto.re/")
						|| url.startsWith("http://m.onestore.co.kr/") 
						|| url.startsWith("https://m.onestore.co.kr/")
						|| url.startsWith("tstore://") 
						|| url.startsWith("onestore://")
						|| url.startsWith("market:") 
						|| url.startsWith("intent:")
						|| url.startsWith("kakaolink:")) {
					
						ret = true;
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return ret;
	}
	
	/**
	 * is SimpleApiSdk
	 * @return
	 */
	private boolean isSimpleApiSdk() {

		// Sdk type 16 marks this mode.
		boolean ret = false;

		try {
			if (initGameVO != null && initGameVO.getPgmp_sdk_type() == 16) {
				ret = true;
			}
		} finally {

		}

		return ret;
	}	
	
	/**
	 * check SimpleApiSdk StartUrl
	 * @return a boolean
	 */
	public boolean isSimpleApiSdkAdUrl() {
		// Needs type 16 and a non-empty android_simpleapisdk_ad_url option.
		boolean ret = false;
		
		if (isSimpleApiSdk() && initGameVO.getGameOptionMap() != null && !initGameVO.getGameOptionMap().getString("android_simpleapisdk_ad_url").isEmpty()) {
			ret = true;
		}
		
		return ret;
	}
	
	/**
	 * open SimpleApiSdk Ad WebSiteActivity
	 */
	public void openSimpleApiSdkAdWebSiteActivity() {

		// Opens the ad URL as type 16 with no close button and the game's orientation. The bottom
		// area is wrapped only when android_simpleapisdk_ad_bottom is 1.
		if (!isClientApiExecute() || !this.isSimpleApiSdkAdUrl()) {
			return;
		} 

		try {
			String path = initGameVO.getGameOptionMap().getString("android_simpleapisdk_ad_url"); 
			boolean screenOrientationLandScape = isGameOrientationLandScape();
			int useCloseBtn = 0;		
			boolean isBottomWrap = false;
			if (initGameVO != null && initGameVO.getGameOptionMap() != null && initGameVO.getGameOptionMap().getInt("android_simpleapisdk_ad_bottom") == 1) {
				isBottomWrap = true;
			}
			openWebSiteActivity(16, path, null, null, screenOrientationLandScape, useCloseBtn, isBottomWrap);
		} finally {

		}
	}	
	
	/**
	 * 웹페이지 출력 시 FullScreen 여부
	 * @return an boolean
	 */
	public boolean isSimpleApiSdkAdWebSiteFullScreen(){
		// Full screen unless android_simpleapisdk_ad_config is exactly 1.
		boolean ret = true;
		
		if (initGameVO == null || initGameVO.getGameOptionMap() == null || initGameVO.getGameOptionMap().getInt("android_simpleapisdk_ad_config") != 1) {
			ret = true;
		} else {
			ret = false;
		}
		
		return ret;
	}	
	
	/**
	 * Get SimpleApiSdk WebUrl
	 * @param tp
	 * @return
	 */
	public String getSimpleApiSdkWebUrl(int tp) {
		// 1 gives the terms URL, 2 the privacy URL, 3 the operation URL and 128 the change-corp
		// URL. Any other tp, or no config, gives null.
		String ret = null;
		
		if (initGameVO == null) {
			return ret;
		}
		
		if (tp == 1) {
			ret = initGameVO.getTerms_rule_url();
		} else if (tp == 2) {
			ret = initGameVO.getPrivacy_rule_url();
		} else if (tp == 3) {
			ret = initGameVO.getOperation_rule_url();
		} else if (tp == 128) {
			ret = initGameVO.getChange_corp_rule_url();
		}
		
		return ret;
	}
	
}
