// Stand-in for the B4A runtime, written from its callers in this project: color constants and
// builders (ARGB ints, as android.graphics.Color uses).
package anywheresoftware.b4a.keywords.constants;

public class Colors {
    public static final int Black = android.graphics.Color.BLACK;
    public static final int White = android.graphics.Color.WHITE;
    public static final int Red = android.graphics.Color.RED;
    public static final int Transparent = android.graphics.Color.TRANSPARENT;

    public static int RGB(int r, int g, int b) {
        return android.graphics.Color.rgb(r, g, b);
    }

    public static int ARGB(int alpha, int r, int g, int b) {
        return android.graphics.Color.argb(alpha, r, g, b);
    }
}
