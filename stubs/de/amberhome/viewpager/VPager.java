// Stand-in for the outside B4A view-pager library's pager (de.amberhome.viewpager.VPager), written
// from its callers in this project: a FrameLayout that shows one page of a PageContainerAdapter at a
// time. GotoPage or a horizontal swipe changes the page and raises <event>_PageChanged(position).
package de.amberhome.viewpager;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

/**
 * Shows one page view of its PageContainerAdapter as the frame's only child, taking the view out
 * of any former parent. GotoPage clamps the position and swipes step by one. Only a changed
 * position raises the event; deletions re-show the clamped position silently.
 */
public class VPager extends ViewWrapper<FrameLayout> {
	private PageContainerAdapter container;
	private String pageChangedEvent = "";
	private int current = -1;

	@Override
	protected FrameLayout createView(Context context) {
		return new PagerLayout(context, this);
	}

	/** The pager over the container's pages, showing the first one. */
	public void Initialize(BA ba, PageContainerAdapter container, String eventName) {
		this.container = container;
		this.pageChangedEvent = eventName == null || eventName.length() == 0 ? ""
				: eventName.toLowerCase(BA.cul) + "_pagechanged";
		super.Initialize(ba, eventName);
		container.addPager(this);
		current = -1;
		show(container.getCount() > 0 ? 0 : -1, false);
	}

	/** Shows the page at position (limited to the pages there are). */
	public void GotoPage(int position, boolean smoothScroll) {
		// smoothScroll is ignored here: the page is swapped at once, with no scroll animation.
		show(clamp(position), true);
	}

	/** The position of the page shown, 0 when there are no pages. */
	public int getCurrentPage() {
		return current < 0 ? 0 : current;
	}

	private int clamp(int position) {
		int count = container == null ? 0 : container.getCount();
		if (count == 0)
			return -1;
		return Math.max(0, Math.min(position, count - 1));
	}

	/** Puts the page's view in the pager; raises the event when the position changed and raise is set. */
	private void show(int position, boolean raise) {
		FrameLayout frame = getObject();
		View page = position < 0 ? null : (View) container.GetPageObject(position);
		if (frame.getChildCount() != 1 || frame.getChildAt(0) != page) {
			frame.removeAllViews();
			if (page != null) {
				ViewParent parent = page.getParent();
				if (parent instanceof ViewGroup)
					((ViewGroup) parent).removeView(page);
				frame.addView(page, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
						FrameLayout.LayoutParams.MATCH_PARENT));
			}
		}
		boolean changed = position != current;
		current = position;
		if (changed && raise && position >= 0 && pageChangedEvent.length() > 0)
			ba.raiseEvent(getObject(), pageChangedEvent, position);
	}

	/** The container's pages changed: the same position shows whatever page is there now. */
	void pagesChanged(PageContainerAdapter source) {
		if (source != container || getObjectOrNull() == null)
			return;
		int position = clamp(current < 0 ? 0 : current);
		current = position; // a deletion under the shown position is not a page change
		show(position, false);
	}

	/** A swipe to the left shows the next page, to the right the previous one. */
	void swiped(boolean toNext) {
		if (current < 0)
			return;
		show(clamp(current + (toNext ? 1 : -1)), true);
	}

	/** Lets taps through to the page and takes horizontal drags as swipes. */
	private static final class PagerLayout extends FrameLayout {
		private final VPager pager;
		private final int touchSlop;
		private float downX, downY;
		private boolean dragging;

		PagerLayout(Context context, VPager pager) {
			super(context);
			this.pager = pager;
			this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		}

		@Override
		public boolean onInterceptTouchEvent(MotionEvent ev) {
			switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downX = ev.getX();
				downY = ev.getY();
				dragging = false;
				return false;
			case MotionEvent.ACTION_MOVE:
				float dx = ev.getX() - downX, dy = ev.getY() - downY;
				if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
					dragging = true;
					if (getParent() != null)
						getParent().requestDisallowInterceptTouchEvent(true);
					return true;
				}
				return false;
			default:
				return false;
			}
		}

		@Override
		public boolean onTouchEvent(MotionEvent ev) {
			switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downX = ev.getX();
				downY = ev.getY();
				dragging = false;
				return true;
			case MotionEvent.ACTION_MOVE:
				if (Math.abs(ev.getX() - downX) > touchSlop)
					dragging = true;
				return true;
			case MotionEvent.ACTION_UP:
				float dx = ev.getX() - downX;
				int threshold = Math.max(touchSlop, getWidth() / 5);
				if (dragging && Math.abs(dx) > threshold)
					pager.swiped(dx < 0);
				dragging = false;
				return true;
			case MotionEvent.ACTION_CANCEL:
				dragging = false;
				return true;
			default:
				return true;
			}
		}
	}
}
