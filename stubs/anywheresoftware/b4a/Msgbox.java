// Stand-in for the B4A core runtime: the modal dialog that is showing, so that a pausing activity
// can dismiss it.
package anywheresoftware.b4a;

import android.app.Dialog;

public class Msgbox {
	public static boolean isDismissing;
	public static Dialog visible;

	public static void dismiss(boolean closing) {
		if (visible != null && visible.isShowing()) {
			isDismissing = true;
			visible.dismiss();
		}
		visible = null;
	}
}
