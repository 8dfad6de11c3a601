// Stand-in for the outside B4A view-pager library's page container (de.amberhome.viewpager.
// PageContainerAdapter), written from its callers in this project: the list of pages (a view and a
// title each) that a VPager shows one at a time. Pagers showing it are told when pages are deleted.
package de.amberhome.viewpager;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import anywheresoftware.b4a.BA;

/**
 * Keeps pages and titles in parallel lists by index, and tells every registered VPager after each
 * add or delete.
 */
public class PageContainerAdapter {
	private final List<View> pages = new ArrayList<View>();
	private final List<String> titles = new ArrayList<String>();
	private final List<VPager> pagers = new ArrayList<VPager>();

	public void Initialize(BA ba) {
		pages.clear();
		titles.clear();
	}

	/** Adds a page at the end. */
	public void AddPage(View page, String title) {
		pages.add(page);
		titles.add(title);
		changed();
	}

	/** The page's view. */
	public Object GetPageObject(int index) {
		return pages.get(index);
	}

	public String GetTitle(int index) {
		return titles.get(index);
	}

	/** Removes the page; a pager showing it shows the page now at its position. */
	public void DeletePage(int index) {
		pages.remove(index);
		titles.remove(index);
		changed();
	}

	public int getCount() {
		return pages.size();
	}

	void addPager(VPager pager) {
		if (!pagers.contains(pager))
			pagers.add(pager);
	}

	private void changed() {
		for (VPager p : new ArrayList<VPager>(pagers))
			p.pagesChanged(this);
	}
}
