/*
 * Runs one API request off the main thread. The request type and the two data strings go to the
 * shared SDK's getResponseData, and its text becomes the task's result.
 */
package com.gardetor.pgmp2sdk.AsyncTask;

import android.os.AsyncTask;

import com.gardetor.pgmp2sdk.Pgmp2Sdk;

/**
 * API 서버 호출 (init_game 등)
 */
public class RootApiAsyncTask extends AsyncTask<Void, Void, String> {

	private final String tp;
	private final String appData;
	private final String netData;

	public RootApiAsyncTask(String tp, String appData, String netData) {
		this.tp = tp;
		this.appData = appData;
		this.netData = netData;
	}

	@Override
	protected String doInBackground(Void... args) {
		return Pgmp2Sdk.getInstance().getResponseData(tp, appData, netData);
	}
}
