// Stand-in for the B4A StringUtils library (anywheresoftware.b4a.objects.StringUtils), written from
// its callers in this project: the height a text takes in a TextView, laid out by
// android.text.StaticLayout at the view's width with its paint and line spacing.
package anywheresoftware.b4a.objects;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.view.ViewGroup;
import android.widget.TextView;

public class StringUtils {

	/** The height in pixels of text laid out in the view's text area (its width less the padding). */
	@SuppressWarnings("deprecation")
	public int MeasureMultilineTextHeight(TextView view, String text) {
		int width = view.getWidth();
		if (width <= 0) {
			ViewGroup.LayoutParams lp = view.getLayoutParams();
			if (lp != null && lp.width > 0)
				width = lp.width;
		}
		width -= view.getPaddingLeft() + view.getPaddingRight();
		if (width <= 0)
			width = 1;
		CharSequence s = text == null ? "" : text;
		StaticLayout layout;
		if (Build.VERSION.SDK_INT >= 23) {
			layout = StaticLayout.Builder.obtain(s, 0, s.length(), view.getPaint(), width)
					.setAlignment(Layout.Alignment.ALIGN_NORMAL)
					.setLineSpacing(view.getLineSpacingExtra(), view.getLineSpacingMultiplier())
					.setIncludePad(view.getIncludeFontPadding())
					.build();
		} else {
			layout = new StaticLayout(s, view.getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
					view.getLineSpacingMultiplier(), view.getLineSpacingExtra(), view.getIncludeFontPadding());
		}
		return layout.getHeight();
	}
}
