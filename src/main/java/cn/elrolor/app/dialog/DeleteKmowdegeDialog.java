/*
 * Bottom-sheet dialog that holds a knowledge item's uuid and a confirmation FxDialog whose right
 * button sends a delete request for that uuid. On a success status, the DeleteKnowledgeInterface
 * is notified. A tap on any of the three action views collapses and dismisses the sheet. The sheet
 * behavior is read from the container that BottomSheetDialog builds, so it is available only after
 * super.setContentView.
 */
package cn.elrolor.app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import cn.elrolor.app.R;
import cn.elrolor.app.base.BaseFragment;
import cn.elrolor.app.http.HttpRequestUtil;
import cn.elrolor.app.http.HttpSet;
import cn.elrolor.app.main.collectionbox.bean.BeDeleteKnowledge;
import cn.elrolor.app.utils.ToastUtil;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.orhanobut.logger.Logger;
import com.nordetro.framework.json.GsonUtil;
import com.nordetro.framework.widgets.dialog.FxDialog;

public class DeleteKmowdegeDialog extends BottomSheetDialog implements View.OnClickListener {

    private BottomSheetBehavior behavior;
    private String uuid, knowledge_uuid;
    private final FxDialog fxDialog;

    public BaseFragment getmFragment() {
        return mFragment;
    }

    public void setmFragment(BaseFragment mFragment) {
        this.mFragment = mFragment;
    }

    BaseFragment mFragment;

    public String getUuid() {
        // A null uuid becomes an empty string, so the request never receives null.
        return uuid == null ? "" : uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getKnowledge_uuid() {
        return knowledge_uuid == null ? "" : knowledge_uuid;
    }

    public void setKnowledge_uuid(String knowledge_uuid) {
        this.knowledge_uuid = knowledge_uuid;
    }

    DeleteKnowledgeInterface deleteKnowledgeInterface;

    public interface DeleteKnowledgeInterface {
        void delete();
    }

    private Context context;

    /**
     * layoutResID is the sheet content; isLightTheme adds a translucent status bar flag.
     */
    public DeleteKmowdegeDialog(Context context, int layoutResID, boolean isLightTheme) {
        super(context, R.style.transparentDialog);
        this.context = context;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window gravity = getWindow();
        if (gravity != null) {
            // Resizes the window for the keyboard, which stays hidden when the sheet opens.
            gravity.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            if (isLightTheme) {
                gravity.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        View container = inflater.inflate(layoutResID, null);
        setContentView(container);
        // Only the right button acts; the left button does nothing here.
        fxDialog = new FxDialog(context) {
            @Override
            public void onRightBtn(int id) {
                deleteKnowledge();
            }

            @Override
            public void onLeftBtn(int id) {

            }
        };
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // super.setContentView must run first, because it places the view inside the sheet
        // container whose layout params initialize reads.
        initialize(view);
        // All three action views share one handler that closes the sheet.
        view.findViewById(R.id.tv1).setOnClickListener(this);
        view.findViewById(R.id.tv2).setOnClickListener(this);
        view.findViewById(R.id.tv3).setOnClickListener(this);
    }

    public void disSAddKnowdgeDialog() {
        // Collapsing before dismiss means the sheet's stored state is collapsed for the next show.
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        dismiss();
    }

    @Override
    public void onClick(View v) {
        disSAddKnowdgeDialog();
    }


    private void deleteKnowledge() {
        // Only uuid is sent; knowledge_uuid is not part of the request.
        HttpRequestUtil.getInstance().deleteKnowledge(getUuid(), new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String str) {
                GsonUtil gsonUtil = new GsonUtil();
                BeDeleteKnowledge beDeleteKnowledge = gsonUtil.getJsonObject(str, BeDeleteKnowledge.class);
                // Success needs both a parsed body and a status equal to HttpSet.STATUS; anything
                // else shows the failure toast.
                if (beDeleteKnowledge != null && beDeleteKnowledge.getStatus() == HttpSet.STATUS) {
                    ToastUtil.showToast("删除成功");
                    Logger.d("删除知识 成功 " + str);
                    // The listener is called without a null check, so setDeleteClickListener must
                    // be called before a delete can succeed.
                    deleteKnowledgeInterface.delete();
                } else {
                    ToastUtil.showToast("删除失败");
                    Logger.d("删除知识 失败 " + str);
                }
            }

            @Override
            public void onError(String str) {
                // A failure is logged, and the user sees a message.
                ToastUtil.showToast("删除失败");
                Logger.d("删除知识 失败 " + str);
            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void initialize(View view) {
        // The parent is the sheet frame, and its CoordinatorLayout params carry the
        // BottomSheetBehavior.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((ViewGroup) view.getParent())
                .getLayoutParams();
        behavior = (BottomSheetBehavior) params.getBehavior();
        // Without a behavior, no callback is set and the sheet keeps its default drag handling.
        if (null == behavior) {
            return;
        }
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int newState) {
                if (BottomSheetBehavior.STATE_HIDDEN == newState) {
                    // Dragging the sheet away dismisses the dialog, and the state is reset to
                    // collapsed so a later show does not open hidden.
                    dismiss();
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(@NonNull View view, float v) {

            }
        });
    }

    public void setDeleteClickListener(DeleteKnowledgeInterface deleteKnowledgeInterface) {
        this.deleteKnowledgeInterface = deleteKnowledgeInterface;
    }
}
