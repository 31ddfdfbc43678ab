/*
 * A single board cell that stores its mark, draws it and marks itself on its first click. A click
 * on an empty cell takes the mark from the IShowMark supplier, reports the cell's position to the
 * IOnMarkShowListener, redraws and disables itself; a marked cell ignores clicks. The mark is kept
 * across view state saving inside a Bundle. Drawing sizes the circle or cross from the shorter
 * side measured in onLayout.
 */
package com.soltevio.circleandcross.framework;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

public class CircleAndCrossButton extends Button {

    private static final int SILVER_COLOR = Color.parseColor("#7a7575");

    /**
     * Key under which the superclass state is nested inside the saved Bundle.
     */
    private static final String INSTANCE_STATE = "instanceState";

    public enum ButtonType{UNKNOW, CIRCLE, CROSS}

    public interface IOnMarkShowListener{
        void onMarkShow(int x, int y);
    }

    public interface IShowMark{
        ButtonType getButtonType();
    }

    /**
     * UNKNOW means empty; changed by clicks, setButtonType and state restore.
     */
    private ButtonType mButtonType;
    private IShowMark mIShowMark;
    private IOnMarkShowListener mIOnMarkShowListener;
    /**
     * Zero until the first layout pass, so a draw before then works with a zero-sized mark.
     */
    private float mViewShortSize = 0.f;
    private final Point mPosition = new Point(0, 0);
    private final Paint mPaint = new Paint();

    public CircleAndCrossButton(Context context) {
        this(context, null);
    }

    public CircleAndCrossButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleAndCrossButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initButton(attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        float w = Math.abs(left - right);
        float h = Math.abs(top - bottom);
        // Using the shorter side keeps the mark square: a 300 by 200 cell gives 200, so the circle
        // is centred at (100,100) with radius 70.
        mViewShortSize = w < h?w:h;
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        final Bundle bundle = new Bundle();
        bundle.putParcelable(INSTANCE_STATE, super.onSaveInstanceState());
        // Stored beside the superclass state under its own key so onRestoreInstanceState can split
        // the two again.
        bundle.putSerializable("buttonType", mButtonType);
        return bundle;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Any state other than a Bundle goes to the superclass unchanged.
        if (state instanceof Bundle) {
            final Bundle bundle = (Bundle) state;
            mButtonType = (ButtonType)bundle.getSerializable("buttonType");
            super.onRestoreInstanceState(bundle.getParcelable(INSTANCE_STATE));
        } else {
            super.onRestoreInstanceState(state);
        }
    }


    private void initButton(AttributeSet attrs, int defStyle){
        mButtonType = ButtonType.UNKNOW;
        // Default supplier places CIRCLE until setIShowMark replaces it.
        mIShowMark = new IShowMark() {
            @Override
            public ButtonType getButtonType() {
                return ButtonType.CIRCLE;
            }
        };

        // Calls super directly because this class's setOnClickListener throws; this is the only
        // click handler the button gets.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mIShowMark != null) {
                    // Only empty cells take a mark, so a second click or a click on a mark placed
                    // by setButtonType does nothing.
                    if(ButtonType.UNKNOW.equals(mButtonType)) {
                        mButtonType = mIShowMark.getButtonType();
                        if (mIOnMarkShowListener != null) {
                            // The listener runs after mButtonType is set, so a win check already
                            // sees this cell's new mark.
                            mIOnMarkShowListener.onMarkShow(mPosition.x, mPosition.y);
                        }
                        invalidate();
                        // Disabling after marking stops further taps on this cell until something
                        // enables it again.
                        setEnabled(false);
                    }
                }
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        switch (mButtonType) {
            case UNKNOW:
                canvas.drawColor(SILVER_COLOR);
                break;
            case CIRCLE:
                canvas.drawColor(Color.WHITE);
                mPaint.setColor(Color.RED);
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(20.0f);
                // Marks are inset 30 pixels from the edges with a 20-pixel stroke; with a shorter
                // side of 200 the cross runs from (30,30) to (170,170).
                canvas.drawCircle(mViewShortSize / 2.f, mViewShortSize / 2.f, (mViewShortSize / 2.f) - 30, mPaint);
                break;
            case CROSS:
                canvas.drawColor(Color.WHITE);
                mPaint.setColor(Color.GREEN);
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(20.0f);
                canvas.drawLine(30, 30, mViewShortSize - 30, mViewShortSize - 30, mPaint);
                canvas.drawLine(30, mViewShortSize - 30, mViewShortSize - 30, 30, mPaint);
                break;
            default:
                // Reached only by a ButtonType constant with no drawing case.
                throw new IllegalArgumentException("Unknow control type!");
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Refusing outside listeners keeps the marking logic from initButton in place.
        throw new UnsupportedOperationException("This operation is switch off!");
    }

    public void setIShowMark(IShowMark iShowMark) {
        mIShowMark = iShowMark;
    }

    public void setIOnMarkShowListener(IOnMarkShowListener iOnMarkShowListener) {
        mIOnMarkShowListener = iOnMarkShowListener;
    }

    /**
     * Only stores the value: it does not redraw, call the listener or disable the cell, so callers
     * must invalidate themselves.
     */
    public void setButtonType(ButtonType buttonType) {
        mButtonType = buttonType;
    }

    public void setPosition(int x, int y) {
        mPosition.x = x;
        mPosition.y = y;
    }

    public ButtonType getButtonType() {
        return mButtonType;
    }
}
