package com.garnelix.squeezeboxremote;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.webkit.WebView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class SqueezeboxRemoteTest {

	private SqueezeboxRemote remote;
	private ShadowWebView appView;
	private SqueezeJS squeezeJS;

	@Before
	public void setUp() {
		remote = Robolectric.setupActivity(SqueezeboxRemote.class);
		appView = shadowOf((WebView) remote.findViewById(R.id.appView));
		squeezeJS = (SqueezeJS) appView.getJavascriptInterface("SqueezeJSApp");
	}

	@Test
	public void startsWithPageAndBridge() {
		assertEquals("file:///android_asset/index.html", appView.getLastLoadedUrl());
		squeezeJS.disableLandscapeMode();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, remote.getRequestedOrientation());
		squeezeJS.setFlag("sound", true);
		assertEquals(true, remote.getPreferences(0).getBoolean("sound", false));
	}
}
