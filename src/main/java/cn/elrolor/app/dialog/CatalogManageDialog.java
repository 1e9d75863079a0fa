/*
 * Bottom-sheet action menu for one catalog section: create a child, rename it or delete it.
 * Renaming and deleting go through the HTTP helper, and creating jumps to another activity.
 * showDialog must be called before each showing, because it stores the section, its outline uuid
 * and parent name, and writes the title that the actions read. Rename and delete refresh the host
 * through CatalogManageActivity.refreshUI, so the context must be that activity; create casts it
 * to Activity. Every click ends in disDialog, so the sheet closes even while a rename or delete
 * dialog it opened is still showing.
 */
package cn.elrolor.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import cn.elrolor.app.R;
import cn.elrolor.app.http.HttpRequestUtil;
import cn.elrolor.app.main.knowledgehierarchy.bean.BeHierarchyCatalog;
import cn.elrolor.app.main.knowledgehierarchy.bean.BeToCreatCataLog;
import cn.elrolor.app.main.knowledgehierarchy.catalogmanage.CatalogManageActivity;
import cn.elrolor.app.utils.ToastUtil;
import cn.elrolor.app.utils.WmpsJumpUtil;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.orhanobut.logger.Logger;
import com.nordetro.framework.widgets.dialog.FxDialog;

public class CatalogManageDialog extends BottomSheetDialog implements View.OnClickListener {
    private BottomSheetBehavior behavior;
    private FixCatalogDialog fixCatalogDialog;
    private String outline_uuid;
    private String parentName;
    private TextView mTvTitle;


    /**
     * Section the actions apply to. It is set by showDialog and is null until then.
     */
    BeHierarchyCatalog.DataBean.SectionsBean item;
    /*
     * 控制弹窗显示
     * */
    public void showDialog(String outline_name, String parentName, String outline_uuid, BeHierarchyCatalog.DataBean.SectionsBean item){
        this.item =item;
        this.outline_uuid = outline_uuid;
        // mTvTitle exists only because the constructor has already run setContentView.
        setTextUI(outline_name);
        this.parentName = parentName;
        show();
    }

    Context context;
    /**
     * criticalPath only decides whether the status bar is made translucent.
     */
    public CatalogManageDialog(Context context, boolean criticalPath) {
        super(context, R.style.BottomSheetDialog);

        this.context = context;

        Window window = getWindow();
        if (window != null) {
            // 设置弹窗弹出键盘时候，弹出软键盘如何显示弹窗
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // 透明顶部状态栏
            if (criticalPath) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
        View layoutView = LayoutInflater.from(context).inflate(R.layout.catalog_manage_dialog, null);
        setContentView(layoutView);
    }

    private void setTextUI(String outline_name) {
        mTvTitle.setText(outline_name);
    }

    @Override
    public void setContentView(View layoutView) {
        super.setContentView(layoutView);
        // 拿到 rootView
        initialize(layoutView);
        // 拿到 rootView child view
         mTvTitle = layoutView.findViewById(R.id.title);

        layoutView.findViewById(R.id.creat).setOnClickListener(this);
        layoutView.findViewById(R.id.newname).setOnClickListener(this);
        layoutView.findViewById(R.id.move).setOnClickListener(this);
        layoutView.findViewById(R.id.delete).setOnClickListener(this);
        layoutView.findViewById(R.id.cancle).setOnClickListener(this);
    }

    public void disDialog() {
        // Collapses first so the next show begins collapsed. This needs the behavior found in
        // initialize.
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Does nothing here; the disDialog after the switch closes the sheet.
            case R.id.cancle:  //  关闭按钮
                break;
            case R.id.creat:
                Bundle bundle = new Bundle();
                BeToCreatCataLog beToCreatCataLog = new BeToCreatCataLog();
                beToCreatCataLog.setParentName(parentName);
                beToCreatCataLog.setOutline_uuid(outline_uuid);
                // The new section sits one level below the current one, with the current uuid as
                // its parent. For example, item level 1 gives level 2.
                beToCreatCataLog.setLevel(item.getLevel()+1);
                beToCreatCataLog.setParent_uuid(item.getUuid());
                beToCreatCataLog.setType(0);
                bundle.putSerializable("CREATCATALOG",beToCreatCataLog);
                WmpsJumpUtil.getInstance().startCreatCalalogActivity((Activity) context,bundle);
                break;
            case R.id.newname:
                // Kept in a field so upDataCatalog can read the edited name when the right button
                // is pressed.
                fixCatalogDialog = new FixCatalogDialog(context) {
                    @Override
                    public void onRightBtn(int requestCode) {
                        upDataCatalog();
                        CatalogManageDialog.this.disDialog();
                    }

                    @Override
                    public void onLeftBtn(int requestCode) {
                        CatalogManageDialog.this.disDialog();
                    }
                };
                // Pre-fills the rename box with the section's current title.
                fixCatalogDialog.showDialog(mTvTitle.getText().toString());

                break;
            case R.id.move:
                break;

            case R.id.delete:
                // Deletion waits for the right button of this confirmation dialog.
                FxDialog dialog= new FxDialog(context) {
                    @Override
                    public void onRightBtn(int requestCode) {
                        deleteCatalog();
                        dismiss();
                    }

                    @Override
                    public void onLeftBtn(int requestCode) {
                        dismiss();
                    }
                };
                dialog.setTitle("是否要删除该目录");
                dialog.getBtnTwo().setTextColor(context.getResources().getColor( R.color.all_item_link));
                dialog.show();
        }
        // Reached after every case, including create, rename and delete.
        disDialog();
    }

    /**
     * 初始化 滚动弹窗 拿到 设置 大小和状态 关闭的回调
     *
     * @param layoutView
     */
    private void initialize(View layoutView) {

        /*
         * window.findViewById(R.id.design_bottom_sheet) 获取 rootView
         * 所以自定义的话，需要从下标目的view的LayoutParams自己获取
         */
        CoordinatorLayout.LayoutParams l = (CoordinatorLayout.LayoutParams) ((ViewGroup) layoutView.getParent()).getLayoutParams();
        // The behavior comes from the CoordinatorLayout params of the wrapping parent. Without it,
        // no hide callback is installed.
        behavior = (BottomSheetBehavior) l.getBehavior();
        if (behavior == null) {
            return;
        }
        // 设置HIDDEN(关闭，完全隐藏)状态时的回调
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // 对当前状态，进行相应的状态转换、关闭
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss();
                    // Resetting from hidden to collapsed keeps a later show from opening an
                    // already hidden sheet.
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }
        });
    }

    /**
     *  删除目录
     */
    private void deleteCatalog() {
        // The host is refreshed only in onSuccess; a failure is only logged.
        HttpRequestUtil.getInstance().deleteCatalog(item.getUuid(),new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                Logger.d("删除目录 成功 "+result);
                ToastUtil.showToast("已删除");
                ((CatalogManageActivity)context).refreshUI();
            }

            @Override
            public void onError(String ex) {
                Logger.d("删除目录失败");
            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     *  重命名目录
     */
    private void upDataCatalog() {
        // The new name is read from the rename dialog when this runs. The host refresh sits in
        // onFinished rather than in onSuccess.
        HttpRequestUtil.getInstance().updataCatalog(item.getUuid(),fixCatalogDialog.getTvMessage().getText().toString(),new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                Logger.d("重命名 目录 成功 "+result);
            }

            @Override
            public void onError(String ex) {
                Logger.d("重命名 目录失败");
                ToastUtil.showToast("重命名失败");
            }

            @Override
            public void onFinished() {
                ((CatalogManageActivity)context).refreshUI();
            }
        });

    }



}
