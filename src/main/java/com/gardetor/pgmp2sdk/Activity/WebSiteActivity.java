/*
 * Shows a web page in a WebView, either full screen or as a dimmed panel, with an optional bottom
 * bar of back, forward, reload and close buttons. onCreate reads the intent extras and SDK
 * settings, then makeLayout builds the view tree and starts a WebSiteAsyncTask, which works out
 * the page URL in the background and loads it in onPostExecute. That result is kept as homeUrlMap.
 * Each JavaScript bridge call runs on the main thread, and only while the current page has the
 * same scheme and authority as that home URL. Bridge calls set result codes, update SDK login
 * state and finish the activity. File inputs on the page open a chooser, and onActivityResult
 * hands its answer to whichever upload callback is waiting.
 */
package com.gardetor.pgmp2sdk.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.HttpAuthHandler;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fororo.core.lib.DataMap;
import com.fororo.core.lib.Utils;
import com.gardetor.pgmp2sdk.AppUtils;
import com.gardetor.pgmp2sdk.Interface.Pgmp2EventListener;
import com.gardetor.pgmp2sdk.Pgmp2Sdk;
import com.gardetor.pgmp2sdk.lib.RealPathUtils;
import com.gardetor.pgmp2sdk.model.InitGameVO;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class WebSiteActivity extends Activity {

	private Activity curAct;
	private Context curCtx;
	private WebView pgmpWebView;
	private String path;
	
	private String appdata;
	private String netdata;
	
	LinearLayout rootLayout;
	RelativeLayout bottomLayout;
	RelativeLayout webViewLayout;
	ImageButton homeBtn;
	Pgmp2Sdk pgmp2Sdk = null;
	
	private ImageButton closeImgBtn;
	ImageButton leftArrowBtn;
	ImageButton rightArrowBtn;
	ImageButton refreshBtn;
	
	/**
	 * Selects the bridge name, the full-screen setting and how the URL is found: 16 and 1 load
	 * path as given, and any other value asks the SDK for "pgmp/webview" + path.
	 */
	private int tp = 0;
	private boolean isLandScape = true;
	/**
	 * Only the value 1 puts the close button on the bar; the button and its click handler exist
	 * either way, so the back key still reaches that handler.
	 */
	private int useCloseBtn = 1;
	private boolean isBottomWrap = true;
	/**
	 * Holds the page URL across a rotation; onPostExecute loads it in place of the home URL and
	 * then clears it.
	 */
	private String curWebUrl = null;
	
	private boolean isHardWareAcceleration = false;
	private boolean isNotUseWebViewCaChe = true;
	private boolean isFullScreen = true;
	private InitGameVO initGameVO;
	
	/**
	 * Set to false in onCreate and never set to true in the shown code, so zoom stays off.
	 */
	private boolean isInputForm;
	
	/**
	 * Set in onPostExecute; while it is null, isHomePage returns false and every bridge call is
	 * ignored.
	 */
	private DataMap homeUrlMap;
	
	private final static String TYPE_IMAGE = "image/*";
	/**
	 * Pending upload answers: mUploadMessage comes from the older openFileChooser path and
	 * mFilePathCallback from onShowFileChooser. Each is set to null once it has been answered.
	 */
	private ValueCallback<Uri> mUploadMessage;
	private ValueCallback<Uri[]> mFilePathCallback;
	/**
	 * A "file:" URI of the temporary camera photo; getResultUri falls back to it when the result
	 * intent carries no data.
	 */
	private String mCameraPhotoPath;
	
	/**
	 * Created on the main thread with the activity, so runnables posted by bridge methods, which
	 * WebView calls on another thread, run on the UI thread.
	 */
	private Handler mHandler = new Handler();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		pgmp2Sdk = Pgmp2Sdk.getInstance();
		
		initGameVO = pgmp2Sdk.getInitGameVO();
		
		curAct = this;
		curCtx = this;
		
		isInputForm = false;
	
		Bundle mExtras = getIntent().getExtras();
		
		if(mExtras != null)
		{
			if(mExtras.size() > 0)
			{
				if(mExtras.containsKey("tp")) {
					tp = mExtras.getInt("tp");
				}
				if(mExtras.containsKey("path")) {
					path = mExtras.getString("path");
				}
				if(mExtras.containsKey("appdata")) {
					appdata = mExtras.getString("appdata");
				}
				if(mExtras.containsKey("netdata")) {
					netdata = mExtras.getString("netdata");
				}
				if(mExtras.containsKey("isLandScape")) {
					isLandScape = mExtras.getBoolean("isLandScape");
				}
				if(mExtras.containsKey("useCloseBtn")) {
					useCloseBtn = mExtras.getInt("useCloseBtn");
				}
				if(mExtras.containsKey("isBottomWrap")) {
					isBottomWrap = mExtras.getBoolean("isBottomWrap");
				}
				
			}
		}
		
		// Only tp 16 reads a separate full-screen setting; 1 and every other value use the general
		// website setting.
		if(tp == 16) {
			isFullScreen = pgmp2Sdk.isSimpleApiSdkAdWebSiteFullScreen();
		}
		else if(tp == 1) {
			isFullScreen = pgmp2Sdk.isWebSiteFullScreen();
		}
		else {
			isFullScreen = pgmp2Sdk.isWebSiteFullScreen();
		}
		
		// Orientation and theme are set before setContentView, because a theme applied after the
		// content view exists does not restyle it.
		setRequestedOrientation(isLandScape ? AppUtils.getScreenOrientationLandScape() : AppUtils.getScreenOrientationPortrait());
		setTheme(isFullScreen ? AppUtils.getThemeFullScreen() : AppUtils.getThemePanel());
		
		// Keeps the panel theme from closing the activity when the user touches outside the
		// window.
		setFinishOnTouchOutside(false);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		
		// A fresh LayoutParams replaces the window attributes, so only the dim-behind flag at half
		// strength is kept from this step.
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		params.dimAmount = 0.5f;
		getWindow().setAttributes(params);
		
		isHardWareAcceleration = pgmp2Sdk.isUseWebViewHardWareAcceleration();
		isNotUseWebViewCaChe = pgmp2Sdk.isNotUseWebViewCaChe();
		
		if(isHardWareAcceleration) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
					WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		}
		setContentView(makeLayout());
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		// Saves the current URL before the layout is rebuilt, so the new WebView reopens the same
		// page rather than the home page.
		if(pgmpWebView != null)
		{
			if(pgmpWebView.getUrl() != null) {
				if(!pgmpWebView.getUrl().isEmpty()) {
					curWebUrl = pgmpWebView.getUrl();
				}
			}
		}
		
		// Both orientations rebuild the whole view. This creates a new WebView and starts a new
		// URL task; any other orientation value keeps the old layout.
		if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
		{
			setContentView(makeLayout());
		}
		else if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			setContentView(makeLayout());
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// Back acts like the close button, so the same result codes are set. Without a bottom bar,
		// closeImgBtn is null and back does nothing here.
		if(event.getKeyCode() == KeyEvent.KEYCODE_BACK)
		{
			if(closeImgBtn != null) {
				closeImgBtn.performClick();
			}
			return false;
		}
		else if(event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)
		{
			// Search and home are consumed; every other key returns false without calling super.
			return true;
		}
		if(event.getKeyCode() == KeyEvent.KEYCODE_HOME)
		{
			return true;
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.gc();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		// Request code 1 is used by both chooser launches. On Lollipop and later the answer goes
		// to the array callback, and on older versions to the single-URI one.
		if(requestCode == 1 && resultCode == Activity.RESULT_OK)
		{
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				if ( mFilePathCallback == null )	{
					super.onActivityResult(requestCode, resultCode, intent);
					return;
				}

				// If getResultUri returns null, the array still holds one element, and that
				// element is null.
				Uri[] results = new Uri[] { getResultUri(intent) };

				mFilePathCallback.onReceiveValue(results);

				mFilePathCallback = null;
			} else {
				if ( mUploadMessage == null ) {
					super.onActivityResult(requestCode, resultCode, intent);
					return;
				}

				Uri result = getResultUri(intent);

				Log.d(getClass().getName(), "openFileChooser : "+result);

				mUploadMessage.onReceiveValue( result );

				mUploadMessage = null;
			}
		}
		else
		{
			// On cancel, or for another request code, both callbacks get null so the page's file
			// input is not left waiting, and then both are cleared.
			if ( mFilePathCallback != null )
			{
				mFilePathCallback.onReceiveValue(null);
			}
			if ( mUploadMessage != null )
			{
				mUploadMessage.onReceiveValue(null);
			}
			 
			mFilePathCallback = null;
			mUploadMessage = null;
			
			super.onActivityResult(requestCode, resultCode, intent);
		}
		
	}

	/**
	 * Returns the parsed camera path when there is no data, and null when there is also no photo
	 * path. With data, Lollipop and later use the data string as it is. Older versions resolve a
	 * real file path and prefix "file:".
	 */
	private Uri getResultUri(Intent data) {
		Uri result = null;
		if( data == null || TextUtils.isEmpty(data.getDataString()) ) {
			// If there is not data, then we may have taken a photo
			if( mCameraPhotoPath != null ) {
				result = Uri.parse(mCameraPhotoPath);
			}
		}
		else  {
			String filePath = "";
			if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				filePath = data.getDataString();
			}
			else {
				filePath = "file:" + RealPathUtils.getRealPath(this, data.getData());
			}

			result = Uri.parse(filePath);
		}

		return result;
	}

	/** Only the page that this screen opened, from its own site, may call the bridge. */
	private boolean isHomePage()
	{
		// Returns false until the first URL load finishes, and also while the WebView has no URL.
		if(homeUrlMap == null || pgmpWebView == null || pgmpWebView.getUrl() == null) {
			return false;
		}
		// Only scheme and authority are compared, so any path on the home site passes. The same
		// host on http rather than https, or with a different port, fails.
		Uri page = Uri.parse(pgmpWebView.getUrl());
		Uri home = Uri.parse(homeUrlMap.getString("url"));
		return TextUtils.equals(page.getScheme(), home.getScheme()) && TextUtils.equals(page.getAuthority(), home.getAuthority());
	}

	/**
	 * Builds a new view tree on each call, from onCreate and on rotation, and starts the URL task
	 * that fills the new WebView.
	 */
	private View makeLayout()
	{
		LinearLayout.LayoutParams lparam = null;
		RelativeLayout.LayoutParams rParam = null;
		
		int tempWidth = pgmp2Sdk.getDisplayWidth();
		int tempHeight = pgmp2Sdk.getDisplayHeight();
		int screenWidth = 0;
		int screenHeight = 0;
		int statusBarHeight =  0;
		int webViewWidthSize = 0;
		int webViewHeightSize = 0;
		int bottomWrapHeight = 0;
		
		// In portrait the width is forced to the shorter side; for example, a 1920x1080 display
		// gives width 1080 and height 1920. Landscape uses the values as reported.
		if(!isLandScape) {
			if(tempWidth > tempHeight) {
				screenWidth = tempHeight;
				screenHeight = tempWidth;
			}
			else {
				screenWidth = tempWidth;
				screenHeight = tempHeight;
			}
		}
		else {
			screenWidth = tempWidth;
			screenHeight = tempHeight;
		}
		
		statusBarHeight = AppUtils.getStatusBarHeight(curCtx);
		
		// The status bar height is added to the height; on API levels above 20 another 5 scaled
		// units are added.
		screenHeight = screenHeight + statusBarHeight;
		
		if(Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH)
		{
			screenHeight = screenHeight + AppUtils.getPixelByWorkDevice(5, screenWidth, screenHeight);
		}
		
		// The bar is 50 scaled units tall, or 0 when there is no bar, so the full-screen WebView
		// then takes that space as well.
		bottomWrapHeight = AppUtils.getPixelByWorkDevice(50, screenWidth, screenHeight);
		
		if(!isBottomWrap) {
			bottomWrapHeight = 0;
		}
		
		// Full screen uses the whole width and the height minus the bar and 34 units. The panel
		// uses a fixed 640 by 300 units.
		if(isFullScreen) {
			webViewWidthSize = screenWidth;
		}
		else {
			webViewWidthSize = AppUtils.getPixelByWorkDevice(640, screenWidth, screenHeight);
		}

		if(isFullScreen) {
			webViewHeightSize = screenHeight - bottomWrapHeight - AppUtils.getPixelByWorkDevice(34, screenWidth, screenHeight);
		}
		else {
			webViewHeightSize = AppUtils.getPixelByWorkDevice(300, screenWidth, screenHeight);
		}
		
		rootLayout = new LinearLayout(this);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		lparam = new LinearLayout.LayoutParams(screenWidth, screenHeight);
		rootLayout.setLayoutParams(lparam);
		
		webViewLayout = new RelativeLayout(this);
		
		// The same LayoutParams object sizes both the container and the WebView.
		rParam = new RelativeLayout.LayoutParams(webViewWidthSize, webViewHeightSize);
		webViewLayout.setLayoutParams(rParam);
		
		pgmpWebView = new WebView(this);
		pgmpWebView.setLayoutParams(rParam);

		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			pgmpWebView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
		}
		
		if(pgmpWebView != null)
		{
			pgmpWebView.setWebViewClient(new MyWebViewClient());
			pgmpWebView.setWebChromeClient(new MyWebChromeClient());
			
			// The page must call window.<name>.method using the name chosen here by tp; a page
			// written for another tp finds no bridge.
			if(tp == 16) {
				pgmpWebView.addJavascriptInterface(new JavaScriptMethods(), "smilemeka_android_bridge");
			}
			else if(tp == 1) {
				pgmpWebView.addJavascriptInterface(new JavaScriptMethods(), "android_app_webpage_bridge");
			}
			else {
				pgmpWebView.addJavascriptInterface(new JavaScriptMethods(), "pgmpsdk_bridge");
			}
			
			WebSettings webSettings = pgmpWebView.getSettings();
			
			webSettings.setJavaScriptEnabled(true);
			webSettings.setDomStorageEnabled(true);
			// With multiple windows on, window.open and target=_blank go to onCreateWindow instead
			// of replacing the page.
			webSettings.setSupportMultipleWindows(true);
			webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
			webSettings.setSavePassword(false);
			webSettings.setSaveFormData(false);
			
			webSettings.setSupportZoom(isInputForm);
			webSettings.setBuiltInZoomControls(isInputForm);
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				webSettings.setDisplayZoomControls(false);
			}
			
			// With caching off, onPageFinished also clears the cache and history after every page.
			if(isNotUseWebViewCaChe)
			{
				webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
			}
		}
		
		webViewLayout.addView(pgmpWebView);
		rootLayout.addView(webViewLayout);
		
		// onPostExecute loads into the pgmpWebView field, which by then points to the WebView from
		// the latest rebuild.
		WebSiteAsyncTask webSiteAsyncTask = new WebSiteAsyncTask(path, appdata, netdata);
		webSiteAsyncTask.execute();
		
		// With no bottom bar, no navigation buttons are built and closeImgBtn keeps whatever value
		// it already had.
		if(isBottomWrap)
		{
			bottomLayout = new RelativeLayout(this);
			bottomLayout.setBackgroundColor(Color.parseColor(pgmp2Sdk.getColorWebViewBottomBg()));
			bottomLayout.setPadding(0, 0, 0, 0);
			rParam = new RelativeLayout.LayoutParams(webViewWidthSize, bottomWrapHeight);
			bottomLayout.setLayoutParams(rParam);
			
			leftArrowBtn = new ImageButton(this, null, android.R.attr.borderlessButtonStyle);
			// Ids 2, 3 and 4 let RIGHT_OF chain previous, next and refresh from left to right with
			// 20-unit gaps; close is pinned to the right edge.
			leftArrowBtn.setId(2);
			leftArrowBtn.setScaleType(ImageView.ScaleType.FIT_XY);
			leftArrowBtn.setPadding(0, 0, 0, 0);
			leftArrowBtn.setBackgroundColor(Color.TRANSPARENT);
			leftArrowBtn.setImageResource(pgmp2Sdk.getDrawablePGMPResourceId("pgmp_btn_arrow_prev"));
			rParam = new RelativeLayout.LayoutParams(AppUtils.getPixelByWorkDevice(50, screenWidth, screenHeight), AppUtils.getPixelByWorkDevice(50, screenWidth, screenHeight));
			rParam.setMargins(AppUtils.getPixelByWorkDevice(20, screenWidth, screenHeight), 0, 0, 0);
			rParam.addRule(RelativeLayout.CENTER_VERTICAL);
			leftArrowBtn.setLayoutParams(rParam);
			bottomLayout.addView(leftArrowBtn);
			
			rightArrowBtn = new ImageButton(this, null, android.R.attr.borderlessButtonStyle);
			rightArrowBtn.setId(3);
			rightArrowBtn.setScaleType(ImageView.ScaleType.FIT_XY);
			rightArrowBtn.setPadding(0, 0, 0, 0);
			rightArrowBtn.setBackgroundColor(Color.TRANSPARENT);
			rightArrowBtn.setImageResource(pgmp2Sdk.getDrawablePGMPResourceId("pgmp_btn_arrow_next"));
			rParam = new RelativeLayout.LayoutParams(AppUtils.getPixelByWorkDevice(50, screenWidth, screenHeight), AppUtils.getPixelByWorkDevice(50, screenWidth, screenHeight));
			rParam.addRule(RelativeLayout.RIGHT_OF, leftArrowBtn.getId());
			rParam.setMargins(AppUtils.getPixelByWorkDevice(20, screenWidth, screenHeight), 0, 0, 0);
			rParam.addRule(RelativeLayout.CENTER_VERTICAL);
			rightArrowBtn.setLayoutParams(rParam);
			bottomLayout.addView(rightArrowBtn);
			
			refreshBtn = new ImageButton(this, null, android.R.attr.borderlessButtonStyle);
			refreshBtn.setId(4);
			refreshBtn.setScaleType(ImageView.ScaleType.FIT_XY);
			refreshBtn.setPadding(0, 0, 0, 0);
			refreshBtn.setBackgroundColor(Color.TRANSPARENT);
			refreshBtn.setImageResource(pgmp2Sdk.getDrawablePGMPResourceId("pgmp_btn_refresh"));
			rParam = new RelativeLayout.LayoutParams(AppUtils.getPixelByWorkDevice(50, screenWidth, screenHeight), AppUtils.getPixelByWorkDevice(50, screenWidth, screenHeight));
			rParam.addRule(RelativeLayout.RIGHT_OF, rightArrowBtn.getId());
			rParam.setMargins(AppUtils.getPixelByWorkDevice(20, screenWidth, screenHeight), 0, 0, 0);
			rParam.addRule(RelativeLayout.CENTER_VERTICAL);
			refreshBtn.setLayoutParams(rParam);
			bottomLayout.addView(refreshBtn);

			closeImgBtn = new ImageButton(this, null, android.R.attr.borderlessButtonStyle);
			closeImgBtn.setScaleType(ImageView.ScaleType.FIT_XY);
			closeImgBtn.setPadding(0, 0, 0, 0);
			closeImgBtn.setBackgroundColor(Color.TRANSPARENT);
			closeImgBtn.setImageResource(pgmp2Sdk.getDrawablePGMPResourceId("pgmp_btn_close"));
			rParam = new RelativeLayout.LayoutParams(AppUtils.getPixelByWorkDevice(40, screenWidth, screenHeight), AppUtils.getPixelByWorkDevice(40, screenWidth, screenHeight));
	        rParam.addRule(RelativeLayout.CENTER_VERTICAL);
	        rParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
	        rParam.setMargins(0, 0, AppUtils.getPixelByWorkDevice(20, screenWidth, screenHeight), 0);
	        closeImgBtn.setLayoutParams(rParam);
	        if(useCloseBtn == 1) {
	        	bottomLayout.addView(closeImgBtn);
	        }
			rootLayout.addView(bottomLayout);
			
			// Result 699 means a login exists and 666 means none, so the caller can tell the two
			// apart after the activity closes.
			closeImgBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					if(pgmp2Sdk.getLoginVO() != null) {
						Intent _intent = new Intent();
						setResult(699, _intent);
					}
					else {
						Intent _intent = new Intent();
						setResult(666, _intent);
					}
					
					curAct.finish();
				}
			});

			leftArrowBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					pgmpWebView.goBack();
				}
			});

			rightArrowBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					pgmpWebView.goForward();
				}
			});

			refreshBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					pgmpWebView.reload();
				}
			});

			closeImgBtn.setVisibility(View.VISIBLE);
		}					
		
		return rootLayout;
	}
	
    /**
     * Creates a timestamped temporary .jpg in the public Pictures folder; createTempFile adds
     * digits that keep names unique, and it throws IOException if the file cannot be created.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File imageFile = File.createTempFile(imageFileName, ".jpg", storageDir);
        return imageFile;
    }
	
	/************************************************************************************************************************
	 * 
	 * Class Definition Section
	 * 
	 ************************************************************************************************************************/
	
	final class MyWebViewClient extends WebViewClient
	{
		/**
		 * sms: opens a message screen, any URL starting with "tel" opens the dialer, and URIs the
		 * SDK marks as app links open through ACTION_VIEW. Others load in the same view. Returning
		 * true means the WebView never follows a link on its own.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			
			if(url.startsWith("sms:")) {
				Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
	        	curCtx.startActivity(sendIntent);
			}
			else if(url.startsWith("tel")) {
				Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse(url));
                curCtx.startActivity(intent);
			}
			else {
				
				if(pgmp2Sdk.isNewAppURIActivity(url)) {
					Intent _intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					curCtx.startActivity(_intent);
				}
				
				else {
					view.loadUrl(url);
				}
			}			

			return true;
		}

		@Override
		public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
			super.onReceivedHttpAuthRequest(view, handler, host, realm);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
		}

		/**
		 * When caching is off, cache and history are cleared after each page, so goBack usually
		 * has no earlier entry to return to.
		 */
		@Override
		public void onPageFinished(WebView view, String url) {
			
			if(view != null)
			{
				if(isNotUseWebViewCaChe)
				{
					view.clearCache(true);
					view.clearHistory();
				}
			}
			super.onPageFinished(view, url);
		}
	}
	
	final class MyWebChromeClient extends WebChromeClient {

		/**
		 * The popup WebView is added inside the main WebView and handed back through the
		 * transport; sendToTarget finishes the handshake. The popup shares this chrome client, so
		 * nested popups and window closes come back here.
		 */
		@Override
		public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {

			WebView newWebView = new WebView(curCtx);
			newWebView.getSettings().setJavaScriptEnabled(true);
			newWebView.getSettings().setDomStorageEnabled(true);
			newWebView.getSettings().setJavaScriptEnabled(true);
			newWebView.getSettings().setAllowFileAccess( true );
			newWebView.getSettings().setAllowContentAccess(true);
			newWebView.setWebChromeClient(this);
			newWebView.setWebViewClient(new MyWebViewClient());
			pgmpWebView.addView(newWebView);
			
			WebView.WebViewTransport transport = (WebView.WebViewTransport)resultMsg.obj;
			transport.setWebView(newWebView);
			resultMsg.sendToTarget();
			
			return true;
		}
		
		@Override
        public void onCloseWindow(WebView window) {
            // Closing any popup finishes the whole activity, not only the popup, except in the
            // case tested below.
            super.onCloseWindow(window);

            // A Google OAuth popup on pre-Lollipop devices keeps the activity open
            if (window == null || window.getUrl() == null || window.getUrl().indexOf("https://accounts.google.com/o/oauth2") <= -1
                    || Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                curAct.finish();
            }
        }
		
		@Override
		public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
			new AlertDialog.Builder(view.getContext(), AppUtils.getThemeDialogAlert()).setCancelable(false)
            .setTitle(pgmp2Sdk.getCompanyName())
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                	result.confirm();
                }
            })
            .create()
            .show();
	        return true;
		}
		
		@Override
	    public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
			new AlertDialog.Builder(view.getContext(), AppUtils.getThemeDialogAlert()).setCancelable(false)
	            .setTitle(pgmp2Sdk.getCompanyName())
	            .setMessage(message)
	            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
	            {
	                public void onClick(DialogInterface dialog, int which) {
	                	result.confirm();
	                }
	            })
	            .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener()
	            {
	                public void onClick(DialogInterface dialog, int which) {
	                	result.cancel();
	                }
	            })
	            .create()
	            .show();
	        return true;
	    }
		
		/**
		 * Used by older WebView versions; this one-argument form opens an image-only picker with
		 * no camera option. The three-argument form goes through imageChooser.
		 */
		public void openFileChooser(ValueCallback<Uri> uploadMsg) {

			mUploadMessage = uploadMsg;
			Intent i = new Intent(Intent.ACTION_GET_CONTENT);
			i.addCategory(Intent.CATEGORY_OPENABLE);
			i.setType(TYPE_IMAGE);
			curAct.startActivityForResult(i, 1);
		}

		public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
			openFileChooser(uploadMsg, acceptType, "");
		}

		@Override
		public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {

			mUploadMessage = uploadMsg;

			imageChooser();
		}

		@Override
		public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
			// Callback 초기화 (중요!)
			if ( mFilePathCallback != null )
			{
				mFilePathCallback.onReceiveValue(null);
			}
			mFilePathCallback = filePathCallback;

			imageChooser();

			return true;
		}

		/**
		 * The gallery picker is the chooser's main intent. A camera option is added only when a
		 * camera app exists and the temporary file could be created. The answer returns to
		 * onActivityResult with request code 1.
		 */
		private void imageChooser() {

			// 카메라 intent
			Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			if (captureIntent.resolveActivity(curCtx.getPackageManager()) != null) {
				// 촬영 후 이미지를 저장할 파일 만들기
				File photoFile = null;
				try {
					photoFile = createImageFile();
					captureIntent.putExtra("PhotoPath", mCameraPhotoPath);
				} catch (IOException ex) {
					// Error occurred while creating the File
					Log.e("SMMPSDK", getClass().getName() + ", Unable to create Image File", ex);
				}

				// 저장할 파일이 있는 경우에만 카메라 촬영 옵션을 넣어준다.
				if (photoFile != null) {
					// Stored so that getResultUri can return the photo when the camera result
					// carries no data.
					mCameraPhotoPath = "file:" + photoFile.getAbsolutePath();
					captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
				} else {
					captureIntent = null;
				}
			}

			// 이미지 선택 intent
			Intent i = new Intent(Intent.ACTION_GET_CONTENT);
			i.addCategory(Intent.CATEGORY_OPENABLE);
			i.setType(TYPE_IMAGE);

			Intent[] intentArray;
			if(captureIntent != null)
			{
				intentArray = new Intent[] { captureIntent };
			}
			else
			{
				// An empty array leaves the chooser with only the gallery option.
				intentArray = new Intent[0];
			}

			Intent chooser = new Intent(Intent.ACTION_CHOOSER);
			chooser.putExtra(Intent.EXTRA_INTENT, i);
			chooser.putExtra(Intent.EXTRA_TITLE, "이미지를 선택하세요");
			chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

			// 선택 화면 띄우기
			curAct.startActivityForResult(chooser, 1);
		}
	}
	
	/**
	 * Each method posts its work to mHandler and checks isHomePage inside the runnable, so the
	 * page that is current when the runnable runs decides whether the call takes effect.
	 */
	final class JavaScriptMethods 
	{
	    public JavaScriptMethods() { }
	    
	    @JavascriptInterface
	    public void webViewClose() 
	    {
	    	mHandler.post(new Runnable() {
	        	@Override
	    		public void run() 
	        	{	         
	        		if(!isHomePage()) {
	        			return;
	        		}
			        try
			        {
			        	Intent _intent = new Intent();
			        	setResult(652, _intent);
			        	curAct.finish();
			        }
			        catch(Exception ee)
			        {
			        	ee.printStackTrace();
			        }
	        	}
	    	});
	    }
	    
	    @JavascriptInterface
	    public void webViewClose(final String encdata) 
	    {
	        mHandler.post(new Runnable() {
	        	@Override
	    		public void run() 
	        	{
	        		if(!isHomePage()) {
	        			return;
	        		}
	        		if(encdata != null)
	        		{
	        			if(!encdata.isEmpty())
	        			{
	        	    		final String decData = Utils.urlDecode(encdata);
	        	    		JSONObject apiResponseObject = pgmp2Sdk.apiResponseToJSONObject(decData);
	        	    		
	        	    		if(apiResponseObject != null)
	        	    		{
	        					if(apiResponseObject.size() > 0)
	        					{
	        						int isOk = 0; 
	        						String resultMsg = "";
		        					
		        					if(apiResponseObject.get("api_result") != null)
		        					{
		        						isOk = Integer.parseInt(apiResponseObject.get("api_result").toString());
		        					}
		        					
		        					if(apiResponseObject.get("api_result_msg") != null)
		        					{
		        						resultMsg = apiResponseObject.get("api_result_msg").toString();
		        					}
		        				}
	        				}
	        			}
	        		}

	        		if(pgmp2Sdk.getLoginVO() == null) {
	        			Intent _intent = new Intent();
	        			setResult(666, _intent);
	        		}

	        		curAct.finish();
	        	}
	    	});
	    }
	    
	    @JavascriptInterface
	    public void webViewResponse(final String action, final String encdata, final String isFinish) 
	    {
	        mHandler.post(new Runnable() {
	        	@Override
	    		public void run() 
	        	{
	        		if(!isHomePage()) {
	        			return;
	        		}
	        		if(encdata != null)
	        		{
	        			if(!encdata.isEmpty())
	        			{
	        	    		final String decData = Utils.urlDecode(encdata);
	        	    		
	        	    		JSONObject apiResponseObject = pgmp2Sdk.apiResponseToJSONObject(decData);
	        	    		
	        	    		if(apiResponseObject != null)
	        	    		{
	        					if(apiResponseObject.size() > 0)
	        					{
	        						int isOk = 0;
	        						String resultMsg = "";
	                        			        					
		        					if(apiResponseObject.get("api_result") != null)
		        					{
		        						isOk = Integer.parseInt(apiResponseObject.get("api_result").toString());
		        					}
		        					
		        					if(apiResponseObject.get("api_result_msg") != null)
		        					{
		        						resultMsg = apiResponseObject.get("api_result_msg").toString();
		        					}
		        					
		        					if(isOk == 1)
		        					{
		        						if(action.equals("webview_response_logout"))
		        						{
		        							pgmp2Sdk.clearGameUser();
		        							Intent _intent = new Intent();
		        							setResult(603, _intent);

		        							if(isFinish.equals("true"))
		        							{
		        								Pgmp2EventListener curListener = pgmp2Sdk.getCurListener();
		        								if(curListener != null)
		        								{
		        									curListener.Pgmp2UnityLogoutListener(String.valueOf(isOk));
		        								}
		        							}
		        						}
		        						else if(action.equals("webview_response_login"))
		        						{
		        							pgmp2Sdk.setLoginComplete(apiResponseObject);
		        							if(isFinish.equals("true"))
		        							{

		        							}
		        						}
		        						else if(action.equals("webview_response_null"))
		        						{
		        							if(isFinish.equals("true"))
		        							{
		        								
		        							}
		        						}
		        						else if(action.equals("webview_response_level_product_json"))
		        						{
		        							// The level_product_json value must be a JSON array
		        							// for the cast to succeed.
		        							JSONArray level_product_json = (JSONArray)apiResponseObject.get("level_product_json");
		        							pgmp2Sdk.setLevelProductJsonInLoginVO(level_product_json);
		        							
		        							if(isFinish.equals("true"))
		        							{
		        								
		        							}
		        						}
		        					}
		        					
		        					if(isFinish.equals("true"))
			        				{
			        					curAct.finish();
			        				}
	        					}
	        				}
	        			}
	        		}
	        	}
	    	});
	    }
	    
	    @JavascriptInterface
	    public void webViewClipBoard(final String clipdata) 
	    {
	        mHandler.post(new Runnable() {
	        	@Override
	    		public void run() 
	        	{
	        		if(!isHomePage()) {
	        			return;
	        		}
	        		if(clipdata != null)
	        		{
	        			if(!clipdata.isEmpty())
	        			{
	        				pgmp2Sdk.copyClipBoard(clipdata);
	        			}
	        		}
	        	}
	    	});
	    }
	}
	

	/**
	 * Works out the page URL off the main thread and loads it on the main thread; the resulting
	 * map also becomes homeUrlMap for the bridge check.
	 */
	public class WebSiteAsyncTask extends AsyncTask<Void, Integer, String>
	{		
		String path = null;
		String appdata = null;
		String netdata = null;
		DataMap dMap = null;

		public WebSiteAsyncTask(String path, String appdata, String netdata)
		{
			super();
			this.path = path;
			this.appdata = appdata;
			this.netdata = netdata;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		
		@Override
		protected String doInBackground(Void... args) 
		{
			try
			{
				if(!isCancelled())
				{
					// tp 16 and 1 use path itself as the URL, with code 1. Other values ask the
					// SDK, and an exception there leaves dMap null, so no page loads and the
					// bridge stays locked.
					if(tp == 16) {
						if(dMap == null) {
							dMap = new DataMap();
						}
						dMap.put("url", path);
						dMap.put("code", 1);
					}
					else if(tp == 1) {
						if(dMap == null) {
							dMap = new DataMap();
						}
						dMap.put("url", path);
						dMap.put("code", 1);
					}
					else {
						String nurl = "pgmp/webview" + path;
						dMap = pgmp2Sdk.getWebViewUrl(nurl, appdata, netdata);
					}
				}
			}
			catch(Exception ee)
			{
				ee.printStackTrace();
			}

			return "";
		}
		
		@Override
		protected void onProgressUpdate(Integer... progress) 
		{

		}

		@Override
		protected void onPostExecute(String result) 
		{
			if(pgmpWebView != null)
			{
				if(dMap != null)
				{
					if(dMap.size() > 0)
					{
						// A URL saved during rotation is used in place of the home URL when it is
						// non-empty; clearing it afterwards makes the next rebuild start at home.
						if(curWebUrl != null) {
							if(!curWebUrl.isEmpty()) {
								pgmpWebView.loadUrl(curWebUrl);
							}
							else {
								pgmpWebView.loadUrl(dMap.getString("url"));
							}
						}
						else {
							pgmpWebView.loadUrl(dMap.getString("url"));
						}
						curWebUrl = null;
						
						homeUrlMap = dMap;
						
						if(homeUrlMap != null)
						{
							if(homeUrlMap.size() > 0)
							{
								// Any code other than "1" shows an error alert, and the activity
								// finishes only when the user presses its button. The URL has
								// already been passed to loadUrl at this point.
								if(!homeUrlMap.getString("code").equals("1"))
								{
									try
									{
										AlertDialog.Builder alert = new AlertDialog.Builder(curCtx, AppUtils.getThemeDialogAlert());
										alert.setPositiveButton("확인", new DialogInterface.OnClickListener() {

											@Override
											public void onClick(DialogInterface dialog, int which) {
												curAct.finish();
											}
										});
										alert.setMessage("네트워크 상태가 원활하지 않습니다. 잠시 후 다시 시도해 주세요.");
										alert.show();
									}
									catch(Exception ee)
									{
										ee.printStackTrace();
									}
								}
							}
						}
						
						super.cancel(true);
					}
				}
			}
		}
		
		@Override
		protected void onCancelled() {
			super.onCancelled();
		}
	}
}
