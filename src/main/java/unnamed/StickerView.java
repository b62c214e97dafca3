/*
 * Draws a bitmap through a matrix that maps bitmap coordinates to view coordinates. onSizeChanged
 * centres the bitmap once, and corners() gives the mapped corners that both drawing and hit
 * testing use. onTouchEvent picks the gesture on ACTION_DOWN and applies each ACTION_MOVE as a
 * small change to the matrix, measured from the last touch point. Every other action ends the
 * gesture. A second finger's ACTION_POINTER_DOWN also ends it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * A bitmap on the poster that is dragged to move it. While in edit it shows a frame with three
 * handles: delete (top left, red), bring to top (top right, blue) and scale/rotate (bottom
 * right, green). Touches outside the bitmap pass on to the views below.
 */
public class StickerView extends View {

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }

    /**
     * Gesture chosen on ACTION_DOWN; it decides how ACTION_MOVE changes the matrix.
     */
    private static final int NONE = 0, MOVE = 1, SCALE_ROTATE = 2;

    /**
     * The whole placement (position, scale and rotation) lives in this one matrix.
     */
    public final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The handle radius is 14 dp, turned into pixels with the screen density.
     */
    private final float handle;
    private Bitmap bitmap;
    private boolean inEdit;
    /**
     * Reset by setBitmap, so a new bitmap is centred again, but only on the next onSizeChanged
     * call.
     */
    private boolean placed;
    private int mode = NONE;
    private float lastX, lastY;
    private OperationListener operationListener;

    public StickerView(Context context) {
        super(context);
        handle = 14 * context.getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        placed = false;
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    /**
     * The bitmap's corners on the view: top left, top right, bottom right, bottom left.
     */
    public float[] corners() {
        // Requires a bitmap; with none set this throws.
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        float[] points = {0, 0, w, 0, w, h, 0, h};
        matrix.mapPoints(points);
        return points;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: a 1080 px wide view and an 800 px bitmap give scale min(1, 540/800) = 0.675 and
        // a horizontal offset of (1080 − 540) / 2 = 270. A bitmap narrower than half the view
        // keeps scale 1.
        if (!placed && bitmap != null && w > 0 && h > 0) {
            // Starts centred, at most half the view's width.
            float scale = Math.min(1f, w / 2f / bitmap.getWidth());
            matrix.setScale(scale, scale);
            matrix.postTranslate((w - bitmap.getWidth() * scale) / 2, (h - bitmap.getHeight() * scale) / 2);
            placed = true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, null);
        if (inEdit) {
            float[] c = corners();
            paint.setColor(Color.WHITE);
            for (int i = 0; i < 8; i += 2) {
                // Each side joins one corner to the next; the modulo wraps the last corner back to
                // the first, closing the frame.
                canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], paint);
            }
            int[] colors = {Color.RED, Color.BLUE, Color.GREEN};
            for (int i = 0; i < 3; i++) {
                paint.setColor(colors[i]);
                // Colours follow the corners 0, 1 and 2, meaning top left, top right and bottom
                // right; the bottom left corner gets no handle.
                canvas.drawCircle(c[2 * i], c[2 * i + 1], handle, paint);
            }
        }
    }

    private boolean near(float[] c, int corner, float x, float y) {
        // Hit area is 1.5 times the drawn radius, so a touch just outside the circle still counts.
        return Math.hypot(c[2 * corner] - x, c[2 * corner + 1] - y) <= handle * 1.5;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] c = corners();
                // Delete is tested first, then bring to top, then scale. Where handles overlap on
                // a tiny sticker, the earlier one wins.
                if (inEdit && near(c, 0, x, y)) {
                    if (operationListener != null) operationListener.onDeleteClick();
                    ((ViewGroup) getParent()).removeView(this);
                    return true;
                }
                if (inEdit && near(c, 1, x, y)) {
                    if (operationListener != null) operationListener.onTop(this);
                    bringToFront();
                    return true;
                }
                // The scale handle starts a gesture without the inside test below, because the
                // handle sits on the corner and reaches outside the bitmap.
                if (inEdit && near(c, 2, x, y)) {
                    mode = SCALE_ROTATE;
                } else {
                    // The touch point is mapped back into bitmap coordinates to test whether it
                    // falls on the bitmap however it is rotated or scaled.
                    Matrix inverse = new Matrix();
                    matrix.invert(inverse);
                    float[] p = {x, y};
                    inverse.mapPoints(p);
                    if (p[0] < 0 || p[1] < 0 || p[0] > bitmap.getWidth() || p[1] > bitmap.getHeight()) {
                        // Returning false from ACTION_DOWN declines the whole gesture, so the
                        // touch goes to the views below.
                        return false;
                    }
                    mode = MOVE;
                    if (operationListener != null) operationListener.onEdit(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == MOVE) {
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == SCALE_ROTATE) {
                    float[] center = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
                    matrix.mapPoints(center);
                    // Example: if the last point was 100 px from the centre and the current one is
                    // 150 px away, the scale is 1.5. The rotation is the change in angle around
                    // that centre.
                    float scale = (float) (Math.hypot(x - center[0], y - center[1]) / Math.hypot(lastX - center[0], lastY - center[1]));
                    double degrees = Math.toDegrees(Math.atan2(y - center[1], x - center[0]) - Math.atan2(lastY - center[1], lastX - center[0]));
                    // Both changes pivot on the mapped centre, so the bitmap grows and turns in
                    // place.
                    matrix.postScale(scale, scale, center[0], center[1]);
                    matrix.postRotate((float) degrees, center[0], center[1]);
                }
                invalidate();
                break;
            default:
                // Up, cancel and every other action end the gesture, so later moves do nothing
                // until the next ACTION_DOWN.
                mode = NONE;
        }
        // Updated on ACTION_DOWN too, so the first move's change is measured from the point where
        // the touch began.
        lastX = x;
        lastY = y;
        return true;
    }
}
