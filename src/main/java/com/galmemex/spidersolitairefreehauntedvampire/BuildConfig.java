package com.galmemex.spidersolitairefreehauntedvampire;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
