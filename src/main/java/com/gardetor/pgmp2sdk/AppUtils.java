package com.gardetor.pgmp2sdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.InputStream;

/**
 * 기기, 화면, 테마 관련 유틸
 */
public class AppUtils {

	/** 화면 배치 기준 해상도의 짧은 변 (1280x720) */
	private static final float WORK_DEVICE_SHORT_SIDE = 720f;

	public static int getTargetSdkVersion(Activity act) {
		return act.getApplicationInfo().targetSdkVersion;
	}

	/**
	 * AndroidManifest의 meta-data 값 반환
	 * @return the value, or null when the manifest has none
	 */
	public static String getAndroidManifestMetaData(Activity act, String name) {
		try {
			ApplicationInfo info = act.getPackageManager().getApplicationInfo(act.getPackageName(), PackageManager.GET_META_DATA);
			return info.metaData == null || info.metaData.get(name) == null ? null : info.metaData.get(name).toString();
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static int getDisplayWidth(Context ctx) {
		return ctx.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getDisplayHeight(Context ctx) {
		return ctx.getResources().getDisplayMetrics().heightPixels;
	}

	public static int getScreenOrientationLandScape() {
		return ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
	}

	public static int getScreenOrientationPortrait() {
		return ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
	}

	public static int getThemeFullScreen() {
		return android.R.style.Theme_Black_NoTitleBar_Fullscreen;
	}

	public static int getThemePanel() {
		return android.R.style.Theme_Panel;
	}

	public static int getThemeDialogAlert() {
		return android.R.style.Theme_DeviceDefault_Light_Dialog_Alert;
	}

	public static int getStatusBarHeight(Context ctx) {
		int resourceId = ctx.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return resourceId > 0 ? ctx.getResources().getDimensionPixelSize(resourceId) : 0;
	}

	/**
	 * 기준 해상도(1280x720)의 픽셀 값을 현재 화면의 픽셀 값으로 변환
	 * @param px pixels on the work device
	 * @param screenWidth
	 * @param screenHeight
	 * @return pixels on this screen, scaled by its short side
	 */
	public static int getPixelByWorkDevice(int px, int screenWidth, int screenHeight) {
		return Math.round(px * Math.min(screenWidth, screenHeight) / WORK_DEVICE_SHORT_SIDE);
	}

	/**
	 * Uri (android.resource, content, file)의 Drawable 반환
	 * @return the drawable, or null when the Uri can't be read
	 */
	public static Drawable getDrawableFromUri(Context ctx, Uri uri) {
		try (InputStream in = ctx.getContentResolver().openInputStream(uri)) {
			return Drawable.createFromStream(in, uri.toString());
		} catch (Exception e) {
			return null;
		}
	}
}
