// Stand-in for the B4A runtime, written from its callers in this project: the values that
// Msgbox2 and InputList return (the same as DialogInterface.BUTTON_*).
package anywheresoftware.b4a.keywords.constants;

public class DialogResponse {
    public static final int POSITIVE = android.content.DialogInterface.BUTTON_POSITIVE; // -1
    public static final int NEGATIVE = android.content.DialogInterface.BUTTON_NEGATIVE; // -2
    public static final int CANCEL = android.content.DialogInterface.BUTTON_NEUTRAL;    // -3
}
