package com.gardetor.pgmp2sdk.AsyncTask;

/**
 * 클라이언트 API 서버 호출 (로그인, 로그아웃, 결제 등)
 */
public class ClientApiAsyncTask extends RootApiAsyncTask {

	public ClientApiAsyncTask(String tp, String appData, String netData) {
		super(tp, appData, netData);
	}
}
