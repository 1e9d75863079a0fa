package cn.elrolor.app.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.elrolor.app.login.updata.OnUpdateListener;

/**
 * Base of the start-up screen: message 2 on {@link #mHandler} starts the update check, and
 * {@link #onUpdate} moves on to the welcome flow once the check is cancelled or finished.
 */
public abstract class BaseWelcomeActivity extends BaseActivity {

    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                handlerUpdate();
            }
        }
    };

    protected OnUpdateListener onUpdate = new OnUpdateListener() {
        @Override
        public void onUpdateCancel(int type) {
            handlerWelcome();
        }

        @Override
        public void onUpdateFinish() {
            handlerWelcome();
        }
    };

    /**
     * Checks for a new version.
     */
    protected abstract void handlerUpdate();

    /**
     * Goes on from the start-up screen.
     */
    protected abstract void handlerWelcome();

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
