package com.fenvolin.lib.env;

/**
 * Whether this build may leave the online environment: the application sets it at start (debug
 * or test builds), and EnvController answers the online environment while it is off.
 */
public class EnvManager {

	private static final EnvManager instance = new EnvManager();

	private volatile boolean debug;

	public static EnvManager getInstance() {
		return instance;
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	public boolean isDebug() {
		return debug;
	}
}
