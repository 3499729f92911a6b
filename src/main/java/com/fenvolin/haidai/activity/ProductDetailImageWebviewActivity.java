/*
 * Shows a full-screen WebView whose generated HTML page stacks the image URLs from the intent's
 * "imgs" list, one per full-width block. The "zoom" extra turns zooming on, and reflection hides
 * the built-in zoom buttons. After the first picture is drawn, the page scrolls once to the
 * intent's "scrollY" offset. Every touch is also fed to a gesture detector whose double-tap
 * handling goes to ImageTapListener. onDestroy tears the WebView down.
 */
package com.fenvolin.haidai.activity;

import android.graphics.Picture;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ZoomButtonsController;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.widget.ProductImagesScrollEventWebView;
import com.fenvolin.haidai.widget.WebViewCallback;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class ProductDetailImageWebviewActivity extends BaseActivity implements
		GestureDetector.OnGestureListener, WebView.PictureListener, WebViewCallback {
	private WebView webView;
	private Logger log = LoggerFactory.getLogger();
	private GestureDetector gestureDetector;
	private boolean zoomEnabled = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_baby_img_webview);
		// Zoom is off when the extra is absent.
		zoomEnabled = getIntent().getBooleanExtra("zoom", false);
		ProductImagesScrollEventWebView webView = (ProductImagesScrollEventWebView) findViewById(R.id.baby_img_webview);
		webView.setScrollListener(this);
		this.webView = webView;

		this.webView.setDrawingCacheEnabled(true);
		this.webView.setDrawingCacheQuality(WebView.DRAWING_CACHE_QUALITY_HIGH);
		WebSettings ws = this.webView.getSettings();
		this.webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		// A wide viewport plus overview mode fits the page width to the screen, so the 100%-width
		// images fill it.
		ws.setUseWideViewPort(true);
		ws.setLoadWithOverviewMode(true);
		ws.setAppCacheEnabled(false);

		// 缩放
		if (zoomEnabled) {
			ws.setBuiltInZoomControls(true); // 设置显示缩放按钮
			ws.setSupportZoom(true); // 支持缩放
			// Zoom support stays on; only the on-screen zoom buttons are hidden.
			disableBuiltInZoom(webView);
		}

		ArrayList<String> imgs = getIntent()
				.getStringArrayListExtra("imgs");
		StringBuilder sb = new StringBuilder();
		sb.append("<html><head>")
				.append("<title>宝贝详情</title>")
				.append("</head><body style=\"margin: 0; padding: 0\">");

		for (int i = 0; i < imgs.size(); i++) {
			// escape the url so it cannot break out of the src attribute
			sb.append("<div style=\"width:100%; background-color:#ffffff; padding:0 0; text-align:center; margin:0 auto; \">"
					+ "<img src=\""
					+ TextUtils.htmlEncode(imgs.get(i))
					+ "\" width=\"100%\" /></div>");
		}

		sb.append("</body></html>");
		log.debug("BabyDetailImageWebviewActivity.onCreate()" + sb);

		// The page is passed in as a string, with a null base URL and an empty history URL.
		this.webView.loadDataWithBaseURL(null, sb.toString(), "text/html",
				"utf-8", "");
		
		// This listener is removed again on the first picture in onNewPicture.
		this.webView.setPictureListener(this);
		gestureDetector = new GestureDetector(this,this);
		gestureDetector.setOnDoubleTapListener(new ImageTapListener(this));
	}

	@Override
	protected boolean isActionBarCustom() {
		return false;
	}

	long loadFinishTime = 0;

	@Override
	public void onWebViewReady(android.webkit.WebView webView) {
		// Records, in epoch milliseconds, when the view reported itself ready.
		loadFinishTime = System.currentTimeMillis();

	}

	@Override
	public void finish() {
		super.finish();
		// The next screen gets no enter animation, and this one leaves with dialog_top_out.
		overridePendingTransition(0, R.anim.dialog_top_out);
	}

	@Override
	protected boolean isFromPush() {
		return false;
	}

	/**
	 * 隐藏内置的缩放按钮
	 * 
	 * @param webView
	 */
	private void disableBuiltInZoom(android.webkit.WebView webView) {
		try {
			// 隐藏webview内置的缩放按钮
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
				Method method = android.webkit.WebView.class
						.getDeclaredMethod("getZoomButtonsController");
				method.setAccessible(true);
				ZoomButtonsController mZoomButtonsController = (ZoomButtonsController) method
						.invoke(webView);
				if (mZoomButtonsController != null) {
					mZoomButtonsController.getContainer().setVisibility(
							android.view.View.GONE);
				}
			} else {
				Method mySetDisplayZoomControls = webView.getSettings()
						.getClass()
						.getDeclaredMethod("setDisplayZoomControls",
								new Class[] { boolean.class });
				mySetDisplayZoomControls.setAccessible(true);
				mySetDisplayZoomControls.invoke(webView.getSettings(), false);
			}
		} catch (Exception e) {
			// Any reflection failure is only logged; zoom itself stays enabled.
			log.error("disable controls error", e);
		}
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		
	}
	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		//把点击事件同时传递给手势处理器
		gestureDetector.onTouchEvent(ev);
		// The detector's result is ignored, so the normal dispatch still gets every event.
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onNewPicture(WebView view, Picture picture) {
		if (webView != null) {
			// The scroll offset defaults to the top (0) when no "scrollY" was passed.
			webView.scrollTo(0, getIntent()
					.getIntExtra("scrollY", 0));
			// Unregistering makes the scroll happen only once, not on every later redraw.
			webView.setPictureListener(null);
		}
	}

	public boolean canScrollHorizontally(MotionEvent ev) {
		// Returns true with no view or while the scale is under 1.2. For example, 1.0 gives true
		// and 1.5 gives false.
		return webView == null || webView.getScale() < 1.2f ? true : false;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (webView != null) {
			webView.stopLoading();
			((ViewGroup) webView.getParent()).removeAllViews();
			webView.removeAllViews();
			webView.destroy();
			// Clearing the field makes onNewPicture and canScrollHorizontally treat the view as
			// gone.
			webView = null;
		}
	}
}
