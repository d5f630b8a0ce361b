/*
 * Passes the address from the "Edit value" extra to the system as an ACTION_VIEW intent, so
 * another app opens it, and then always finishes. The layout's web view gets JavaScript enabled
 * but is never given a page. Any exception in the try block, such as missing extras or no app to
 * handle the intent, is caught and ignored.
 */
package com.selnevex.secure.vpn.master.unblock.site;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebViewActivity extends Activity {
	WebView webview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_webview);
		
try{
			Intent i=getIntent();
			// The key must match the one VpnMasterActivity puts on the intent; if no extras are
			// present, getExtras() returns null and the catch block takes over.
			String text=i.getExtras().getString("Edit value");

			webview = findViewById(R.id.webView1); 
			WebSettings webSettings = webview.getSettings();
			webSettings.setJavaScriptEnabled(true);	

			// the address is opened in an external browser
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(text));
			startActivity(browserIntent);

		}
		
		catch(Exception e)
		{

		}
	
	// Runs after both the success and the exception paths, so this screen never stays open.
	finish();
	}
}
