/*
 * Lets the user trace a curve with one finger and draws a text string along it. onTouchEvent
 * routes each event to touchDown, touchMove or touchUp, which rebuild a smoothed Path. onDraw
 * paints the text on that path with one shared Paint, and the size, color, typeface and shadow
 * setters update that Paint and redraw. Nothing appears until setTextDraw has given non-null text
 * and the finger has moved at least 20 pixels on one axis from where it went down.
 */
package com.zalsadex.curvetext;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class CanvasViewDraw_free extends View {

    /**
     * The default font scale factor.
     */
    public static final float DEFAULT_FONT_SCALE = 1f;

    private Bitmap bitmap = null;

    private String text;

    Boolean freetouch = true;

    private Paint paint;

    private Path path;

    private float startX, startY;
    private float downX, downY;

    String shape;

    private Canvas canvas;

    Context context;

    int textcolor;


    private ScaleGestureDetector mScaleDetector;
    private static final int INVALID_POINTER_ID = -1;
    private float mPosX;
    private float mPosY;

    private float mLastTouchX;
    private float mLastTouchY;
    private int mActivePointerId = INVALID_POINTER_ID;
    private float mScaleFactor = 1.f;
    Typeface typeface;
    ArrayList patharray = new ArrayList(9);

    int shadowlayer =Color.CYAN;
    float textsize = 50;
    public CanvasViewDraw_free(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();

    }

    public CanvasViewDraw_free(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }


    public CanvasViewDraw_free(Context context) {
        super(context);
        this.context = context;
        initView();
    }



    /**
     * Sets up the shared Paint as antialiased, with text size from textsize (50 by default), a
     * typeface loaded from an asset font file, and a shadow in shadowlayer's color with blur
     * radius 15 and no offset.
     */
    @SuppressLint("NewApi")
    private void initView() {
        setFocusable(true);
        setFocusableInTouchMode(true);
        isHardwareAccelerated();
        path = new Path();
        shape = "free";
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setTextSize(textsize);
        typeface= Typeface.createFromAsset(getContext().getAssets(), "fonts/CURLZ___.TTF");
        paint.setTypeface(typeface);

        paint.setShadowLayer(15, 0, 0, shadowlayer);
        if (Build.VERSION.SDK_INT >= 11) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, paint);
        }
    }

    /**
     * Moves the pen to the last accepted point without drawing, so finger travel after it that
     * stayed under the threshold adds nothing to the curve.
     */
    public void touchUp() {

        path.moveTo(startX, startY);
    }
    public void set_text_size(float size){
        textsize =size;
        paint.setTextSize(textsize);
        invalidate();
    }
    /**
     * Resetting the path makes each new touch replace the previous curve, and making both point
     * pairs equal keeps onDraw blank until touchMove accepts a point.
     */
    public void touchDown(float x, float y) {
        path.reset();
        path.moveTo(x, y);
        startX = x;
        startY = y;
        downX = x;
        downY = y;

    }
    public void set_text_color(int color){
        textcolor=color;
        paint.setColor(textcolor);
        invalidate();
    }
    public void set_text_shape(String shap){
        if (shap.equalsIgnoreCase("free")) {

            freetouch = true;
        }    else
        {
            freetouch = false;
        }
        shape =shap;
        invalidate();
    }


    public void set_typeface(Typeface type){
        typeface =type;
        paint.setTypeface(typeface);
        invalidate();
    }

    /**
     * Accepts a point only when it is at least 20 pixels from the last accepted one on either
     * axis, then adds a quadratic curve with the last point as control and the midpoint as end.
     * Example: last point (100,100), finger at (115,130): dy is 30, so the curve ends at
     * (107.5,115) and (115,130) becomes the last point. A finger at (110,110) gives dx and dy of
     * 10 and is ignored.
     */
    public void touchMove(float x, float y) {

        float dx = Math.abs(x - startX);
        float dy = Math.abs(y - startY);

        if (dx >= 20|| dy >= 20) {

            path.quadTo(startX, startY, (x + startX) / 2, (y + startY) / 2);
            startX = x;
            startY = y;
        }

    }

    public void set_shadow(int color){
        shadowlayer=color;
          paint.setShadowLayer(15, 0, 0, shadowlayer);
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // nothing is drawn until the path has moved away from the touch-down point
        if((startX == downX)&&(startY == downY))
        {

        }
       else {
          if(text!=null) {
              canvas.drawTextOnPath(text, path, 0, 0, paint);
          }

        }


    }

    /**
     * Every resize makes a new ARGB_8888 bitmap and canvas the size of the view, while onDraw
     * paints to the canvas it is handed. A width or height of 0 makes createBitmap throw
     * IllegalArgumentException.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
    }

    /**
     * getAction is not masked, so any action other than move and up falls to default and restarts
     * the path at the first pointer's position. That includes down, cancel and a second pointer
     * going down. Returning true keeps the rest of the gesture coming to this view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {



            float x = event.getX();
            float y = event.getY();

            switch (event.getAction()) {

                case MotionEvent.ACTION_MOVE:

                        touchMove(x, y);
                        invalidate();

                    break;
                case MotionEvent.ACTION_UP:
                    touchUp();
                    invalidate();
                    break;
                default:
                    touchDown(x, y);
                    invalidate();
                    break;



            }
            invalidate();



        return true;
    }

    /**
     * Passing null hides the text until new text is set.
     */
    public void setTextDraw(String text) {

        this.text = text;
        invalidate();
    }




}
