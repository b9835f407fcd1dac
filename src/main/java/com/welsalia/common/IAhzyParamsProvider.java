package com.welsalia.common;

/** What the library asks of the app: the Application implements it. */
public interface IAhzyParamsProvider {
    /**
     * Callers cast the Application to this interface; an app without it throws ClassCastException.
     */
    String getAppId();

    String getAppKey();

    int getVersionCode();

    String getPacketSha();

    boolean isDebug();
}
