// Stand-in for the B4A runtime, written from its callers in this project: a Panel, a view holding
// views at absolute places (its own view is a BALayout; it also wraps other ViewGroups given to it).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BALayout;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
	@Override
	protected ViewGroup createView(Context context) {
		return new BALayout(context);
	}

	/** Adds the view at left, top with the size width by height (pixels; -1 fills the panel). */
	public void AddView(View view, int left, int top, int width, int height) {
		getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
	}

	/** The view at index (0 is the first added, drawn lowest). */
	public ConcreteViewWrapper GetView(int index) {
		ConcreteViewWrapper w = new ConcreteViewWrapper();
		w.setObject(getObject().getChildAt(index));
		return w;
	}

	public int getNumberOfViews() {
		return getObject().getChildCount();
	}

	public void RemoveViewAt(int index) {
		getObject().removeViewAt(index);
	}

	public void RemoveAllViews() {
		getObject().removeAllViews();
	}
}
