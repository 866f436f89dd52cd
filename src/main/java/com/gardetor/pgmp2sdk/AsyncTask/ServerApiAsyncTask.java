/*
 * Sends a token to the server API off the main thread. The token is URL-encoded into a ?token=
 * query and passed with the request type, which defaults to check_token.jsp, to
 * getServerResponseData.
 */
package com.gardetor.pgmp2sdk.AsyncTask;

import android.os.AsyncTask;

import com.fororo.core.lib.Utils;
import com.gardetor.pgmp2sdk.Pgmp2Sdk;

/**
 * 서버 API 호출 (토큰 검증)
 */
public class ServerApiAsyncTask extends AsyncTask<Void, Void, String> {

	private final String tp;
	private final String token;

	public ServerApiAsyncTask(String token) {
		this("check_token.jsp", token);
	}

	public ServerApiAsyncTask(String tp, String token) {
		this.tp = tp;
		this.token = token;
	}

	@Override
	protected String doInBackground(Void... args) {
		return Pgmp2Sdk.getInstance().getServerResponseData(tp, "?token=" + Utils.urlEncode(token));
	}
}
