/*
 * Bottom-sheet menu of actions for one knowledge-hierarchy item: edit its info, manage its
 * catalog, and delete or unfollow it. The constructor inflates hierarchy_setting_dialog, and the
 * overridden setContentView binds the views and hooks the sheet behavior. showDialog must be
 * called with an item before any click, because clicks read titleModel and is_owner. A click opens
 * the matching screen or a confirmation FxDialog, then collapses and dismisses this sheet. The
 * confirm buttons for delete and unfollow call back into the hosting HierarchyActivity.
 */
package cn.elrolor.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import cn.elrolor.app.R;
import cn.elrolor.app.main.knowledgehierarchy.HierarchyActivity;
import cn.elrolor.app.main.knowledgehierarchy.bean.BeHierarchyItem;
import cn.elrolor.app.main.knowledgehierarchy.bean.BeToCataLogManege;
import cn.elrolor.app.main.knowledgehierarchy.bean.BeToCreatHierarchy;
import cn.elrolor.app.utils.WmpsJumpUtil;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.nordetro.framework.widgets.dialog.FxDialog;

/**
 * 知识体系 - 设置 dialog
 */
public class HierarchySettingDialog extends BottomSheetDialog implements View.OnClickListener {

    /**
     * The edit and manage paths cast this context to Activity. The delete and unfollow paths call
     * HierarchyActivity, so showDialog offers them only when the context is one.
     */
    private Context context;
    private TextView editXinxi;
    private TextView tvGuanli;
    private TextView tvShanchu;
    /**
     * Label that the layout gives the delete entry; an owner showDialog restores it after a
     * non-owner call has replaced it with the unfollow text.
     */
    private CharSequence shanchuText;
    private String shareResult;
    private TextView quxiao;
    private BottomSheetBehavior behavior;
    /**
     * Copied from the item last passed to showDialog; 1 makes the delete entry ask to delete, and
     * any other value makes it ask to unfollow.
     */
    private int is_owner;
    private TextView title;
    BeHierarchyItem titleModel;
    /**
     * isFull adds the translucent-status flag to the window; in every case the keyboard starts
     * hidden and the window resizes around it.
     */
    public HierarchySettingDialog(@NonNull Context context, boolean isFull) {
        super(context, R.style.BottomSheetDialog);
        this.context = context;
        Window window = getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            if (isFull) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
        View view = LayoutInflater.from(context).inflate(R.layout.hierarchy_setting_dialog, null);
        setContentView(view);
    }

    @Override
    public void setContentView(@NonNull View view) {
        // super.setContentView must run first: it places view inside the bottom-sheet container,
        // whose layout params initialize reads through view.getParent().
        super.setContentView(view);
        initialize(view);
        title = view.findViewById(R.id.title);
        editXinxi = view.findViewById(R.id.editXinxi);
        editXinxi.setOnClickListener(this);
        tvGuanli = view.findViewById(R.id.tvGuanli);
        tvGuanli.setOnClickListener(this);
        tvShanchu = view.findViewById(R.id.tvShanchu);
        shanchuText = tvShanchu.getText();
        tvShanchu.setOnClickListener(this);
        quxiao = view.findViewById(R.id.quxiao);
        quxiao.setOnClickListener(this);
    }

    public void disDialog() {
        // The sheet is set back to collapsed before dismissing, so its drag state is reset for the
        // next show.
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        dismiss();
    }

    /**
     * is_owner 1 keeps edit and shows manage only when is_catalogue is non-zero. Any other value
     * hides edit and manage and relabels delete. Delete (or unfollow) shows only on a
     * HierarchyActivity. The owner state restores edit and the delete label, so one instance can be
     * reused.
     */
    public void showDialog(BeHierarchyItem model) {
        titleModel = model;
        is_owner = model.getIs_owner();
        title.setText(model.getTitle());
        if (is_owner == 1) {
            editXinxi.setVisibility(View.VISIBLE);
            tvShanchu.setText(shanchuText);
            if (model.getIs_catalogue() == 0){
                tvGuanli.setVisibility(View.GONE);
            }else {
                tvGuanli.setVisibility(View.VISIBLE);
            }
        } else {
            editXinxi.setVisibility(View.GONE);
            tvGuanli.setVisibility(View.GONE);
            tvShanchu.setText("取消关注");
        }
        tvShanchu.setVisibility(context instanceof HierarchyActivity ? View.VISIBLE : View.GONE);
        show();
    }

