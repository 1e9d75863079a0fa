/*
 * Bottom-sheet menu for leaving a party, opened for one entry in a list. showDialog stores the
 * party uuid and the entry's position and sets the title. Confirming exit in the FxDialog sends
 * the quit request. On success, the app-wide change flag is set and the QuitPartListner receives
 * the stored position. The sheet dismisses after every click and again when the request finishes.
 */
package cn.elrolor.app.dialog;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.elrolor.app.R;
import cn.elrolor.app.WmpsApp;
import cn.elrolor.app.http.HttpRequestUtil;
import cn.elrolor.app.utils.ToastUtil;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.orhanobut.logger.Logger;
import com.nordetro.framework.widgets.dialog.FxDialog;

/**
 * 派对管理dialog
 */
public class PartManageDialog extends BottomSheetDialog implements View.OnClickListener {

    private TextView mTvTitle;
    Context context;

    /**
     * CurrentPosition is handed back unchanged to quitPart and is not checked here.
     */
    public void showDialog(String uuid, String title,int CurrentPosition) {
        this.uuid = uuid;
        this.mCurrentPosition = CurrentPosition;
        mTvTitle.setText(title);
        show();
    }

    private String uuid;
    private int mCurrentPosition;

    public PartManageDialog(@NonNull Context context) {
        super(context, R.style.BottomSheetDialog);
        this.context = context;
        getWindow();
        View view = LayoutInflater.from(context).inflate(R.layout.part_manage_dialog, null);
        setContentView(view);
    }

    @Override
    public void setContentView(@NonNull View view) {
        super.setContentView(view);
        mTvTitle = view.findViewById(R.id.title);
        View tvDelete = view.findViewById(R.id.delete);
        tvDelete.setOnClickListener(this);
        View tvCancle = view.findViewById(R.id.cancle);
        tvCancle.setOnClickListener(this);
    }

    public void disDialog() {
        dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete:
                FxDialog dialog = new FxDialog(context) {
                    @Override
                    public void onRightBtn(int flag) {
                        exitPart();
                        // The confirmation closes as soon as the request is sent.
                        dismiss();
                    }

                    @Override
                    public void onLeftBtn(int flag) {
                        this.dismiss();
                    }
                };
                dialog.setTitle("是否要退出派对?");
                dialog.getBtnTwo().setTextColor(context.getResources().getColor(R.color.all_item_link));
                dialog.show();
                break;
            default:
                break;
        }
        // Cancel and any other view fall through to here and only close the sheet.
        disDialog();
    }

    /**
     * 退出派对
     */
    private void exitPart() {
        HttpRequestUtil.getInstance().putQuitpart(uuid, new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                Log.d("devuser", "退出派对 ");
                Logger.json(result);
                // The change flag lets the mine tab refetch its parties.
                WmpsApp.getInstance().setChange(true);
                // quitPartListner must be set beforehand, because it is called without a null
                // check.
                quitPartListner.quitPart(mCurrentPosition);
            }

            @Override
            public void onError(String ex) {
                Log.d("devuser", "退出派对 失败 " + ex);
                ToastUtil.showToast("网络错误");
            }

            @Override
            public void onFinished() {
                // Runs after both success and failure, closing this sheet whatever the outcome.
                disDialog();
            }
        });
    }

    //接口实现退出后刷新
    QuitPartListner quitPartListner;

    public void setOnQuitPartLinstner(QuitPartListner onFirstSyncListener) {
        this.quitPartListner = onFirstSyncListener;
    }

    public interface QuitPartListner {
        void quitPart(int position);
    }
}
