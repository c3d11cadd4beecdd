/*
 * Runs the activity under Robolectric and checks two things: that it loads the UI page and exposes
 * the bridge, and that server discovery sends the tag request and turns a reply into an addServer
 * call.
 */
package com.garnelix.squeezeboxremote;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.webkit.WebView;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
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
		// Sends discovery broadcasts to loopback, where findsServers listens on port 3483.
		remote.getPreferences(Context.MODE_PRIVATE).edit().putString("broadcastAddress", "127.0.0.1").commit();
	}

	@Test
	public void startsWithPageAndBridge() {
		assertEquals("file:///android_asset/index.html", appView.getLastLoadedUrl());
		squeezeJS.disableLandscapeMode();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, remote.getRequestedOrientation());
		squeezeJS.setFlag("sound", true);
		assertEquals(true, remote.getPreferences(Context.MODE_PRIVATE).getBoolean("sound", false));
	}

	@Test
	public void findsServers() throws Exception {
		try (DatagramSocket server = new DatagramSocket(3483, InetAddress.getByName("127.0.0.1"))) {
			squeezeJS.sendServerDiscovery();
			DatagramPacket request = new DatagramPacket(new byte[99], 99);
			server.setSoTimeout(5000);
			server.receive(request);
			assertEquals("eNAME\0JSON\0UUID\0VERS\0", new String(request.getData(), 0, request.getLength()));
			// Each tag is four letters and a length byte: \004 gives 9000, \006 gives Bob's plus a
			// backslash, \003 gives abc and \005 gives 7.9.1; the parser skips the leading E.
			byte[] answer = "EJSON\0049000NAME\006Bob's\\UUID\003abcVERS\0057.9.1".getBytes();
			server.send(new DatagramPacket(answer, answer.length, request.getSocketAddress()));
			// In the expected call, the name's apostrophe becomes an HTML entity and its backslash
			// is doubled.
			String expected = "javascript:SqueezeJS.Device.addServer('Bob&#39;s\\\\', '127.0.0.1', '9000', 'abc', '7.9.1')";
			// Polls for up to five seconds, since the reply is handled on the discovery thread.
			for (int i = 0; i < 50 && !expected.equals(appView.getLastLoadedUrl()); i++) {
				Thread.sleep(100);
			}
			assertEquals(expected, appView.getLastLoadedUrl());
		}
	}
}
