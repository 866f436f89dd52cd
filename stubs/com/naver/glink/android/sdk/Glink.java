/*
 * Plain stand-in for the Naver Cafe PLUG SDK (a community UI service that can't be had or rebuilt here).
 * It keeps what the SDK hands it: the cafe keys, whether the widget or home is shown, the synced game user,
 * what went to the image and video writers, and the listeners, so that a caller can raise the cafe's events.
 */
package com.naver.glink.android.sdk;

import android.app.Activity;

public class Glink {

	public static String clientId;
	public static String clientSecret;
	public static int cafeId;
	public static boolean useVideoRecord;
	public static boolean showWidgetWhenUnloadSdk;
	public static String gameUserId;
	/** "widget", "home", or null when nothing is shown. */
	public static String shown;
	public static String imageWriteUri;
	public static String videoWriteUri;

	public static OnSdkStartedListener onSdkStartedListener;
	public static OnSdkStoppedListener onSdkStoppedListener;
	public static OnClickAppSchemeBannerListener onClickAppSchemeBannerListener;
	public static OnJoinedListener onJoinedListener;
	public static OnPostedArticleListener onPostedArticleListener;
	public static OnPostedCommentListener onPostedCommentListener;
	public static OnVotedListener onVotedListener;
	public static OnWidgetScreenshotClickListener onWidgetScreenshotClickListener;
	public static OnRecordFinishListener onRecordFinishListener;

	public interface OnSdkStartedListener { void onSdkStarted(); }
	public interface OnSdkStoppedListener { void onSdkStopped(); }
	public interface OnClickAppSchemeBannerListener { void onClickAppSchemeBanner(String appScheme); }
	public interface OnJoinedListener { void onJoined(); }
	public interface OnPostedArticleListener { void onPostedArticle(int menuId, int articleId, int parentId); }
	public interface OnPostedCommentListener { void onPostedComment(int articleId); }
	public interface OnVotedListener { void onVoted(int articleId); }
	public interface OnWidgetScreenshotClickListener { void onScreenshotClick(); }
	public interface OnRecordFinishListener { void onRecordFinished(String uri); }

	public static void init(Activity act, String clientId, String clientSecret, int cafeId) {
		Glink.clientId = clientId;
		Glink.clientSecret = clientSecret;
		Glink.cafeId = cafeId;
	}

	public static boolean isShowGlink(Activity act) {
		return shown != null;
	}

	public static void setUseVideoRecord(Activity act, boolean use) {
		useVideoRecord = use;
	}

	public static void showWidgetWhenUnloadSdk(Activity act, boolean show) {
		showWidgetWhenUnloadSdk = show;
	}

	public static void syncGameUserId(Activity act, String userId) {
		gameUserId = userId;
	}

	/**
	 * Draws nothing and only records which view is meant to be open, unlike the SDK, which shows
	 * its widget over the activity; startHome and stopWidget here likewise just set or clear that
	 * record.
	 */
	public static void startWidget(Activity act) {
		shown = "widget";
	}

	public static void startHome(Activity act) {
		shown = "home";
	}

	public static void stopWidget(Activity act) {
		shown = null;
	}

	/**
	 * Keeps only the image URI and ignores the menu, subject and text, where the SDK opens its
	 * post writer with them; startVideoWrite does the same for video.
	 */
	public static void startImageWrite(Activity act, int menuId, String subject, String text, String imageUri) {
		imageWriteUri = imageUri;
	}

	public static void startVideoWrite(Activity act, int menuId, String subject, String text, String videoUri) {
		videoWriteUri = videoUri;
	}

	public static void setOnSdkStartedListener(OnSdkStartedListener listener) { onSdkStartedListener = listener; }
	public static void setOnSdkStoppedListener(OnSdkStoppedListener listener) { onSdkStoppedListener = listener; }
	public static void setOnClickAppSchemeBannerListener(OnClickAppSchemeBannerListener listener) { onClickAppSchemeBannerListener = listener; }
	public static void setOnJoinedListener(OnJoinedListener listener) { onJoinedListener = listener; }
	public static void setOnPostedArticleListener(OnPostedArticleListener listener) { onPostedArticleListener = listener; }
	public static void setOnPostedCommentListener(OnPostedCommentListener listener) { onPostedCommentListener = listener; }
	public static void setOnVotedListener(OnVotedListener listener) { onVotedListener = listener; }
	public static void setOnWidgetScreenshotClickListener(OnWidgetScreenshotClickListener listener) { onWidgetScreenshotClickListener = listener; }
	public static void setOnRecordFinishListener(OnRecordFinishListener listener) { onRecordFinishListener = listener; }
}
