// Stand-in for the B4A runtime, written from its callers in this project: a B4A List, a
// java.util.List of any objects.
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class List extends AbsObjectWrapper<java.util.List<Object>> implements BA.IterableList {

	/** Makes this an empty list. */
	public void Initialize() {
		setObject(new ArrayList<Object>());
	}

	public void Add(Object item) {
		getObject().add(item);
	}

	@Override
	public Object Get(int index) {
		return getObject().get(index);
	}

	public void Set(int index, Object item) {
		getObject().set(index, item);
	}

	/** Inserts item before the item at index (index equal to the size appends). */
	public void InsertAt(int index, Object item) {
		getObject().add(index, item);
	}

	public void RemoveAt(int index) {
		getObject().remove(index);
	}

	public void Clear() {
		getObject().clear();
	}

	@Override
	public int getSize() {
		return getObject().size();
	}
}
