/*
 * Bottom comment-entry dialog with a switchable public/private type. Tapping the type label checks
 * the overlay permission and, if it is present, starts and binds a floating-window service. The
 * service's data callback writes the chosen type, icon and label back, and then the connection is
 * released. Submit passes the type and the trimmed text to the CommentInterface, and every
 * dismissal hides the keyboard and unbinds any live connection. myServiceConn is the shared state:
 * it is non-null only while a binding is held, so each connection is unbound at most once.
 */
package cn.elrolor.app.dialog;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.elrolor.app.R;
import cn.elrolor.app.WmpsApp;
import cn.elrolor.app.dialog.floatdialog.FloatWindowParamManager;
import cn.elrolor.app.dialog.floatdialog.FloatWindowService;
import cn.elrolor.app.dialog.floatdialog.RomUtils;
import cn.elrolor.app.utils.ToastUtil;

import com.nordetro.framework.text.StringUtil;
import com.nordetro.framework.widgets.dialog.FxDialog;

public class CommentDialog extends Dialog implements View.OnClickListener, DialogInterface.OnDismissListener {

    private TextView mTvCommentType;
    private EditText inputComment;
    private int type = 1;//1:public   0:private
    private Context context;
    CommentInterface mListener;

    /**
     * Exposes the type label so callers can set its text or icon.
     */
    public TextView getmTvCommentType() {
        return mTvCommentType;
    }

    public interface CommentInterface {
        void submit(int type, String message);
    }

    public CommentDialog(Context context) {
        super(context, R.style.BottomSheetDialog);
        this.context = context;
        Window mWindow = this.getWindow();
        // Inflating here triggers the overridden setContentView, which wires the views and the
        // dismiss listener.
        setContentView(LayoutInflater.from(context).inflate(R.layout.comment_dialog, null));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initialize(view);
        // The dialog registers itself, so every dismissal, by back, outside touch or code, hides
        // the keyboard and unbinds the service.
        setOnDismissListener(this);
        inputComment = view.findViewById(R.id.comment);
        mTvCommentType = view.findViewById(R.id.tvCommentType);
        mTvCommentType.setOnClickListener(this);
        view.findViewById(R.id.tvSubmit).setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are applied on each start: full width, wrap-content height and bottom
        // gravity.
        Window mWindow = this.getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;// dialog布局高度
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;// dialog布局宽度
        lp.gravity = Gravity.BOTTOM;
        lp.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN;
        mWindow.setAttributes(lp);
    }

    public void showCommentDialog() {
        // Clears any earlier draft before showing.
        inputComment.setText("");
        // The keyboard toggle is posted with a 100 ms delay, so it runs after show() below has
        // returned.
        showkeybord();
        show();
    }

