// Stand-in for the B4A runtime, written from its callers in this project: a wrapper for a view of
// any kind (what Panel.GetView returns, what ConvertToWrapper fills).
package anywheresoftware.b4a.objects;

import android.view.View;

public class ConcreteViewWrapper extends ViewWrapper<View> {
}
