package com.pritanor.littlezombiesmasher2;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
