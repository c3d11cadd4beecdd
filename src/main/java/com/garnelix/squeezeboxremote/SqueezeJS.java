package com.garnelix.squeezeboxremote;

import android.content.pm.ActivityInfo;

/**
 * the SqueezeJS object is a wrapper class allowing
 * the html/javascript UI to send back commands to the Java app.
 */
public class SqueezeJS {
	
	private SqueezeboxRemote remote;

	/**
	 * Class constructor
	 * @param remote - Instance of main activity
	 */
	public SqueezeJS(SqueezeboxRemote remote) {
		this.remote = remote;
	}

	/**
	 * request a discovery of all SqueezeServers.
	 */
	public void sendServerDiscovery() {
		this.remote.sendDiscoveryRequest();
	}
	
	/**
	 * request a UDAP discovery of players.
	 */
	public void sendPlayerDiscovery() {
		this.remote.sendUdapDiscoveryRequest();
	}
	
	/**
	 * request a setting of server address on player.
	 * @param playerID playerID MAC address of target device
	 * @param serverAddress The IP address of your server
	 */
	public void setPlayerServerAddress(String playerID, String serverAddress) {
		this.remote.sendUdapSetServerAddressRequest(playerID, serverAddress);
	}
	
	/**
	 * request a setting of SlimServer address on player.
	 * @param playerID playerID MAC address of target device
	 * @param slimserverAddress The IP address of your slimserver
	 */
	public void setPlayerSlimserverAddress(String playerID, String slimserverAddress) {
		this.remote.sendUdapSetSlimserverAddressRequest(playerID, slimserverAddress);
	}
	
	/**
	 * Send notification to UI code that a new server was discovered.
	 * @param serverName Human readable name of server
	 * @param ip IP address of server
	 * @param port Port address of server
	 * @param uuid Unique ID of server
	 * @param version Version number of server
	 */
	public void addServer(String serverName, String ip, String port, String uuid, String version) {
		String code = "SqueezeJS.Device.addServer('" + this.cleanupJSString(serverName) + "'," +
							" '" + this.cleanupJSString(ip) + "'," +
							" '" + this.cleanupJSString(port) + "'," +
							" '" + this.cleanupJSString(uuid) + "'," +
							" '" + this.cleanupJSString(version) + "')";
		this.remote.sendJavascript(code);
	}
	
	/**
	 * Add player to list of players managed by UI
	 * @param playerID MAC address of player
	 * @param playerName Human readable name of player
	 * @param serverName Human readable name of server
	 * @param serverIP IP address of server
	 */
	public void addPlayer(String playerID, String playerName, String serverName, String serverIP) {
		String code = "SqueezeJS.Device.addPlayer('" + this.cleanupJSString(playerID) + "'," +
							" '" + this.cleanupJSString(playerName) + "'," +
							" '" + this.cleanupJSString(serverName) + "'," +
							" '" + this.cleanupJSString(serverIP) + "')";
		this.remote.sendJavascript(code);
	}

	/**
	 * Escape backslashes and replace single quotes in JS strings with an HTML entity,
	 * since an embedded \ or ' can cause this JS to fail
	 * @param str input string to clean up
	 * @return Cleaned up string
	 */
	public String cleanupJSString(String str) {
		return String.valueOf(str).replace("\\", "\\\\").replaceAll("'", "&#39;");
	}
	
	/**
	 * Define a window.appVersion getter for UI to pick up
	 * @param appVersion String for current app version number
	 */
	public void setAppVersion(String appVersion) {
		String code = "window.__defineGetter__('appVersion',function(){return '" + appVersion + "';});";
		this.remote.sendJavascript(code);
	}
	
	/**
	 * Play a sound effect
	 * @param soundIndex Constant for sound identifier
	 */
	public void playSoundEffect(int soundIndex) {
		this.remote.playSoundEffect(soundIndex);
	}
	
	/**
	 * Define variable that defines device as tablet
	 */
	public void enableTabletMode() {
		String code = "window.isTablet = true";
		this.remote.sendJavascript(code);
	}
	
	/**
	 * Set a boolean preference
	 * @param varName Preference name
	 * @param varValue Preference value
	 */
	public void setFlag(String varName, boolean varValue) {
		this.remote.setBooleanPref(varName, varValue);
	}
	
	/**
	 * Lock the screen to portrait orientation
	 */
	public void disableLandscapeMode() {
		this.remote.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}
	
	/**
	 * Lock the screen to landscape orientation
	 */
	public void disablePortraitMode() {
		this.remote.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}
	
	/**
	 * Let the device orientation decide the screen orientation again
	 */
	public void enableOrientationChange() {
		this.remote.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
	}
}
