package com.zalrelin.screen;

import app.core.BaseApplication;

/**
 * The application named in the manifest; BaseApplication builds the app's component for it.
 */
public final class AppApplication extends BaseApplication {
}
