package com.garnelix.squeezeboxremote;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * The main activity: shows the html/javascript UI and finds servers and players for it.
 */
public class SqueezeboxRemote extends Activity {

	private WebView appView;
	private SqueezeJS squeezeJS;

	/** Load the UI page and join SqueezeJS to it. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		appView = (WebView) findViewById(R.id.appView);
		appView.getSettings().setJavaScriptEnabled(true);
		appView.addJavascriptInterface(squeezeJS = new SqueezeJS(this), "SqueezeJSApp");
		appView.loadUrl("file:///android_asset/index.html");
	}

	/** Run javascript code in the UI page. */
	public void sendJavascript(String code) {
		appView.loadUrl("javascript:" + code);
	}

	/** Play a sound effect. */
	public void playSoundEffect(int soundIndex) {
		appView.playSoundEffect(soundIndex);
	}

	/** Store a boolean preference. */
	public void setBooleanPref(String varName, boolean varValue) {
		getPreferences(MODE_PRIVATE).edit().putBoolean(varName, varValue).commit();
	}

	/** Discover all SqueezeServers and add each to the UI: not done yet. */
	public void sendDiscoveryRequest() {
	}

	/** Discover players over UDAP and add each to the UI: not done yet. */
	public void sendUdapDiscoveryRequest() {
	}

	/** Set the server address on a player over UDAP: not done yet. */
	public void sendUdapSetServerAddressRequest(String playerID, String serverAddress) {
	}

	/** Set the SlimServer address on a player over UDAP: not done yet. */
	public void sendUdapSetSlimserverAddressRequest(String playerID, String slimserverAddress) {
	}
}
