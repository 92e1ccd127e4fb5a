/*
 * Draws five faces in equal-width cells across the view and colours the index given to
 * setSelectedSmile. Setting a value invalidates the view, so onDraw repaints. The default of -1,
 * like any value outside 0 to 4, matches no face, so every face stays gray.
 */
package zass.clientes.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of five faces, from terrible (0) to great (4); the selected one is drawn in colour.
 */
public class SmileRating extends View {

    private static final int SMILE_COUNT = 5;

    private final Paint facePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mouth = new RectF();
    private int selectedSmile = -1;

    public SmileRating(Context context) {
        super(context);
        init();
    }

    public SmileRating(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SmileRating(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.DKGRAY);
    }

    public void setSelectedSmile(int smile) {
        selectedSmile = smile;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each face takes 40% of the smaller of its cell width and the view height. For example,
        // width 500 and height 80 give a cell of 100 and a radius of 32.
        float cell = getWidth() / (float) SMILE_COUNT;
        float radius = Math.min(cell, getHeight()) * 0.4f;
        float cy = getHeight() / 2f;
        // The stroke scales with the radius, so eyes and mouth keep their proportions at any size.
        linePaint.setStrokeWidth(radius * 0.1f);
        for (int i = 0; i < SMILE_COUNT; i++) {
            float cx = cell * i + cell / 2f;
            facePaint.setColor(i == selectedSmile ? Color.rgb(255, 193, 7) : Color.LTGRAY);
            canvas.drawCircle(cx, cy, radius, facePaint);
            canvas.drawCircle(cx - radius * 0.35f, cy - radius * 0.25f, radius * 0.08f, linePaint);
            canvas.drawCircle(cx + radius * 0.35f, cy - radius * 0.25f, radius * 0.08f, linePaint);
            // The mouth bends from a frown (0) through a straight line (2) to a smile (4).
            float bend = (i - 2) / 2f * radius * 0.3f;
            // The box spans |bend| above and below the mouth line. For face 4 with radius 32, bend
            // is 1 × 32 × 0.3 = 9.6, so the box is 19.2 tall.
            mouth.set(cx - radius * 0.45f, cy + radius * 0.35f - Math.abs(bend), cx + radius * 0.45f, cy + radius * 0.35f + Math.abs(bend));
            if (bend == 0) {
                canvas.drawLine(mouth.left, cy + radius * 0.35f, mouth.right, cy + radius * 0.35f, linePaint);
            } else {
                // A positive bend sweeps 0 to 180 degrees, the lower half, giving a smile. A
                // negative bend sweeps from 180, the upper half, giving a frown.
                canvas.drawArc(mouth, bend > 0 ? 0 : 180, 180, false, linePaint);
            }
        }
    }
}
