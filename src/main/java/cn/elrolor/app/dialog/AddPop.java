/*
 * Shows a full-width popup menu under an anchor with four actions. On Lollipop and later, the
 * constructor turns off the default window animation and showOnAnchor instead reveals the popup as
 * a circle growing from the anchor's centre. Search and write only show a toast. Add-image and
 * upload-file also launch the system content picker through the owning fragment, so the picked
 * result goes to that fragment rather than to this popup. Dismissing the popup calls back into the
 * fragment, which must be a CollectionBoxFragment or the cast in onDismiss fails.
 */
package cn.elrolor.app.dialog;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.elrolor.app.R;
import cn.elrolor.app.base.BaseFragment;
import cn.elrolor.app.main.collectionbox.CollectionBoxFragment;
import cn.elrolor.app.utils.ToastUtil;

import com.labo.kaji.relativepopupwindow.RelativePopupWindow;

public class AddPop extends RelativePopupWindow implements PopupWindow.OnDismissListener, View.OnClickListener {
    /**
     * Receives both the picker result and the dismiss callback, so it must be a
     * CollectionBoxFragment.
     */
    BaseFragment fragment;
    public AddPop(Context context, BaseFragment fragment) {
        this.fragment = fragment;
        View contentView = LayoutInflater.from(context).inflate(R.layout.add_pop_layout, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(false);
        // A fully transparent background keeps any visible frame from being drawn around the
        // inflated layout.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOnDismissListener(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 关闭默认动画，改用圆形揭示动画
            setAnimationStyle(0);
        }
        initView(contentView);
    }

    private void initView(View contentView) {
        contentView.findViewById(R.id.serrch).setOnClickListener(this);
        contentView.findViewById(R.id.write).setOnClickListener(this);
        contentView.findViewById(R.id.addimage).setOnClickListener(this);
        contentView.findViewById(R.id.upfiel).setOnClickListener(this);
    }

    @Override
    public void showOnAnchor(View anchor, int vertPos, int horizPos, int x, int y, boolean fitInScreen) {
        super.showOnAnchor(anchor, vertPos, horizPos, x, y, fitInScreen);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //弹窗下拉
            circularReveal(anchor);
        }
    }

    private void circularReveal(final View anchor) {
        final View contentView = getContentView();
        // Posted so the popup has been laid out before its size and screen positions are read.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                int[] location2 = new int[2];
                contentView.getLocationOnScreen(location);
                anchor.getLocationOnScreen(location2);

                // cx and cy are the anchor's centre in the content view's own coordinates. cy is
                // negative when the anchor sits above the popup.
                int cx = (location2[0] - location[0]) + anchor.getWidth() / 2;
                int cy = (location2[1] - location[1]) + anchor.getHeight() / 2;
                contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                // The reveal radius must reach the farthest corner, so w and h take the larger
                // distance to either edge. For example, width 1080, height 400, cx 900 and cy -50
                // give w 900, h 450 and r about 1006.
                int w = cx < contentView.getMeasuredWidth() - cx ? contentView.getMeasuredWidth() - cx : cx;
                int h = cy < contentView.getMeasuredHeight() - cy ? contentView.getMeasuredHeight() - cy : cy;

                float r = (float) Math.hypot(w, h);
                Animator anim = ViewAnimationUtils.createCircularReveal(contentView, cx, cy, 0, r);
                anim.setDuration(500);
                anim.start();
            }
        });
    }

    @Override
    public void onDismiss() {

        ((CollectionBoxFragment)fragment).showAnimation();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.serrch:
                ToastUtil.showToast("搜索");
                break;
            case R.id.write:
                ToastUtil.showToast("写文章");
                break;
            case R.id.upfiel:
                ToastUtil.showToast("上传文件");
                openFileManager();
                break;
            case R.id.addimage:
                ToastUtil.showToast("添加图片");
                openFileManager();
                break;

        }
    }


    private void openFileManager() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");// 任意文件类型
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Request code 10005 is how the fragment's onActivityResult recognises this pick.
        fragment.startActivityForResult(intent, 10005);
    }


}
