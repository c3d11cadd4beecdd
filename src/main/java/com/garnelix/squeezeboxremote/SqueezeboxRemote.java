package com.garnelix.squeezeboxremote;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.function.Consumer;

/**
 * The main activity: shows the html/javascript UI and finds servers for it.
 */
public class SqueezeboxRemote extends Activity {

	private WebView appView;
	private SqueezeJS squeezeJS;

	/** Load the UI page and join SqueezeJS to it. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		appView = findViewById(R.id.appView);
		appView.getSettings().setJavaScriptEnabled(true);
		appView.addJavascriptInterface(squeezeJS = new SqueezeJS(this), "SqueezeJSApp");
		appView.loadUrl("file:///android_asset/index.html");
	}

	/**
	 * Run javascript code in the UI page.
	 * @param code Javascript code
	 */
	public void sendJavascript(String code) {
		appView.loadUrl("javascript:" + code);
	}

	/**
	 * Play a sound effect
	 * @param soundIndex Constant for sound identifier
	 */
	public void playSoundEffect(int soundIndex) {
		appView.playSoundEffect(soundIndex);
	}

	/**
	 * Store a boolean preference
	 * @param varName Preference name
	 * @param varValue Preference value
	 */
	public void setBooleanPref(String varName, boolean varValue) {
		getPreferences(MODE_PRIVATE).edit().putBoolean(varName, varValue).commit();
	}

	/** Discover all SqueezeServers and add each to the UI. */
	public void sendDiscoveryRequest() {
		exchange("eNAME\0JSON\0UUID\0VERS\0".getBytes(), 3483, answer -> {
			HashMap<String, String> tags = new HashMap<String, String>();
			byte[] data = answer.getData();
			for (int i = 1, length; i + 5 <= answer.getLength(); i += 5 + length) {
				length = data[i + 4] & 255;
				tags.put(new String(data, i, 4), new String(data, i + 5, length, StandardCharsets.UTF_8));
			}
			squeezeJS.addServer(tags.get("NAME"), answer.getAddress().getHostAddress(), tags.get("JSON"), tags.get("UUID"), tags.get("VERS"));
		});
	}

	/** Discover players over UDAP and add each to the UI: not done yet. */
	public void sendUdapDiscoveryRequest() {
	}

	/**
	 * Set the server address on a player over UDAP: not done yet.
	 * @param playerID MAC address of target device
	 * @param serverAddress The IP address of your server
	 */
	public void sendUdapSetServerAddressRequest(String playerID, String serverAddress) {
	}

	/**
	 * Set the SlimServer address on a player over UDAP: not done yet.
	 * @param playerID MAC address of target device
	 * @param slimserverAddress The IP address of your slimserver
	 */
	public void sendUdapSetSlimserverAddressRequest(String playerID, String slimserverAddress) {
	}

	/**
	 * On a new thread, send a request to the broadcast address
	 * and hand on each answer until none came for two seconds.
	 */
	private void exchange(byte[] request, int port, Consumer<DatagramPacket> handler) {
		String broadcastAddress = getPreferences(MODE_PRIVATE).getString("broadcastAddress", "255.255.255.255");
		new Thread(() -> {
			try (DatagramSocket socket = new DatagramSocket()) {
				socket.setBroadcast(true);
				socket.setSoTimeout(2000);
				socket.send(new DatagramPacket(request, request.length, InetAddress.getByName(broadcastAddress), port));
				while (true) {
					DatagramPacket answer = new DatagramPacket(new byte[1500], 1500);
					socket.receive(answer);
					handler.accept(answer);
				}
			} catch (IOException e) {
				// no answer came for two seconds
			}
		}).start();
	}
}
