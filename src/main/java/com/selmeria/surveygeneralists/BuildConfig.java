package com.selmeria.surveygeneralists;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
