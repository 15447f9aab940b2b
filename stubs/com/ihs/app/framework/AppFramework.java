// Stand-in for the outside app framework library, which no registry serves: only the call that
// this app makes, answered from the running process.
package com.ihs.app.framework;

import android.app.Application;

public final class AppFramework {
    private AppFramework() {
    }

    /** The main process bears the package name alone; the app's other ones are "package:suffix". */
    public static boolean isMainProcess() {
        return Application.getProcessName().indexOf(':') < 0;
    }
}
