package com.dravotro.basketballstrategyboard;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
