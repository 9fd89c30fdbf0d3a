package com.dordanex;

/** The build flags that the Android Gradle plugin would generate; R lives in com.antfluence.fortfestival. */
public final class BuildConfig {
    public static final boolean IS_WHITELABELED = AppConstants.IS_WHITE_LABEL;
}
