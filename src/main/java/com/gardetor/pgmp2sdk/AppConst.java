/*
 * Holds a process-wide dev-mode flag that the setter can change at any time.
 */
package com.gardetor.pgmp2sdk;

/**
 * SDK 실행 모드
 */
public class AppConst {

	private static boolean DEV = false;

	public static boolean isDEV() {
		return DEV;
	}

	public static void setDEV(boolean isDev) {
		DEV = isDev;
	}
}
