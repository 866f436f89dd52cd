/*
 * Runs the example game under Robolectric against a local API server. It starts the server, points
 * the SDK at it through a system property, and then builds the game Activity. Next it builds the
 * ad screen from the Intent the game asked Android to start, waits for that screen to load, and
 * finally fires a cafe join event and signs out.
 */
package com.gardetor.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.gardetor.pgmp2sdk.Activity.WebSiteActivity;
import com.naver.glink.android.sdk.Glink;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import apiserver.ApiServer;

/**
 * Runs the example game under Robolectric, the Android host here, against the API server stand-in.
 * The host's part: it starts the server, the game, the screen that the game asks for, and a cafe event.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGameRun {

	@Test
	public void run() throws Exception {
		ApiServer server = ApiServer.start(0);
		// Must be set before the game is built, because the SDK's config reads this property once,
		// when it is first loaded.
		System.setProperty("pgmp2sdk.api.url", "http://localhost:" + server.getPort());
		System.out.println("[host] API server stand-in on port " + server.getPort());

		ExampleGameActivity game = Robolectric.buildActivity(ExampleGameActivity.class).setup().get();

		// Robolectric only records the start request, so the host builds the requested screen
		// itself from the recorded Intent.
		Intent adPage = shadowOf(game).getNextStartedActivityForResult().intent;
		WebSiteActivity webSite = Robolectric.buildActivity(WebSiteActivity.class, adPage).setup().get();
		WebView webView = findWebView(webSite.getWindow().getDecorView());
		// Waits at most about 2 s (100 × 20 ms) for a URL to load, idling the main looper each
		// time so that posted work runs.
		for (int i = 0; i < 100 && shadowOf(webView).getLastLoadedUrl() == null; i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		System.out.println("[host] ad web page (request 501) loads " + shadowOf(webView).getLastLoadedUrl());

		// Fires the listener that showNaverCafePlugWidget registered on Glink, as the cafe would.
		Glink.onJoinedListener.onJoined();
		game.signOut();
	}

	/**
	 * Searches the view tree depth first and returns the first WebView found, or null if there is
	 * none.
	 */
	private static WebView findWebView(View view) {
		if (view instanceof WebView) {
			return (WebView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				WebView found = findWebView(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
