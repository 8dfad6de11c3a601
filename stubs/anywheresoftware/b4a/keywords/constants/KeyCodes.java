// Stand-in for the B4A runtime, written from its callers in this project: key codes as
// android.view.KeyEvent defines them.
package anywheresoftware.b4a.keywords.constants;

public class KeyCodes {
    public static final int KEYCODE_BACK = android.view.KeyEvent.KEYCODE_BACK;
}
