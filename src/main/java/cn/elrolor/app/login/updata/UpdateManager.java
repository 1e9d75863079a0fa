package cn.elrolor.app.login.updata;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import cn.elrolor.app.utils.ToastUtil;

import com.nordetro.framework.time.TimeUtil;
import com.nordetro.framework.widgets.dialog.FxDialog;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import util.WmpsSputils;

/**
 * Version update: subclasses check the version, set isMustUpdate, soft_update_title and message,
 * then call {@link #doUpdate(String)}, which asks the user, downloads the APK into the app's files
 * and opens the installer.
 */
public abstract class UpdateManager {

    private Activity mActivity;
    protected OnUpdateListener onUpdate;
    /**
     * A forced update offers no way on: cancel closes the screen.
     */
    protected boolean isMustUpdate;
    protected String soft_update_title;
    protected String message;
    private ProgressDialog progressDialog;

    public UpdateManager(Activity activity, OnUpdateListener onUpdateListener) {
        this.mActivity = activity;
        this.onUpdate = onUpdateListener;
    }

    /**
     * Checks at start-up.
     */
    public abstract void checkUpdateOrNotAuto();

    /**
     * Checks on the user's request.
     */
    public abstract void checkUpdateOrNot();

    /**
     * Shows the update dialog; update downloads apkUrl, cancel puts an optional update off for
     * today (stored as yyyyMMdd) or closes the screen on a forced one.
     */
    protected void doUpdate(final String apkUrl) {
        FxDialog dialog = new FxDialog(mActivity) {
            @Override
            public void onLeftBtn(int id) {
                if (isMustUpdate) {
                    mActivity.finish();
                } else {
                    // Same form as the day UpdateApp compares with.
                    String today = TimeUtil.stampToString(String.valueOf(System.currentTimeMillis() / 1000), "yyyyMMdd");
                    new WmpsSputils(mActivity).setCancleUpdateTime(today);
                    onUpdate.onUpdateCancel(1);
                }
            }

            @Override
            public void onRightBtn(int id) {
                downloadApk(apkUrl);
            }
        };
        dialog.setCancelable(false);
        dialog.setTitle(soft_update_title);
        dialog.setMessage(message);
        dialog.getBtnOne().setText(isMustUpdate ? "退出" : "以后再说");
        dialog.getBtnTwo().setText("立即更新");
        dialog.show();
    }

    private void downloadApk(String apkUrl) {
        progressDialog = new ProgressDialog(mActivity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("正在下载...");
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        progressDialog.show();

        RequestParams params = new RequestParams(apkUrl);
        params.setSaveFilePath(new File(mActivity.getFilesDir(), "update.apk").getAbsolutePath());
        params.setAutoRename(false);
        x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                if (total > 0) {
                    progressDialog.setProgress((int) (current * 100 / total));
                }
            }

            @Override
            public void onSuccess(File result) {
                installApk(result);
                onUpdate.onUpdateFinish();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtil.showToast("下载失败");
                if (isMustUpdate) {
                    mActivity.finish();
                } else {
                    onUpdate.onUpdateCancel(0);
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * From Android 7 the file goes to the installer through the app's FileProvider
     * (authority: package name + ".fileprovider").
     */
    private void installApk(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            apk.setReadable(true, false);
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mActivity.startActivity(intent);
    }
}
