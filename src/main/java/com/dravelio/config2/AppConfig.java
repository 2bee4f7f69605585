/*
 * Fixed build constants: a release build type, debugging off and the SDK package name.
 */
package com.dravelio.config2;

public final class AppConfig {

    public static final String BUILD_TYPE = "release";

    public static final boolean DEBUG = false;

    public static final String PACKAGE_NAME = "com.dravelio.glasses.sdk";

}
