// Stand-in for the B4A runtime, written from its callers in this project: what labels and buttons
// share (an android.widget.TextView).
package anywheresoftware.b4a.objects;

import android.graphics.Typeface;
import android.widget.TextView;

public class TextViewWrapper<T extends TextView> extends ViewWrapper<T> {

	/** A CharSequence is kept as it is (styled text); anything else becomes its string. */
	public void setText(Object text) {
		getObject().setText(text instanceof CharSequence ? (CharSequence) text : String.valueOf(text));
	}

	public String getText() {
		return getObject().getText().toString();
	}

	public void setTextColor(int color) {
		getObject().setTextColor(color);
	}

	/** The size in scaled points (sp). */
	public void setTextSize(float size) {
		getObject().setTextSize(size);
	}

	public void setGravity(int gravity) {
		getObject().setGravity(gravity);
	}

	public void setTypeface(Typeface typeface) {
		getObject().setTypeface(typeface);
	}
}
