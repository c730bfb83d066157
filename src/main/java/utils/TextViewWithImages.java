/*
 * Text view that turns inline tags of the form [img src=name/] into drawable images. setText sends
 * all incoming text through toSpannable. That method wraps the text in a Spannable and has
 * replaceImageTags swap each tag whose name resolves to a drawable in the app package for an
 * ImageSpan sized to the line height. The buffer handed to the superclass is always SPANNABLE.
 */
package utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextViewWithImages extends MagicTextView {

  /**
   * One shared factory serves all instances, since newSpannable keeps no per-view state.
   */
  private static final Spannable.Factory spannableFactory = Spannable.Factory.getInstance();

  public TextViewWithImages(Context context) {
    super(context);
  }

  public TextViewWithImages(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public TextViewWithImages(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  private static boolean replaceImageTags(Context context, Spannable span, float textSize) {
    // \Q and \E quote the literal brackets. The name allows only letters, digits and underscores,
    // so "[img src=coin/]" captures "coin".
    Pattern pattern = Pattern.compile("\\Q[img src=\\E([a-zA-Z0-9_]+?)\\Q/]\\E");
    Matcher matcher = pattern.matcher(span);

    boolean hasReplacedImage = false;

    while (matcher.find()) {
      boolean canBeReplaced = true;
      // ImageSpans lying fully inside the tag are removed, so the tag gets a single image. A span
      // reaching outside the tag blocks replacement.
      ImageSpan[] spans = span.getSpans(matcher.start(), matcher.end(), ImageSpan.class);
      for (ImageSpan aspan : spans) {
        int spanstart = span.getSpanStart(aspan);
        int spanend = span.getSpanEnd(aspan);
        if (spanstart < matcher.start() || spanend > matcher.end()) {
          canBeReplaced = false;
          break;
        }

        span.removeSpan(aspan);
      }

      String drawableName = span.subSequence(matcher.start(1), matcher.end(1)).toString().trim();
      // getIdentifier returns 0 for an unknown name, and that tag stays plain text.
      int resId = context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
      if (resId == 0) {
        continue;
      }
      Drawable d = context.getResources().getDrawable(resId);
      // Square bounds of textSize pixels. A line height of 42 gives a 42 by 42 image.
      d.setBounds(0, 0, (int) textSize, (int) textSize);

      if (canBeReplaced) {
        span.setSpan(new ImageSpan(d), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        hasReplacedImage = true;
      }
    }

    return hasReplacedImage;
  }

  /**
   * Replaces {@code [img src=name/]} tags with drawable images sized to the line height.
   */
  @Override
  public void setText(CharSequence text, TextView.BufferType type) {
    // The caller's buffer type is ignored, and the line height serves as the image size.
    super.setText(toSpannable(getContext(), text, this.getLineHeight()), TextView.BufferType.SPANNABLE);
  }

  private static Spannable toSpannable(Context context, CharSequence text, float textSize) {
    Spannable spannable = spannableFactory.newSpannable(text);
    // The result is ignored, so text without tags still comes back as a Spannable.
    replaceImageTags(context, spannable, textSize);
    return spannable;
  }
}
