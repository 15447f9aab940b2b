package com.ia.baseapp.common;

import android.app.Application;

/** The application class that the game's application extends. */
public class BaseApplication extends Application {
}
