package com.nd.ent;

import android.util.Log;

/**
 * Stand-in for the ent library's log factory: loggers that hand their lines to android.util.Log
 * under "module tag/class tag"; debug lines only for a debug build type.
 */
public final class EntLog {

    public enum BuildType {
        DEBUG, RELEASE
    }

    private static final EntLog INSTANCE = new EntLog();

    private EntLog() {
    }

    public static EntLog instance() {
        return INSTANCE;
    }

    /**
     * The build type of a build branch: "master" and "release..." branches are release builds.
     */
    public static BuildType getBuildType(String branch) {
        return branch != null && (branch.equals("master") || branch.startsWith("release"))
                ? BuildType.RELEASE : BuildType.DEBUG;
    }

    public static String getMessage(Throwable t) {
        if (t == null) {
            return "";
        }
        return t.getMessage() != null ? t.getMessage() : t.getClass().getName();
    }

    public ILog get(String packageName, final String moduleTag, final BuildType buildType) {
        return new ILog() {
            @Override
            public void d(String tag, String msg) {
                if (buildType == BuildType.DEBUG || Log.isLoggable(moduleTag, Log.DEBUG)) {
                    Log.d(moduleTag + "/" + tag, String.valueOf(msg));
                }
            }

            @Override
            public void w(String tag, String msg) {
                Log.w(moduleTag + "/" + tag, String.valueOf(msg));
            }

            @Override
            public void w(String tag, String msg, Throwable t) {
                Log.w(moduleTag + "/" + tag, String.valueOf(msg), t);
            }
        };
    }
}
