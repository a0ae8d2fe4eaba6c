package com.garrolia.in;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the booking site's page given in the "url" extra that HomeActivity puts on its intent.
 */
public class WAPActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The view is built in code with no layout file, so it is the only child of
		// android.R.id.content.
		WebView webView = new WebView(this);
		// The pages are web forms, and their links open in this view rather than in a browser.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
