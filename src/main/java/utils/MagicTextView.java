package utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that can draw an outline (stroke) around its text.
 */
public class MagicTextView extends TextView {

  private float strokeWidth;
  private int strokeColor;
  private boolean frozen;

  public MagicTextView(Context context) {
    super(context);
  }

  public MagicTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MagicTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /** Sets the outline's width in pixels and its colour; a width of 0 draws no outline. */
  public void configure(float width, int color) {
    strokeWidth = width;
    strokeColor = color;
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    if (strokeWidth > 0) {
      // The outline is drawn first with the stroke colour; the colour swaps must not redraw.
      frozen = true;
      ColorStateList fill = getTextColors();
      Paint paint = getPaint();
      setTextColor(strokeColor);
      paint.setStyle(Paint.Style.STROKE);
      paint.setStrokeJoin(Paint.Join.ROUND);
      paint.setStrokeWidth(strokeWidth);
      super.onDraw(canvas);
      paint.setStyle(Paint.Style.FILL);
      setTextColor(fill);
      frozen = false;
    }
    super.onDraw(canvas);
  }

  @Override
  public void invalidate() {
    if (!frozen) super.invalidate();
  }
}
