/*
 * Bottom-sheet settings menu on a party screen, whose one action is leaving the party. showDialog
 * keeps the party model and shows its name. Confirming in the FxDialog sends the quit request for
 * that model's uuid. On success it sets the app-wide change flag and calls finish1 on the
 * PartActivity, which must be the dialog's context. Any click, including cancel, dismisses the
 * sheet.
 */
package cn.elrolor.app.dialog;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.elrolor.app.R;
import cn.elrolor.app.WmpsApp;
import cn.elrolor.app.http.HttpRequestUtil;
import cn.elrolor.app.main.mine.bean.BePartDataBean;
import cn.elrolor.app.main.mine.party.PartActivity;
import cn.elrolor.app.utils.ToastUtil;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.orhanobut.logger.Logger;
import com.nordetro.framework.widgets.dialog.FxDialog;

/**
 * 我的派对 - 设置 dialog
 */
public class PartySettingDialog extends BottomSheetDialog implements View.OnClickListener {

    private Context context;
    private TextView tvTuichu;
    private TextView title;
    /**
     * Set by showDialog; the exit confirmation reads its uuid, so showDialog must come before any
     * click.
     */
    BePartDataBean data;
    public PartySettingDialog(@NonNull Context context) {
        super(context, R.style.BottomSheetDialog);
        this.context = context;
        Window window = getWindow();
        if (window != null) {
            // The keyboard starts hidden, and the window resizes around it when it opens.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.party_setting_dialog, null);
        setContentView(view);
    }

    @Override
    public void setContentView(@NonNull View view) {
        super.setContentView(view);
        title = view.findViewById(R.id.title);
        tvTuichu = view.findViewById(R.id.tvTuichu);
        tvTuichu.setOnClickListener(this);
        view.findViewById(R.id.quxiao).setOnClickListener(this);
    }

    public void disDialog() {
        dismiss();
    }

    public void showDialog(BePartDataBean model) {
        data=model;
        title.setText(model.getName());
        show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //退出派对
            case R.id.tvTuichu:
                FxDialog dialog = new FxDialog(context) {
                    @Override
                    public void onRightBtn(int flag) {
                        // data is read when confirm is pressed, so the uuid comes from the model
                        // of the latest showDialog call at that moment.
                        exitPart(data.getUuid());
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
        // Dismisses this sheet on every click; the confirmation stays up as a separate dialog.
        disDialog();
    }

    /**
     * 退出派对
     */
    private void exitPart(String uuid) {
        HttpRequestUtil.getInstance().putQuitpart(uuid, new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                Log.d("devuser", "退出派对 ");
                Logger.json(result);
                WmpsApp.getInstance().setChange(true);
                // The cast requires that the dialog was created with a PartActivity; any other
                // context throws ClassCastException here.
                PartActivity partActivity = (PartActivity) context;
                partActivity.finish1();
            }

            @Override
            public void onError(String ex) {
                Log.d("devuser", "退出派对 失败 " + ex);
                // A failure shows a generic network toast, and the screen stays open.
                ToastUtil.showToast("网络错误");
            }

            @Override
            public void onFinished() {


            }
        });
    }
}
