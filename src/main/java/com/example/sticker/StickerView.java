/*
 * A bitmap overlay that can be dragged, scaled and turned by touch. One Matrix holds its whole
 * placement. onSizeChanged centres the bitmap, corners() maps its corners through the matrix for
 * drawing and hit tests, and onTouchEvent changes the matrix by translating, or by scaling and
 * rotating about the bitmap's centre. The mode chosen on the down decides how later moves are
 * read, and the listener hears of deletes, raises and edits. SetStickBitmap must be called before
 * the view is sized or drawn, and a listener must be set before the first touch.
 */
package com.example.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * One sticker laid over the picture. The view fills its frame and draws its bitmap through a
 * matrix; in edit mode a frame goes round the bitmap with a delete handle at the top-left corner
 * and a scale-and-turn handle at the bottom-right corner.
 */
public class StickerView extends View {
    /**
     * Gesture state kept from down to up: NONE ignores moves, MOVE drags, and TURN scales and
     * rotates.
     */
    private static final int NONE = 0, MOVE = 1, TURN = 2;
    private Bitmap mBitmap;
    private final Matrix matrix = new Matrix();
    private boolean isInEdit;
    private OperationListener operationListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // Handle radius in pixels, 15 dp.
    private final float radius;
    private int mode = NONE;
    private float lastX, lastY;

    public StickerView(Context context) {
        super(context);
        radius = 15 * context.getResources().getDisplayMetrics().density;
        // The stroke width is a sixth of the handle radius, for example 2.5 px at density 1.
        paint.setStrokeWidth(radius / 6);
    }

    public void SetStickBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        invalidate();
    }

    public void setInEdit(boolean isInEdit) {
        this.isInEdit = isInEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    /**
     * Puts the bitmap at the centre of the view, unscaled and unturned.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        matrix.setTranslate((w - mBitmap.getWidth()) / 2f, (h - mBitmap.getHeight()) / 2f);
    }

    /**
     * The bitmap's corners in view coordinates: top-left, top-right, bottom-right, bottom-left.
     */
    private float[] corners() {
        float w = mBitmap.getWidth(), h = mBitmap.getHeight();
        float[] p = {0, 0, w, 0, w, h, 0, h};
        matrix.mapPoints(p);
        return p;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(mBitmap, matrix, null);
        if (!isInEdit) {
            return;
        }
        float[] p = corners();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        // Index i walks the four corners as x,y pairs; the modulo joins the last corner back to
        // the first, which closes the frame.
        for (int i = 0; i < 8; i += 2) {
            canvas.drawLine(p[i], p[i + 1], p[(i + 2) % 8], p[(i + 3) % 8], paint);
        }
        // With d at half the radius, the sign on each handle reaches halfway to the handle's edge.
        float d = radius / 2;
        // Delete handle: a red circle with a white cross.
        drawHandle(canvas, p[0], p[1], Color.RED);
        canvas.drawLine(p[0] - d, p[1] - d, p[0] + d, p[1] + d, paint);
        canvas.drawLine(p[0] - d, p[1] + d, p[0] + d, p[1] - d, paint);
        // Scale-and-turn handle: a blue circle with a white arrow pointing out of the corner.
        float x = p[4], y = p[5];
        drawHandle(canvas, x, y, Color.BLUE);
        canvas.drawLine(x - d, y - d, x + d, y + d, paint);
        canvas.drawLine(x + d, y + d, x, y + d, paint);
        canvas.drawLine(x + d, y + d, x + d, y, paint);
    }

    /**
     * A filled circle of the given colour, leaving the paint white and stroked for the sign on it.
     */
    private void drawHandle(Canvas canvas, float x, float y, int color) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawCircle(x, y, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
    }

    private boolean onHandle(float hx, float hy, float x, float y) {
        return isInEdit && Math.hypot(x - hx, y - hy) <= radius;
    }

    /**
     * Whether the point falls on the bitmap, found by mapping it back into bitmap coordinates.
     */
    private boolean onBitmap(float x, float y) {
        // The inverse also undoes scale and rotation, so any placement can be tested; with only a
        // translate by (100,50), the touch (110,60) maps to (10,10), which is inside a 20x20
        // bitmap.
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] p = {x, y};
        inverse.mapPoints(p);
        return p[0] >= 0 && p[1] >= 0 && p[0] <= mBitmap.getWidth() && p[1] <= mBitmap.getHeight();
    }

    /**
     * A down on the delete handle deletes, on the turn handle starts scaling and turning, on the
     * bitmap brings the sticker to the top and into edit and starts moving it. A down anywhere
     * else is not taken, so it reaches the views beneath.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] p = corners();
                if (onHandle(p[0], p[1], x, y)) {
                    // Delete is checked first, so where the handle overlaps the bitmap's corner, a
                    // tap deletes rather than moves.
                    mode = NONE;
                    operationListener.onDeleteClick();
                } else if (onHandle(p[4], p[5], x, y)) {
                    mode = TURN;
                } else if (onBitmap(x, y)) {
                    mode = MOVE;
                    operationListener.onTop(this);
                    operationListener.onEdit(this);
                } else {
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == MOVE) {
                    // lastX and lastY hold the previous event's point, so each move adds only the
                    // step taken since then.
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == TURN) {
                    // Scales by the change of the finger's distance from the bitmap's centre and
                    // turns by the change of its angle round that centre.
                    float[] c = corners();
                    // The centre is the midpoint of the top-left and bottom-right corners, which
                    // stays correct under rotation.
                    float cx = (c[0] + c[4]) / 2, cy = (c[1] + c[5]) / 2;
                    // For example, a finger that moves from 100 px to 150 px from the centre gives
                    // a scale of 1.5.
                    float scale = (float) (Math.hypot(x - cx, y - cy) / Math.hypot(lastX - cx, lastY - cy));
                    double turn = Math.atan2(y - cy, x - cx) - Math.atan2(lastY - cy, lastX - cx);
                    // Both changes are applied about the same centre, so the bitmap grows and
                    // turns in place without drifting.
                    matrix.postScale(scale, scale, cx, cy);
                    matrix.postRotate((float) Math.toDegrees(turn), cx, cy);
                }
                invalidate();
                break;
            default:
                // Up, cancel and any other action end the gesture, so moves do nothing until the
                // next down.
                mode = NONE;
        }
        // This is stored for every accepted event, including the down, so the first move is
        // measured from the touch-down point.
        lastX = x;
        lastY = y;
        return true;
    }

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }
}
