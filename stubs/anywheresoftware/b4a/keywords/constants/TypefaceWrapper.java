// Stand-in for the B4A runtime, written from its callers in this project: a holder of an
// android.graphics.Typeface (Common.Typeface is one; callers keep loaded fonts in others).
package anywheresoftware.b4a.keywords.constants;

import java.util.HashMap;

import android.graphics.Typeface;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class TypefaceWrapper extends AbsObjectWrapper<Typeface> {
    private static final HashMap<String, Typeface> loaded = new HashMap<String, Typeface>();

    /** The font file of that name in the app's assets; loaded once and then reused. */
    public static Typeface LoadFromAssets(String fileName) {
        Typeface t = loaded.get(fileName);
        if (t == null) {
            t = Typeface.createFromAsset(BA.applicationContext.getAssets(), fileName);
            loaded.put(fileName, t);
        }
        return t;
    }
}
