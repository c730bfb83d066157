/*
 * Checks that TextViewWithImages turns an [img src=name/] tag that names a drawable into one
 * ImageSpan over the tag. It also checks that setting its own text again keeps a single span, and
 * that a tag with an unknown name stays plain text.
 */
package utils;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.ImageSpan;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextViewWithImagesTest {

    @Test
    public void imageTagsBecomeImageSpansAndUnknownNamesStayText() {
        TextViewWithImages view = new TextViewWithImages(RuntimeEnvironment.getApplication());
        view.setText("Get [img src=coin_icon/] free");

        Spanned text = (Spanned) view.getText();
        ImageSpan[] spans = text.getSpans(0, text.length(), ImageSpan.class);
        assertEquals(1, spans.length);
        // "Get " is 4 characters, so the 20-character tag ends at 4 + 20 = 24.
        assertEquals(4, text.getSpanStart(spans[0]));
        assertEquals(24, text.getSpanEnd(spans[0]));

        // Setting it again replaces the span rather than stacking another one.
        view.setText(view.getText());
        Spanned again = (Spanned) view.getText();
        assertEquals(1, again.getSpans(0, again.length(), ImageSpan.class).length);

        view.setText("[img src=no_such_art/]");
        assertEquals("[img src=no_such_art/]", view.getText().toString());
        // 22 is the full length of the unknown tag.
        assertEquals(0, ((Spanned) view.getText()).getSpans(0, 22, ImageSpan.class).length);
    }
}
