/*
 * Shows a bottom-sheet list from which the user picks one BeGroup.DataBean. One dialog serves
 * three modes, chosen by the type passed to ShowDialog. The constructor inflates the layout, and
 * the overridden setContentView then takes the sheet's BottomSheetBehavior, finds the list and
 * title views, and builds the SortAdapter over the shared listData; ShowDialog must come after
 * construction because it writes into title and sortAdapter. A row tap sends the chosen bean and
 * the current type to the registered listener, then closes the sheet through disDialog, which
 * collapses the behavior first so the next showing starts collapsed.
 */
package cn.elrolor.app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.R;
import cn.elrolor.app.main.adapter.collectionbox.SortAdapter;
import cn.elrolor.app.main.knowledgehierarchy.bean.BeGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

/**
 *描述：切换分组 排序 / 选择所属分类
**/
public class SwitchGroupingDialog extends BottomSheetDialog implements View.OnClickListener {
    private RecyclerView mRecyclerView;
    private SortAdapter sortAdapter;
    /**
     * Backing list shared with SortAdapter; ShowDialog clears and refills this same object rather
     * than replacing it, so the adapter keeps pointing at current data.
     */
    private List<BeGroup.DataBean> listData=new ArrayList<BeGroup.DataBean>();
    private Context context;

    /**
     * Behavior of the sheet's parent container, read in initialize; disDialog and the hide
     * callback both put it back to collapsed.
     */
    private BottomSheetBehavior behavior;

    private TextView title;

    /**
     * Mode of the current showing (0, 1 or 2), stored by ShowDialog and returned with each pick so
     * one listener can tell the modes apart.
     */
    private int type;

    OnItemClickLintner onItemClickLintner;

    public void setOnItemClickLintner(OnItemClickLintner onItemClickLintner) {
        this.onItemClickLintner = onItemClickLintner;
    }

    public interface OnItemClickLintner {
        void setOnItemClick(BeGroup.DataBean data, int type);
    }

    /**
     * fullscreen only adds the translucent status bar flag; outside touches never cancel, so the
     * sheet closes by a pick, the cancel button or a swipe that hides it.
     */
    public SwitchGroupingDialog(Context context, boolean fullscreen) {
        super(context,R.style.BottomSheetDialog);
        this.context = context;
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            if (fullscreen) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }

        // Goes through the overridden setContentView below, so the views, behavior and adapter all
        // exist once the constructor returns.
        setContentView(LayoutInflater.from(context).inflate(R.layout.swich_group_dialog,null));
    }

    /**
     * 初始化
     */
    @Override
    public void setContentView(View contentView) {
        // The super call must run first: it puts contentView inside the bottom-sheet container,
        // and initialize reads that container as the view's parent to get the behavior.
        super.setContentView(contentView);
        initialize(contentView);
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        title = (TextView) contentView.findViewById(R.id.title);
        contentView.findViewById(R.id.cancle).setOnClickListener(this);
        init();
    }

    /**
     * 取消
     */
    public void disDialog() {
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        dismiss();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    private void init() {
        sortAdapter = new SortAdapter(context,listData);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(sortAdapter);
        setListner();
    }

    public void setListner(){
        // The listener is told before the dialog closes, so it gets the type still set by the
        // current ShowDialog call.
        sortAdapter.setOnItemClickLintner(bean->{
            if(onItemClickLintner!=null){
                onItemClickLintner.setOnItemClick(bean,type);
            }
            disDialog();
        });
    }


    /**
     * @param type 0-切换分组 1-切换排序 2-选择所属分类
     */
    public void ShowDialog(int type, List list){
        // Any other type leaves the title text unchanged, but the list is still loaded and the
        // type still stored.
        if (type==0){
            title.setText("切换分组");
        }else if (type==1){
            title.setText("切换排序");
        }else if (type==2){
            title.setText("选择所属分类");
        }
        this.type=type;
        // Clear then addAll swaps the contents in place; showing 3 groups after 5 leaves exactly 3
        // rows.
        listData.clear();
        listData.addAll(list);
        sortAdapter.refresh(listData,type);
        show();
    }

    private void initialize(View contentView) {
        View parent = (View) contentView.getParent();
        // The cast relies on the parent sitting in a CoordinatorLayout, which is how
        // BottomSheetDialog lays out its content.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
        behavior = (BottomSheetBehavior) params.getBehavior();
        // With no behavior there is nothing to attach the callback to, so the hide handling is
        // skipped.
        if (behavior == null) {
            return;
        }
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            /**
             * 隐藏时关闭弹窗并恢复折叠状态
             */
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // A swipe that hides the sheet fully dismisses the dialog and resets the behavior
                // to collapsed, so a later show does not open already hidden.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss();
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            /**
             * @param slideOffset -1f 隐藏 1 展开 0~1中间状态
             */
            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the cancel button is wired to this handler, and it closes the same way as a pick
        // but without notifying the listener.
        disDialog();
    }
}