    public void disCommentDialog() {
        if (inputComment != null) {
            // The keyboard is hidden after a 100 ms delay, while dismiss runs at once.
            inputComment.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager imm = (InputMethodManager) (context.getSystemService(Context.INPUT_METHOD_SERVICE));
                    imm.hideSoftInputFromWindow(inputComment.getWindowToken(), 0);
                }
            }, 100);
        }
        dismiss();
    }

    /**
     * dialog解决软键盘遮挡问题
     */
    private void showkeybord() {
        if (inputComment != null) {
            inputComment.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager imm = (InputMethodManager) (context.getSystemService(Context.INPUT_METHOD_SERVICE));
                    // toggleSoftInput shows the keyboard if it is hidden and hides it if it is
                    // shown, so calling this while it is open closes it.
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }, 100);
        }
    }

    private void initialize(View view) {
        ViewGroup viewParent = (ViewGroup) view.getParent();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCommentType:
                if (type == 0) {
                    type = 0;
                } else {
                    type = 1;
                }
                showType();
                break;
            case R.id.tvSubmit:
                // Empty or whitespace-only input only shows a toast; in both branches the dialog
                // stays open, so the caller decides when to dismiss.
                if (StringUtil.isEmpty(inputComment.getText().toString().trim())) {
                    ToastUtil.showToast("请输入评论的内容");
                } else if (mListener != null) {
                    // Sends the current type, 1 or 0 unless the service reported another value.
                    mListener.submit(type, inputComment.getText().toString().trim());
                }
                break;
        }

    }

    private void showType() {
        // When permission is present, checkPermission starts the service.
        checkPermission();//检查浮窗权限
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        closeKeyBoard();
        // Unbinding here ends the binding even if no type was picked.
        unbindFloatWindowService();
    }

    private void unbindFloatWindowService() {
        // The null check together with the reset below makes repeated calls no-ops.
        if (myServiceConn != null) {
            context.unbindService(myServiceConn);
            myServiceConn = null;
        }
    }

    public void closeKeyBoard() {
        InputMethodManager imm = (InputMethodManager) (context.getSystemService(Context.INPUT_METHOD_SERVICE));
        imm.hideSoftInputFromWindow(inputComment.getWindowToken(), 0);
    }

    class MyServiceConn implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast requires the bound service to return its MyBinder.
            binder = (FloatWindowService.MyBinder) service;
            //注册回调接口来接收所选评论类型
            binder.getService().setDataCallback(new FloatWindowService.DataCallback() {
                @Override
                public void dataChanged(String str, int value) {
                    // Any value other than 1 is drawn with the private icon.
                    if (value == 1) {
                        setLBG(mTvCommentType, R.mipmap.public_normal);
                    } else {
                        setLBG(mTvCommentType, R.mipmap.private_normal);
                    }
                    type = value;
                    mTvCommentType.setText(str);
                    // One pick per binding: the connection is released after the first callback.
                    unbindFloatWindowService();
                }
            });
        }

        private void setLBG(TextView tv, int resId) {
            // The type icon goes on the left and the down arrow on the right.
            Drawable drawable = WmpsApp.getInstance().getResources().getDrawable(resId);
            Drawable down = WmpsApp.getInstance().getResources().getDrawable(R.mipmap.down);
            /// 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            down.setBounds(0, 0, down.getMinimumWidth(), down.getMinimumHeight());
            tv.setCompoundDrawables(drawable, null, down, null);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }

    FloatWindowService.MyBinder binder = null;

    MyServiceConn myServiceConn;

    private void startFloatWindowServiceDialog() {
        // Any earlier binding is dropped first, so at most one connection is held.
        unbindFloatWindowService();
        myServiceConn = new MyServiceConn();
        Intent intent = new Intent(context, FloatWindowService.class);
        intent.setAction("action_full_screen_touch_able");
        // The current type travels to the service as the "type" extra.
        intent.putExtra("type", type);
        context.startService(intent);
        // The service is started as well as bound, so under Android service rules it keeps running
        // after this dialog unbinds.
        context.bindService(intent, myServiceConn, Context.BIND_AUTO_CREATE);

    }

    /**
     * 检查权限
     */
    private void checkPermission() {
        // On a Vivo ROM the prompt is shown even when the permission check passes.
        if (!FloatWindowParamManager.checkPermission(WmpsApp.getInstance()) || RomUtils.isVivoRom()) {
            showOpenPermissionDialog();
        } else {
            startFloatWindowServiceDialog();
        }
    }

    private void showOpenPermissionDialog() {
        FxDialog fxDialog = new FxDialog(context) {
            @Override
            public void onRightBtn(int id) {
                dismiss();
                // After the jump to the settings page, the service is started without rechecking
                // the permission.
                FloatWindowParamManager.tryJumpToPermissionPage(WmpsApp.getInstance());
                startFloatWindowServiceDialog();

            }

            @Override
            public void onLeftBtn(int id) {
                dismiss();
                // Declining restores the keyboard instead of opening the type picker.
                showkeybord();
            }
        };
        fxDialog.setTitle("提示");
        fxDialog.setMessage("请打开需浮窗权限");
        fxDialog.show();
    }

    public void setOnCommentClickListener(CommentInterface listener) {
        mListener = listener;
    }


}
