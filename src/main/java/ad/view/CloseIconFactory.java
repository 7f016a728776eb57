/*
 * Draws a round close icon into a new square ARGB_8888 bitmap of the given side length, or returns
 * null if the bitmap cannot be allocated. Every coordinate and the stroke width are set on a
 * 100-unit grid and multiplied by size / 100, so the icon keeps its proportions at any size. The
 * layers are drawn in order: a filled disk, a white ring, then the white strokes of a cross.
 */
package ad.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import ui.adapter.MyTargetHelper;

public abstract class CloseIconFactory {

    public static Bitmap createCloseIcon(int size) {
        Bitmap bitmap;
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        float scale;
        try {
            // Running out of memory is logged and turned into a null return rather than
            // propagated.
            bitmap = Bitmap.createBitmap(size, size, config);
        } catch (OutOfMemoryError e) {
            MyTargetHelper.logDebug(null, "BaseResources: Cannot build icon - OOME");
            bitmap = null;
        }
        if (bitmap == null) {
            return null;
        } else {
            // For size 60 the scale is 0.6, the stroke is 1.8 px, and the first cross stroke runs
            // from (19.8, 19.8) to (39.6, 39.6).
            scale = (float) size / 100.0F;

            Paint paint = new Paint();
            paint.setColor(0);
            paint.setStyle(Paint.Style.STROKE);
            Canvas canvas = new Canvas(bitmap);
            final float strokeWidth = 3.0F * scale;
            RectF bgRect = new RectF(0.0F, 0.0F, (float) size, (float) size);
            Paint backgroundPaint = new Paint();
            backgroundPaint.setAntiAlias(true);
            backgroundPaint.setColor(-2013265920);
            canvas.drawOval(bgRect, backgroundPaint);

            Paint paintCircle = new Paint();
            paintCircle.setAntiAlias(true);
            paintCircle.setStyle(Paint.Style.STROKE);
            paintCircle.setStrokeWidth(strokeWidth);
            paintCircle.setColor(-1);
            int center = size / 2;
            // The radius is reduced by half the stroke so the ring stays inside the bitmap: at
            // size 100, center 50, stroke 3 and radius 48.5, the outer edge reaches exactly 50.
            canvas.drawCircle((float) center, (float) center, (float) center - strokeWidth / 2.0F, paintCircle);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(-1);
            paint.setAntiAlias(true);
            Path path = new Path();


            path.setFillType(Path.FillType.EVEN_ODD);
            // The first diagonal is one full stroke. The other diagonal is drawn as two segments,
            // (33,66) to (50,50) and (55,45) to (66,33), with a gap between them.
            path.moveTo(33.0F * scale, 33.0F * scale);
            path.lineTo(66.0F * scale, 66.0F * scale);
            path.moveTo(33.0F * scale, 66.0F * scale);
            path.lineTo(50.0F * scale, 50.0F * scale);
            path.moveTo(55.0F * scale, 45.0F * scale);
            path.lineTo(66.0F * scale, 33.0F * scale);
            path.close();
            canvas.drawPath(path, paint);

            return bitmap;
        }
    }
}
