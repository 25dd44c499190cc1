package org.quaredex;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
