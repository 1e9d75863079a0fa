/*
 * All drawing happens in onDraw. It fits a circle inside the padded area, leaving room for the
 * border, then fills it either with the drawable scaled to cover the circle or with the background
 * colour and centred text. Setters only store a value and call invalidate, so a change shows on
 * the next draw. The image comes from the usual ImageView setters through getDrawable.
 */
package cn.elrolor.app.utils.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Round avatar: shows its image cropped to a circle; with no image it draws a filled circle with a
 * short text (a name's first letter) in its centre. A 1dp border, clear until setBorderColor,
 * rings either form.
 */
public class CircleTextView extends AppCompatImageView {

    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on each draw to place the bitmap shader. setScale resets it every time, so no earlier
     * transform carries over.
     */
    private final Matrix mShaderMatrix = new Matrix();

    private String mText = "";
    private int mCircleBackgroundColor = Color.TRANSPARENT;
    private int mBorderColor = Color.TRANSPARENT;
    /**
     * Border stroke in pixels: one dp rounded, and at least 1. For example, a density of 2.75
     * gives 3.
     */
    private final int mBorderWidth;

    public CircleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mCirclePaint.setStyle(Paint.Style.FILL);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(Color.WHITE);
        // 14sp converted to pixels with the font scale; this is the size until setTextSize is
        // called.
        mTextPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        mBorderWidth = Math.max(1, Math.round(getResources().getDisplayMetrics().density));
    }

    public void setText(String text) {
        mText = text == null ? "" : text;
        invalidate();
    }

    public String getText() {
        return mText;
    }

    /**
     * Text size in pixels.
     */
    public void setTextSize(float px) {
        mTextPaint.setTextSize(px);
        invalidate();
    }

    public void setTextColor(int color) {
        mTextPaint.setColor(color);
        invalidate();
    }

    /**
     * The fill behind the text. Takes the colour value itself (ShowHeadPortraiUtil passes
     * Color.parseColor of the user's colour), not a resource id.
     */
    public void setCircleBackgroundColorResource(int color) {
        mCircleBackgroundColor = color;
        invalidate();
    }

    public void setBorderColor(int color) {
        mBorderColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Radius comes from the smaller padded side, minus the border so the ring fits inside. For
        // example, a 100x80 view with 5 padding on each side and a 3px border gives min(90, 70) /
        // 2 - 3 = 32.
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f - mBorderWidth;
        // A view too small for the border, or not yet laid out, draws nothing, not even the
        // border.
        if (radius <= 0) {
            return;
        }
        Bitmap bitmap = getBitmap(getDrawable());
        if (bitmap != null) {
            // A new shader is built on each draw, so a changed drawable shows at once. CLAMP only
            // affects pixels outside the bitmap, which the circle never reaches because the scale
            // makes the bitmap cover it.
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            // Centre-crop: the shorter side is scaled to the diameter. For example, a 200x100
            // bitmap with radius 40 gives scale 0.8 and a 160x80 image, so its 80px side spans the
            // circle and the long side is cut.
            float scale = 2 * radius / Math.min(bitmap.getWidth(), bitmap.getHeight());
            mShaderMatrix.setScale(scale, scale);
            // Moves the scaled bitmap so its centre sits on the circle's centre.
            mShaderMatrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
            shader.setLocalMatrix(mShaderMatrix);
            mBitmapPaint.setShader(shader);
            canvas.drawCircle(cx, cy, radius, mBitmapPaint);
        } else {
            mCirclePaint.setColor(mCircleBackgroundColor);
            canvas.drawCircle(cx, cy, radius, mCirclePaint);
            if (mText.length() > 0) {
                Paint.FontMetrics fm = mTextPaint.getFontMetrics();
                // Shifting the baseline by half of ascent plus descent puts the glyphs' vertical
                // middle at cy. Ascent is negative, so the shift is downward.
                canvas.drawText(mText, cx, cy - (fm.ascent + fm.descent) / 2f, mTextPaint);
            }
        }
        mBorderPaint.setColor(mBorderColor);
        mBorderPaint.setStrokeWidth(mBorderWidth);
        // A stroke is centred on its path, so using radius plus half the width puts the ring just
        // outside the filled circle, in the space kept for it.
        canvas.drawCircle(cx, cy, radius + mBorderWidth / 2f, mBorderPaint);
    }

    private Bitmap getBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // Drawables with no intrinsic size, such as a plain colour, cannot be rendered here. They
        // count as no image, and the text form is drawn instead.
        if (w <= 0 || h <= 0) {
            return null;
        }
        // Other drawables are rendered into a new bitmap at their intrinsic size, and this happens
        // on every draw.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