    @Override
    public void onClick(View v) {
        // A new Bundle per click carries a Serializable payload to whichever screen is opened.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.editXinxi:
                //跳转新建知识体系
                BeToCreatHierarchy beToCreatHierarchy= new BeToCreatHierarchy();
                // Type 1 plus the current item are sent to the create screen under the key
                // CREAT_HIERARCHY.
                beToCreatHierarchy.setType(1);
                beToCreatHierarchy.setDataBean(titleModel);
                bundle.putSerializable("CREAT_HIERARCHY", beToCreatHierarchy);
                WmpsJumpUtil.getInstance().startCreatHierarchyActivity((Activity) context,bundle);

                break;
            case R.id.tvGuanli:
                //跳转目录管理
                BeToCataLogManege beToCataLogManege = new BeToCataLogManege();
                // Both uuids come from the item given to the last showDialog call.
                beToCataLogManege.setUuid(titleModel.getUuid());
                beToCataLogManege.setOutline_uuid(titleModel.getOutline_uuid());
                bundle.putSerializable("Hierarchy", beToCataLogManege);
                WmpsJumpUtil.getInstance().startCatalogManageActivity((Activity) context,bundle);
                break;
            case R.id.tvShanchu:
                // Owners confirm a deletion; any other is_owner value confirms an unfollow.
                if (is_owner == 1) {
                    FxDialog dialog = new FxDialog(context) {
                        // Confirm triggers the hosting activity's delete request; cancel only
                        // closes this confirmation.
                        @Override
                        public void onRightBtn(int flag) {
                            ((HierarchyActivity) HierarchySettingDialog.this.context).httpdeleteHierercchy();
                        }

                        @Override
                        public void onLeftBtn(int flag) {
                            this.dismiss();
                        }
                    };
                    dialog.setTitle("确定要删除知识体系？");
                    dialog.getBtnTwo().setText("确定");
                    dialog.getBtnTwo().setTextColor(context.getResources().getColor(R.color.all_item_link));
                    dialog.show();
                } else {
                    FxDialog dialog = new FxDialog(context) {
                        @Override
                        public void onRightBtn(int flag) {
                            HierarchyActivity hierarchyActivity = (HierarchyActivity) HierarchySettingDialog.this.context;
                            // Confirm sends the follow change with true, sets result code 1 with
                            // the extra CHANGE=true, and then finishes the activity.
                            hierarchyActivity.httpSubscribe(true);
                            Intent intent = new Intent();
                            intent.putExtra("CHANGE", true);
                            hierarchyActivity.setResult(1, intent);
                            hierarchyActivity.finishActivity();
                        }

                        @Override
                        public void onLeftBtn(int flag) {
                            this.dismiss();
                        }
                    };
                    dialog.setTitle("是否要取消关注该知识体系？");
                    dialog.getBtnTwo().setText("确定");
                    dialog.getBtnTwo().setTextColor(context.getResources().getColor(R.color.all_item_link));
                    dialog.show();
                }
                break;
        }
        // Every click, including cancel, ends by collapsing and dismissing this sheet; a
        // confirmation FxDialog stays up on its own.
        disDialog();
    }

    private void initialize(View view) {
        // view's parent is the bottom-sheet container that BottomSheetDialog adds; its
        // CoordinatorLayout params carry the BottomSheetBehavior.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((ViewGroup) view.getParent()).getLayoutParams();
        BottomSheetBehavior behavior = (BottomSheetBehavior) params.getBehavior();
        this.behavior = behavior;
        // Without a behavior, no callback is registered and the behavior field stays null.
        if (behavior == null) {
            return;
        }
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // When the sheet is swiped fully away, it is dismissed and reset to collapsed, so
                // a later show does not start in the hidden state.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss();
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
    }

}
