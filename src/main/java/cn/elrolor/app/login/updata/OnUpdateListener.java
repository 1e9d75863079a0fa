package cn.elrolor.app.login.updata;

/**
 * Told how the update check ended.
 */
public interface OnUpdateListener {

    /**
     * No update is installed now: 0 when none is needed or offered (latest version, put off for
     * today, check or download failed), 1 when the user puts off an optional update.
     */
    void onUpdateCancel(int type);

    /**
     * The new version is downloaded and its installation started.
     */
    void onUpdateFinish();
}
