/*
 * Bottom sheet offering two knowledge actions. tv1 opens the add-knowledge screen with the uuid
 * and laiyuan 0. tv2 opens the hierarchy add screen with the uuid, the source and laiyuan 1. tv3
 * only closes the sheet. Callers set the source and uuid before the sheet is tapped, and the
 * constructor context must be an Activity because both actions cast it to one. Any tap, or a swipe
 * down to hidden, ends with the sheet dismissed and its behavior reset to collapsed.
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

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import cn.elrolor.app.R;
import cn.elrolor.app.controller.Consts;
import cn.elrolor.app.main.collectionbox.bean.BeToAddKnoeledge;
import cn.elrolor.app.main.collectionbox.bean.BeToHierarchyAddKnowleddge;
import cn.elrolor.app.utils.WmpsJumpUtil;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * 添加知识和构建知识树弹框
 */

public class AddKnowdgeDialog extends BottomSheetDialog implements View.OnClickListener {
    private Context context;

    private BottomSheetBehavior behavior;//Dialof的静默Behavior
    /**
     * Stays -1 until setSource is called and is passed on unchanged to the hierarchy action.
     */
    private int source = -1;
    private String uuid;

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getUuid() {
        // A missing uuid is returned as an empty string, so the beans built in onClick never
        // receive null.
        if (uuid == null) {
            return "";
        }
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public AddKnowdgeDialog(@NonNull Context context, boolean isRight) {
        super(context, R.style.BottomSheetDialog);
        this.context = context;
        setCancelable(true);//点击屏幕其他地方消失
        setCanceledOnTouchOutside(true);//点击外部可取消
        Window window = getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // isRight only adds the translucent status bar flag. It has no effect when there is no
            // window.
            if (isRight) window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.add_knowdge_dialog, null);
        // Goes through the override below, which wires up the behavior and the three click
        // listeners.
        setContentView(view);
    }

    @Override
    public void setContentView(@NonNull View view) {
        super.setContentView(view);
        // This runs after super.setContentView because initialize reads the parent that super
        // attaches the view to.
        initialize(view);
        view.findViewById(R.id.tv1).setOnClickListener(this);
        view.findViewById(R.id.tv2).setOnClickListener(this);
        view.findViewById(R.id.tv3).setOnClickListener(this);
    }

    public void disSAddKnowdgeDialog() {
        // Sets the sheet back to collapsed before dismissing, so it is not left in another state
        // when shown again.
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        dismiss();
    }

    @Override
    public void onClick(View v) {

        Bundle bundle = new Bundle();
        // tv2 has no break, so it falls through to the tv3 case, which adds nothing further.
        switch (v.getId()) {
            case R.id.tv1:


                //新建知识
                BeToAddKnoeledge beToAddKnoeledge = new BeToAddKnoeledge(1);
                beToAddKnoeledge.setUuid(getUuid());
                beToAddKnoeledge.setLaiyuan(0);
                bundle.putSerializable(Consts.ADDKNOLEWGE,beToAddKnoeledge);
                // The cast to Activity fails for any context that is not an Activity.
                WmpsJumpUtil.getInstance().startAddKnowledgeActivity((Activity) context,null,bundle);

                break;
            case R.id.tv2:


                //邀请知识
                BeToHierarchyAddKnowleddge beToAddKnoeledges = new BeToHierarchyAddKnowleddge(getUuid());
                beToAddKnoeledges.setSource(getSource());
                beToAddKnoeledges.setLaiyuan(1);
                bundle.putSerializable(Consts.HIEADDKNOLEWGE,beToAddKnoeledges);
                WmpsJumpUtil.getInstance().startHierarchyAddKnowleddgeActivity((Activity) context,bundle);


            case R.id.tv3:

                break;
        }
        // Reached for every click, including tv3, so each tap closes the sheet.
        disSAddKnowdgeDialog();
    }

    private void initialize(View contentView) {
        // The cast relies on the sheet's parent being laid out in a CoordinatorLayout, which
        // BottomSheetDialog provides.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((ViewGroup) contentView.getParent()).getLayoutParams();
        behavior = (BottomSheetBehavior) params.getBehavior();
        // Without a behavior no swipe callback is installed.
        if (behavior == null) return;
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Once swiped fully down, the dialog is dismissed and the state reset to
                // collapsed, so the behavior is not left hidden for the next show.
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
