/*
 * Loads images into ImageView widgets through Glide, with optional rounding. Most public loaders
 * first call showNullImage, which stops when the context or view is null and shows the fallback
 * drawable when the address is blank. Otherwise they strip a trailing '#' and digit suffix from
 * the address, set the placeholder, error image and disk cache policy, and apply one of two bitmap
 * transformations. TfRoundCorner cuts a centered circle, and TfRoundCornerAngle rounds the corners
 * of the whole bitmap with a pixel radius taken from IMAGE_DEFAULT_RATION.
 */
package com.nordetro.framework.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestOptions;

import java.security.MessageDigest;

public class GlideUtil {

    /**
     * 圆形图片裁剪
     */
    private static class TfRoundCorner implements Transformation<Bitmap> {

        /**
         * Pool from which the output bitmap is borrowed; the returned BitmapResource hands the
         * bitmap back to this pool when the resource is released.
         */
        private BitmapPool mBitmapPool;

        public TfRoundCorner(Context context) {
            // Uses the bitmap pool of the shared Glide instance for this context.
            this(Glide.get(context).getBitmapPool());
        }

        public TfRoundCorner(BitmapPool pool) {
            this.mBitmapPool = pool;
        }

        /**
         * Takes the largest centered square of the source and paints it into a square bitmap
         * through a circle inscribed in that square, so the output side is the shorter side of the
         * source.
         */
        @Override
        public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
            Bitmap source = resource.get();
            int size = Math.min(source.getWidth(), source.getHeight());

            // Worked example: a 300x200 source gives size 200, width 50 and height 0, so the
            // shader is shifted 50 pixels left and source columns 50 to 249 fill the circle.
            int width = (source.getWidth() - size) / 2;
            int height = (source.getHeight() - size) / 2;

            // Reuses a pooled bitmap of the exact size and config when one is available, and
            // allocates a new one otherwise.
            Bitmap result = mBitmapPool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            BitmapShader shader = new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
            if (width != 0 || height != 0) {
                // source isn't square, move viewport to center
                Matrix matrix = new Matrix();
                matrix.setTranslate(-width, -height);
                shader.setLocalMatrix(matrix);
            }
            paint.setShader(shader);
            paint.setAntiAlias(true);

            // The radius is half the side, so the circle touches all four edges; for size 200 it
            // is centered at (100,100) with radius 100.
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);

