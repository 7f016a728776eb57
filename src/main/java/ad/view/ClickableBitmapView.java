/*
 * A view that draws one bitmap inset by a fixed padding on every side and behaves as a button: it
 * tints the bitmap while a finger is down and calls performClick when the finger lifts inside its
 * measured area. setBitmap works out the drawn size and sets the measured dimensions itself;
 * onMeasure only keeps whatever is stored, so the view measures as zero until setBitmap runs.
 * onDraw and onTouchEvent share one Paint, whose color filter the touch handler switches on and
 * off.
 */
package ad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

public final class ClickableBitmapView
        extends View {
    public final Paint paint = new Paint();
    public final float scale;
    public final int padding;
    public final Rect bounds;
    public final LightingColorFilter pressedFilter;
    public Bitmap bitmap;
    public int bitmapHeight;
    public int bitmapWidth;

    public ClickableBitmapView(Context context) {
        super(context);
        paint.setFilterBitmap(true);
        scale = ViewUtils.DisplayMetrics2.density;
        // Padding is 10 dp in pixels, applied on all four sides and added twice to each measured
        // dimension.
        padding = ViewUtils.dpToPx(10, context);
        bounds = new Rect();
        // Multiplies each channel of the drawn pixels and adds a small offset; it is set on the
        // paint only between a down event and the following up or cancel.
        pressedFilter = new LightingColorFilter(-3355444, 1);
    }

    /**
     * With useScale, the bitmap is treated as drawn for a density of 2 on any screen denser than
     * 1, or 1 otherwise, and rescaled to the real density: a 90 px bitmap at density 3.0 gives 90
     * / 2 * 3 = 135 px, and at density 1.0 stays 90 px. A null bitmap gives a size of 0 by 0,
     * which leaves only the padding.
     */
    public final void setBitmap(Bitmap bitmap2, boolean useScale) {
        bitmap = bitmap2;
        int height = 0;
        int width = 0;
        if (bitmap != null) {
            if (useScale) {
                float density = 1.0F;
                if (scale > 1.0F) {
                    density = 2.0F;
                }
                width = (int) ((float) bitmap.getWidth() / density * scale);
                height = (int) ((float) bitmap.getHeight() / density * scale);

            } else {
                width = bitmap.getWidth();
                height = bitmap.getHeight();
            }
        }
        bitmapWidth = width;
        bitmapHeight = height;


        final int p = padding;
        // The size is stored here because onMeasure ignores its specs and keeps these values;
        // requestLayout makes the parent pick them up.
        setMeasuredDimension(width + p * 2, height + p * 2);
        requestLayout();
    }

    public int getPadding() {
        return padding;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            bounds.left = padding;
            bounds.top = padding;
            bounds.right = padding + bitmapWidth;
            bounds.bottom = padding + bitmapHeight;
            // A null source rectangle draws the whole bitmap, stretched into bounds at the
            // computed size.
            canvas.drawBitmap(bitmap, null, bounds, paint);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Parent constraints are ignored, so the view never shrinks to fit; the size comes only
        // from setBitmap.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // Action 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL. Up and cancel both clear
        // the tint and consume the event. Other actions, such as moves, go to View's handler and
        // leave the tint as it is.
        if (motionEvent.getAction() != 0) {
            if (motionEvent.getAction() == 1) {
                // click only when released inside the view
                if (motionEvent.getX() >= 0.0F && motionEvent.getX() <= (float) getMeasuredWidth() && motionEvent.getY() >= 0.0F && motionEvent.getY() <= (float) getMeasuredHeight())
                    performClick();
            } else if (motionEvent.getAction() != 3) {
                return super.onTouchEvent(motionEvent);
            }
            paint.setColorFilter(null);
            invalidate();
            return true;
        }
        // Down is always consumed, which keeps the later events of the gesture coming to this
        // view.
        paint.setColorFilter(pressedFilter);
        invalidate();
        return true;

    }

}
