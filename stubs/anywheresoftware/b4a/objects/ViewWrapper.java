// Stand-in for the B4A core runtime: the base of the view wrappers. Initialize(ba, eventName) creates
// the view and raises <eventName>_click / _longclick on ba with the view as the sender.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;
	protected BA ba;

	/** Creates the wrapper's own view; a wrapper that is never initialized by itself keeps this. */
	@SuppressWarnings("unchecked")
	protected T createView(Context context) {
		return (T) new View(context);
	}

	public void Initialize(BA ba, String eventName) {
		setObject(createView(ba.context));
		innerInitialize(ba, eventName == null ? "" : eventName.toLowerCase(BA.cul), false);
	}

	protected void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		this.ba = ba;
		final T view = getObject();
		view.setId(++lastId);
		if (eventName.length() == 0)
			return;
		if (ba.subExists(eventName + "_click")) {
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ba.raiseEvent(v, eventName + "_click");
				}
			});
		}
		if (ba.subExists(eventName + "_longclick")) {
			view.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					ba.raiseEvent(v, eventName + "_longclick");
					return true;
				}
			});
		}
	}

	private BALayout.LayoutParams params() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		if (lp instanceof BALayout.LayoutParams)
			return (BALayout.LayoutParams) lp;
		BALayout.LayoutParams p = lp == null ? new BALayout.LayoutParams(0, 0, 0, 0)
				: new BALayout.LayoutParams(0, 0, lp.width, lp.height);
		getObject().setLayoutParams(p);
		return p;
	}

	private void relayout() {
		getObject().requestLayout();
	}

	public int getLeft() {
		return params().left;
	}

	public void setLeft(int left) {
		params().left = left;
		relayout();
	}

	public int getTop() {
		return params().top;
	}

	public void setTop(int top) {
		params().top = top;
		relayout();
	}

	public int getWidth() {
		int w = params().width;
		return w >= 0 ? w : getObject().getWidth();
	}

	public int getHeight() {
		int h = params().height;
		return h >= 0 ? h : getObject().getHeight();
	}

	public void setHeight(int height) {
		params().height = height;
		relayout();
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setColor(int color) {
		getObject().setBackground(new ColorDrawable(color));
	}

	public Drawable getBackground() {
		return getObject().getBackground();
	}

	public void setBackground(Drawable drawable) {
		getObject().setBackground(drawable);
	}

	public Object getTag() {
		return getObject().getTag();
	}

	public void setTag(Object tag) {
		getObject().setTag(tag);
	}

	public void BringToFront() {
		getObject().bringToFront();
		ViewParent p = getObject().getParent();
		if (p instanceof View)
			((View) p).invalidate();
	}

	public void RemoveView() {
		ViewParent p = getObject().getParent();
		if (p instanceof ViewGroup)
			((ViewGroup) p).removeView(getObject());
	}
}
