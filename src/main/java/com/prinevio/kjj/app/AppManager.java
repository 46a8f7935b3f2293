package com.prinevio.kjj.app;

/**
 * App-wide state kept for the life of the process: whether a share was made since the app last came
 * to the foreground (the foreground callback turns it into share points once).
 */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private volatile boolean hasShareRecord;

    private AppManager() {
    }

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public boolean getHasShareRecord() {
        return hasShareRecord;
    }

    public void setHasShareRecord(boolean hasShareRecord) {
        this.hasShareRecord = hasShareRecord;
    }
}
