/*
 * ImageView that measures itself to keep its image's aspect ratio within optional max bounds. The
 * size comes from the dimensions set by setImageData, else from the last bitmap, else from the
 * last drawable; the setters record each of these before passing them on. setMaxWidth and
 * setMaxHeight only store limits that onMeasure reads.
 */
package ad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import media.AdImage;

public class ScalingImageView extends ImageView {
    public Bitmap bitmap;
    public Drawable drawable;
    public int imageHeight;
    public int imageWidth;
    public int maxHeight;
    public int maxWidth;

    /**
     * Only this constructor sets CENTER_INSIDE scaling and view-bound adjustment. The attribute
     * constructor keeps ImageView's defaults.
     */
    public ScalingImageView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_INSIDE);
        setAdjustViewBounds(true);
    }

    public ScalingImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int w = 0;
        int h = 0;
        // Explicit data dimensions take priority over the bitmap, so a 200x100 AdImage is measured
        // with ratio 2.0 whatever size its bitmap has.
        if (!(imageWidth == 0 || imageHeight == 0)) {
            w = imageWidth;
            h = imageHeight;
        } else if (bitmap != null) {
            w = bitmap.getWidth();
            h = bitmap.getHeight();
        } else if (drawable != null) {
            w = drawable.getIntrinsicWidth();
            h = drawable.getIntrinsicHeight();
        } else {
            // With no dimensions, bitmap or drawable, the view collapses to 0x0.
            setMeasuredDimension(0, 0);
            return;
        }
        // Non-positive sizes fall back to ImageView's own measuring, for example a drawable with
        // no intrinsic size, which reports -1.
        if (w <= 0 || h <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        float ratio = ((float) w) / ((float) h);
        // The max limits cap the spec sizes before any mode check, so they also apply when both
        // modes are exact.
        if (maxHeight > 0) {
            heightSize = Math.min(maxHeight, heightSize);
        }
        if (maxWidth > 0) {
            widthSize = Math.min(maxWidth, widthSize);
        }
        // 1073741824 is MeasureSpec.EXACTLY. When both sides are exact, the aspect ratio is
        // ignored.
        if (widthMode == 1073741824 && heightMode == 1073741824) {
            setMeasuredDimension(widthSize, heightSize);
            return;
        }
        int finalWidth = w;
        int finalHeight = h;
        // Mode 0 is UNSPECIFIED, and when both sides are unspecified the image's own size is kept.
        // Otherwise the unbounded side follows the ratio: a 200x100 image with height 120 and
        // unspecified width becomes 240x120.
        if (widthMode != 0 || heightMode != 0) {
            float requiredRatio;
            if (widthMode == 0) {
                finalHeight = heightSize;
                finalWidth = (int) (((float) heightSize) * ratio);
            } else if (heightMode == 0) {
                finalWidth = widthSize;
                finalHeight = (int) (((float) widthSize) / ratio);
            } else {
                // With both sides bounded, the smaller scale factor wins. For a 200x100 image in
                // 300x300, the width scale of 1.5 beats the height scale of 3, giving 300x150.
                requiredRatio = ((float) widthSize) / ((float) w);
                float newHeight = ((float) heightSize) / ((float) h);
                if (Math.min(requiredRatio, newHeight) == requiredRatio && ratio > 0.0f) {
                    finalWidth = widthSize;
                    finalHeight = (int) (((float) widthSize) / ratio);
                } else {
                    finalHeight = heightSize;
                    finalWidth = (int) (((float) heightSize) * ratio);
                }
            }
        }
        setMeasuredDimension(finalWidth, finalHeight);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        this.drawable = drawable;
        super.setImageDrawable(drawable);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        super.setImageBitmap(bitmap);
    }

    /**
     * Null clears the stored dimensions and the bitmap, so measuring falls back to the drawable or
     * collapses to 0x0.
     */
    public void setImageData(AdImage imageData) {
        if (imageData == null) {
            this.imageHeight = 0;
            this.imageWidth = 0;
            setImageBitmap(null);
            return;
        }
        this.imageHeight = imageData.height;
        this.imageWidth = imageData.width;
        setImageBitmap(imageData.getBitmap());
    }

    @Override
    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    @Override
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }
}
