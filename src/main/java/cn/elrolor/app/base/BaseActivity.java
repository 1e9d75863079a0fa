package cn.elrolor.app.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.hjq.bar.OnTitleBarListener;
import com.nordetro.framework.json.GsonUtil;
import com.nordetro.framework.util.ActivityController;

import org.xutils.x;

/**
 * Base of every screen: xutils injects the layout, views and click events before the subclass
 * runs, the screen is registered with ActivityController (so a session reset can close them all)
 * and then {@link #init()} runs.
 */
public abstract class BaseActivity extends AppCompatActivity implements OnTitleBarListener {

    /**
     * The screen created last.
     */
    public static Activity mContext;
    public GsonUtil gsonUtil = new GsonUtil();
    /**
     * Page of the paged lists, from 1.
     */
    public int mCurrent = 1;
    private Dialog loading;
    private TextView loadingText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        x.view().inject(this);
        ActivityController.addActivity(this);
        init();
    }

    @Override
    protected void onDestroy() {
        dismissLoading();
        ActivityController.removeActivity(this);
        super.onDestroy();
    }

    /**
     * Reads the intent and sets up the screen.
     */
    protected abstract void init();

    /**
     * Loads the screen's data; screens that load override it.
     */
    public void httpData() {
    }

    public void showLoading() {
        showLoading("加载中...");
    }

    public void showLoading(String message) {
        if (isFinishing()) {
            return;
        }
        if (loading == null) {
            LinearLayout layout = new LinearLayout(this);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            int padding = (int) (16 * getResources().getDisplayMetrics().density);
            layout.setPadding(padding, padding, padding, padding);
            layout.addView(new ProgressBar(this));
            loadingText = new TextView(this);
            loadingText.setPadding(padding, 0, 0, 0);
            layout.addView(loadingText);
            loading = new Dialog(this);
            loading.setCancelable(false);
            loading.setContentView(layout);
        }
        loadingText.setText(message);
        loading.show();
    }

    public void dismissLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }

    public void autoStartActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void finishActivity() {
        finish();
    }

    /**
     * Result 0, then finish.
     */
    public void finish0() {
        setResult(0);
        finish();
    }

    /**
     * Result 1, then finish.
     */
    public void finish1() {
        setResult(1);
        finish();
    }

    public void setStatusBar(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(color);
        }
    }
}
