package com.gardetor;

/**
 * 게임 설정: SDK API 서버 주소
 * The API server's address comes from the system property "pgmp2sdk.api.url" (this machine by default).
 */
public class ProjectConfig {

	private static final String API_URL = System.getProperty("pgmp2sdk.api.url", "http://localhost:8090");

	public static final String[] SDK_PGMP_devApiHttpUrlList = { API_URL };

	public static final String[] SDK_PGMP_realApiRandomUrlList = { API_URL };
}
