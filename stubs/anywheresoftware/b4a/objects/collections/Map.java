// Stand-in for the B4A runtime, written from its callers in this project: a B4A Map, keys kept in
// insertion order.
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class Map extends AbsObjectWrapper<java.util.Map<Object, Object>> {

	/** Makes this an empty map. */
	public void Initialize() {
		setObject(new LinkedHashMap<Object, Object>());
	}

	/** Adds the key, or replaces its value; returns the value. */
	public Object Put(Object key, Object value) {
		getObject().put(key, value);
		return value;
	}

	/** The key's value, or null when the key is missing. */
	public Object Get(Object key) {
		return getObject().get(key);
	}

	public boolean ContainsKey(Object key) {
		return getObject().containsKey(key);
	}

	/** Removes the key; returns its value, or null. */
	public Object Remove(Object key) {
		return getObject().remove(key);
	}

	public int getSize() {
		return getObject().size();
	}

	/** The values in key order, as a copy taken now (safe to walk while the map changes). */
	public BA.IterableList Values() {
		final java.util.List<Object> values = new ArrayList<Object>(getObject().values());
		return new BA.IterableList() {
			@Override
			public int getSize() {
				return values.size();
			}

			@Override
			public Object Get(int index) {
				return values.get(index);
			}
		};
	}
}
