// Stand-in for the timeline library, which no registry serves: draws the line segment that its
// LineType names and a round marker with its number, filled or outlined.
package com.repsly.library.timelineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class TimelineView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineType lineType = LineType.ONLYONE;
    private int number;
    private boolean fillMarker;
    private boolean active;
    private Drawable drawable;

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLineType(LineType lineType) {
        this.lineType = lineType;
        invalidate();
    }

    public void setNumber(int number) {
        this.number = number;
        invalidate();
    }

    public void setFillMarker(boolean fillMarker) {
        this.fillMarker = fillMarker;
        invalidate();
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        invalidate();
    }

    public void setActive(boolean active) {
        this.active = active;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) * 0.6f;
        paint.setColor(active ? Color.rgb(33, 150, 243) : Color.GRAY);
        paint.setStrokeWidth(radius / 4);
        if (lineType == LineType.NORMAL || lineType == LineType.END) {
            canvas.drawLine(cx, 0, cx, cy - radius, paint);
        }
        if (lineType == LineType.NORMAL || lineType == LineType.BEGIN) {
            canvas.drawLine(cx, cy + radius, cx, getHeight(), paint);
        }
        if (drawable != null) {
            drawable.setBounds((int) (cx - radius), (int) (cy - radius), (int) (cx + radius), (int) (cy + radius));
            drawable.draw(canvas);
            return;
        }
        paint.setStyle(fillMarker ? Paint.Style.FILL : Paint.Style.STROKE);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillMarker ? Color.WHITE : paint.getColor());
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(radius);
        canvas.drawText(String.valueOf(number), cx, cy + radius / 3, paint);
    }
}
