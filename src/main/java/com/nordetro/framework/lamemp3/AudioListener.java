/*
 * Callbacks for the start and stop of recording and playback, for duration, and for errors.
 */
package com.nordetro.framework.lamemp3;

/**
 * 录制与播放监听
 */

public interface AudioListener {
    void onDuration(int duration);

    void onError(String msg);

    void onRecorderStart();

    void onRecorderStop();

    void onPlayStart();

    void onPlayStop();
}
