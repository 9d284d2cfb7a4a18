package com.belnedor.one;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
