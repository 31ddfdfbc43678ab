package com.soltevio.menu;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
