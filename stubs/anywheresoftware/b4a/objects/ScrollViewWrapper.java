// Stand-in for the B4A runtime, written from its callers in this project: a vertical ScrollView
// holding one panel (a BALayout) that is as wide as the ScrollView and as tall as its Height.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {

	/** A new ScrollView whose inner panel is height pixels tall. */
	public void Initialize(BA ba, int height) {
		Context c = ba.context;
		PanelScrollView sv = new PanelScrollView(c);
		BALayout panel = new BALayout(c);
		sv.addView(panel, new BALayout.LayoutParams(0, 0, BALayout.LayoutParams.MATCH_PARENT, height));
		setObject(sv);
		innerInitialize(ba, "", false);
	}

	/** The inner panel; its Height is the scrolled height. */
	public PanelWrapper getPanel() {
		PanelWrapper w = new PanelWrapper();
		w.setObject((ViewGroup) getObject().getChildAt(0));
		return w;
	}

	/**
	 * A ScrollView whose child keeps BALayout's layout params (the panel's wrapper reads and sets
	 * them): it measures and places the child itself, full width at the top, as tall as its params
	 * say.
	 */
	static class PanelScrollView extends ScrollView {
		PanelScrollView(Context context) {
			super(context);
		}

		@Override
		protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
			return p != null;
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			int w = MeasureSpec.getSize(widthMeasureSpec), h = MeasureSpec.getSize(heightMeasureSpec);
			if (getChildCount() > 0) {
				View child = getChildAt(0);
				ViewGroup.LayoutParams lp = child.getLayoutParams();
				int hs = lp != null && lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
						: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
				child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), hs);
			}
			setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
		}

		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b) {
			if (getChildCount() == 0)
				return;
			View child = getChildAt(0);
			child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
			int max = Math.max(0, child.getMeasuredHeight() - (b - t));
			if (getScrollY() > max)
				scrollTo(0, max);
		}
	}
}
