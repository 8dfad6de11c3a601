// Stand-in for the B4A runtime, written from its callers in this project: an EditText (a text
// field the user types in).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.EditText;

public class EditTextWrapper extends TextViewWrapper<EditText> {
	@Override
	protected EditText createView(Context context) {
		return new EditText(context);
	}
}