            return BitmapResource.obtain(result, mBitmapPool);
        }

        /**
         * Returns fixed text, so every instance reports the same id.
         */
        public String getId() {
            return "CropCircleTransformation()";
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {

        }
    }

    /**
     * Keeps the source size and paints the source through a shader onto a rounded rectangle that
     * covers the whole bitmap, so only the corners are left undrawn; ratio is the corner radius in
     * pixels on both axes.
     */
    public static class TfRoundCornerAngle extends BitmapTransformation {
        private float ratio;

        /**
         * The context is not stored; only the radius is kept.
         */
        public TfRoundCornerAngle(Context cxt, float ratio) {
            this.ratio = ratio;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // A null source yields a null result rather than an exception.
            if (source == null) {
                return null;
            }

            Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
            canvas.drawRoundRect(rectF, ratio, ratio, paint);

            return result;
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {

        }

        public String getId() {
            // Appends the rounded radius to the class name, so a ratio of 10 gives the class name
            // followed by 10, and radii that round to the same integer share an id.
            return getClass().getName() + Math.round(ratio);
        }
    }

    /**
     * Corner radius in pixels for every TfRoundCornerAngle created here; because it is a mutable
     * static, changing it affects all later loads.
     */
    public static float IMAGE_DEFAULT_RATION = 10;

    /**
     * Rounded-corner load that caches only the decoded, transformed result on disk.
     */
    public static void showImage(Context context, String url, ImageView iv, @DrawableRes int resId) {
        if (!showNullImage(context, url, iv, resId)) return;
        Glide.with(context)
                .asBitmap()
                .load(GlideUtil.isImageUrl(url))
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(resId)
                        .error(resId))
                .transform(new TfRoundCornerAngle(context, IMAGE_DEFAULT_RATION))
                .into(iv);
    }

    /**
     * Same as showImage, except that both the original data and the transformed result are cached
     * on disk (ALL); it still applies the rounded corners.
     */
    public static void showNoneImage(Context context, String url, ImageView iv, @DrawableRes int resId) {
        if (!showNullImage(context, url, iv, resId)) return;
        Glide.with(context)
                .asBitmap()
                .load(GlideUtil.isImageUrl(url))
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(resId)
                        .error(resId))
                .transform(new TfRoundCornerAngle(context, IMAGE_DEFAULT_RATION))
                .into(iv);
    }

    //不裁剪
    public static void showNoneImage(Context context, String url, ImageView iv) {
        // Skips showNullImage, so url must be non-null because replaceAll is called on it
        // directly, and a null context or view is not filtered out; no placeholder, error image or
        // transformation is set.
        Glide.with(context)
                .asBitmap()
                .load(GlideUtil.isImageUrl(url))
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(iv);
    }

    /**
     * Passes url to Glide unchanged, so a trailing '#' suffix is kept, and it also requests
     * centerCrop alongside the rounded corners.
     */
    public static void showImageFile(Context context, String url, ImageView iv, @DrawableRes int resId) {
        if (!showNullImage(context, url, iv, resId)) return;
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(resId)
                        .error(resId)
                        .centerCrop())
                .transform(new TfRoundCornerAngle(context, IMAGE_DEFAULT_RATION))
                .into(iv);
    }

    /**
     * Without asBitmap, Glide chooses the decoded type itself, so an animated GIF can play; no
     * transformation is applied, and the request follows the Activity's lifecycle.
     */
    public static void showGifImage(Activity activity, String url, ImageView iv, @DrawableRes int resId) {
        if (!showNullImage(activity, url, iv, resId)) return;
        Glide.with(activity)
                .load(GlideUtil.isImageUrl(url))
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(resId)
                        .error(resId))
                .into(iv);
    }

    /**
     * Center crop plus TfRoundCorner gives a circular image; only the decoded result is cached on
     * disk.
     */
    public static void showRoundImage(Context context, String url, ImageView iv, @DrawableRes int resId) {
        if (!showNullImage(context, url, iv, resId)) return;
        Glide.with(context)
                .asBitmap()
                .load(GlideUtil.isImageUrl(url))
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(resId)
                        .error(resId)
                        .centerCrop())
                .transform(new TfRoundCorner(context))
                .into(iv);
    }

    /**
     * Same request as showImageFile, except that the address is first cleaned by isImageUrl.
     */
    public static void showFilletImage(Context context, String url, ImageView iv, @DrawableRes int resId) {
        if (!showNullImage(context, url, iv, resId)) return;
        Glide.with(context)
                .asBitmap()
                .load(GlideUtil.isImageUrl(url))
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(resId)
                        .error(resId)
                        .centerCrop())
                .transform(new TfRoundCornerAngle(context, IMAGE_DEFAULT_RATION))
                .into(iv);
    }

    /**
     * url为空则显示 resId 指定的图片
     */
    private static boolean showNullImage(Context context, String url, ImageView iv, @DrawableRes int resId) {
        // Returns true only when the caller should go on to load url; false means either nothing
        // can be shown or the fallback drawable has already been requested.
        if (context == null || iv == null)
            return false;
        if (GlideUtil.isEmpty(url)) {
            // The fallback is loaded without placeholder, cache options or transformation, so it
            // is not rounded.
            Glide.with(context).load(resId).into(iv);
            return false;
        }
        return true;
    }


    /**
     * 去除图片地址末尾由 # 和数字组成的后缀
     */
    private static String isImageUrl(String url) {
        // Removes a '#' followed by one or more digits or '#' characters at the very end, so
        // "a.jpg#12#3" becomes "a.jpg", while a lone trailing "#" or "a#b" is left unchanged.
        return url.replaceAll("#[0-9#]+$", "");
    }

    private static boolean isEmpty(String url) {
        // Blank means null, empty, or made only of spaces, tabs, line feeds and carriage returns;
        // any other character, including other whitespace, counts as content.
        if (url == null || "".equals(url))
            return true;
        final int strLen = url.length();
        for (int i = 0; i < strLen; i++) {
            char c = url.charAt(i);
            if (c != ' ' && c != '\t' && c != '\n' && c != '\r') {
                return false;
            }
        }
        return true;
    }
}
