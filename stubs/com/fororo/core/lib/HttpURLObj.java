/*
 * Stand-in for the outside library's HttpURLObj (com.fororo.core.lib), which can't be had:
 * a plain HTTP GET with java.net.HttpURLConnection.
 */
package com.fororo.core.lib;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpURLObj {

	/** The body of a GET on the URL, or null when it does not answer 200. */
	public String read(String url, String agent, int timeoutMs) {
		HttpURLConnection connection = null;
		try {
			connection = open(url, timeoutMs);
			connection.setRequestProperty("User-Agent", agent);
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			try (InputStream in = connection.getInputStream()) {
				return new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	/** 1 when a GET on the URL answers 200, else 0. */
	public int isConnected(String url, int timeoutMs) {
		HttpURLConnection connection = null;
		try {
			connection = open(url, timeoutMs);
			return connection.getResponseCode() == HttpURLConnection.HTTP_OK ? 1 : 0;
		} catch (Exception e) {
			return 0;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	private HttpURLConnection open(String url, int timeoutMs) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(timeoutMs);
		connection.setReadTimeout(timeoutMs);
		return connection;
	}
}
