// Stand-in for the B4A runtime, written from its callers in this project: an activity module's
// Activity object, wrapping the activity's BALayout (ba.vg).
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ActivityWrapper extends ViewWrapper<BALayout> {

	/** For ConvertToWrapper: the object is set afterwards. */
	public ActivityWrapper() {
	}

	public ActivityWrapper(BA ba, String eventName) {
		reinitializeForShell(ba, eventName);
	}

	/** (Re)binds this wrapper to ba's activity layout. */
	public void reinitializeForShell(BA ba, String eventName) {
		setObject(ba.vg);
		innerInitialize(ba, eventName == null ? "" : eventName.toLowerCase(BA.cul), true);
	}

	/** Adds the view at left, top with the size width by height (pixels; -1 fills the activity). */
	public void AddView(View view, int left, int top, int width, int height) {
		getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
	}

	/**
	 * The width: the layout's own size, fixed once the activity is laid out. (The layout's parent is
	 * the window, so its layout params are not BALayout's.)
	 */
	@Override
	public int getWidth() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		return lp != null && lp.width >= 0 ? lp.width : getObject().getWidth();
	}

	@Override
	public int getHeight() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		return lp != null && lp.height >= 0 ? lp.height : getObject().getHeight();
	}

	public int getNumberOfViews() {
		return getObject().getChildCount();
	}

	public void RemoveViewAt(int index) {
		getObject().removeViewAt(index);
	}

	public void SetBackgroundImage(Bitmap bitmap) {
		getObject().setBackground(new BitmapDrawable(getObject().getResources(), bitmap));
	}

	/** Closes the activity. */
	public void Finish() {
		if (ba != null && ba.activity != null)
			ba.activity.finish();
	}

	/** The intent that started (or, after onNewIntent, last reached) the activity. */
	public IntentWrapper GetStartingIntent() {
		IntentWrapper w = new IntentWrapper();
		w.setObject(ba.activity.getIntent());
		return w;
	}
}
