package cn.elrolor.app.dialog.floatdialog;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.elrolor.app.R;

/**
 * Floating window over the comment input where the comment's visibility is picked: "公开" (1) or
 * "私密" (0). Started with ACTION_FULL_SCREEN_TOUCH_ABLE and the current choice in the "type"
 * extra (shown in the link colour); a pick goes to the DataCallback of whoever bound the service,
 * a tap outside the choices only closes the window. The service stops once the window is closed.
 */
public class FloatWindowService extends Service {

    public static final String ACTION_FULL_SCREEN_TOUCH_ABLE = "action_full_screen_touch_able";
    public static final String EXTRA_TYPE = "type";

    public interface DataCallback {
        void dataChanged(String str, int value);
    }

    public class MyBinder extends Binder {
        public FloatWindowService getService() {
            return FloatWindowService.this;
        }
    }

    private final MyBinder binder = new MyBinder();
    private DataCallback dataCallback;
    private WindowManager windowManager;
    private View floatView;

    public void setDataCallback(DataCallback dataCallback) {
        this.dataCallback = dataCallback;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_FULL_SCREEN_TOUCH_ABLE.equals(intent.getAction())) {
            showFloatWindow(intent.getIntExtra(EXTRA_TYPE, 1));
        }
        return START_NOT_STICKY;
    }

    /**
     * Only one window at a time: a second start while it shows is ignored.
     */
    private void showFloatWindow(int type) {
        if (floatView != null) {
            return;
        }
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        floatView = LayoutInflater.from(this).inflate(R.layout.float_comment_type, null);
        TextView tvPublic = floatView.findViewById(R.id.tvPublic);
        TextView tvPrivate = floatView.findViewById(R.id.tvPrivate);
        int selected = getResources().getColor(R.color.all_item_link);
        (type == 1 ? tvPublic : tvPrivate).setTextColor(selected);
        tvPublic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose("公开", 1);
            }
        });
        tvPrivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose("私密", 0);
            }
        });
        floatView.findViewById(R.id.floatShade).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeFloatWindow();
            }
        });
        try {
            windowManager.addView(floatView, FloatWindowParamManager.getFloatLayoutParam(true));
        } catch (RuntimeException e) {
            // No overlay permission: nothing can be shown.
            e.printStackTrace();
            floatView = null;
            stopSelf();
        }
    }

    private void choose(String str, int value) {
        closeFloatWindow();
        if (dataCallback != null) {
            dataCallback.dataChanged(str, value);
        }
    }

    private void closeFloatWindow() {
        if (floatView != null) {
            windowManager.removeView(floatView);
            floatView = null;
        }
        stopSelf();
    }

    @Override
    public void onDestroy() {
        if (floatView != null) {
            windowManager.removeView(floatView);
            floatView = null;
        }
        super.onDestroy();
    }
}
