/*
 * A LinearLayout that clips its own drawing and its children's to a rounded rectangle covering its
 * current bounds. Layout updates the rectangle, and draw paints a white rounded shape in one
 * offscreen layer, then draws the children in a second layer that is composited onto it with
 * SRC_IN. Changing the corner radius triggers a redraw.
 */
package cn.elrolor.app.utils.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 自定义LinearLayout，添加圆角设置
 */

public class RoundLinearLayout extends LinearLayout {

    private final RectF roundRect = new RectF();
    private final Paint maskPaint = new Paint();
    private final Paint zonePaint = new Paint();
    private float rect_adius = 10;

    private Context mContext;

    public RoundLinearLayout(Context context) {
        super(context);
        init(context);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        mContext = context;
        maskPaint.setAntiAlias(true);
        // SRC_IN keeps the children's pixels only where the white rounded shape was drawn, so the
        // corners outside it become transparent.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        zonePaint.setAntiAlias(true);
        zonePaint.setColor(Color.WHITE);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The clip rectangle follows the view's size after each layout, so draw needs a layout
        // pass first.
        roundRectSet(getWidth(), getHeight());

    }

    @Override
    public void draw(Canvas canvas) {
        // This opens two layers that must be closed in order: the first restore merges the
        // children with SRC_IN, and the second puts the clipped result on the canvas.
        canvasSetLayer(canvas);
        super.draw(canvas);
        canvas.restore();
        canvas.restore();
    }

    /**
     * The radius is in pixels and applies to both corner axes; invalidate redraws with the new
     * value.
     */
    public void setRectAdius(float rect_adius) {
        this.rect_adius = rect_adius;
        invalidate();
    }

    private void roundRectSet(int width, int height) {
        roundRect.set(0, 0, width, height);
    }

    private void canvasSetLayer(Canvas canvas){
        canvas.saveLayer(roundRect, zonePaint, Canvas.ALL_SAVE_FLAG);
        canvas.drawRoundRect(roundRect, rect_adius, rect_adius, zonePaint);
        canvas.saveLayer(roundRect, maskPaint, Canvas.ALL_SAVE_FLAG);
    }

}
