package kr.norsalor.android.robocon;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
