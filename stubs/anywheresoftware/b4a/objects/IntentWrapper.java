// Stand-in for the B4A runtime, written from its callers in this project: an android.content.Intent.
package anywheresoftware.b4a.objects;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import anywheresoftware.b4a.AbsObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
	public static final String ACTION_SEND = Intent.ACTION_SEND;
	public static final String ACTION_VIEW = Intent.ACTION_VIEW;
	public static final String EXTRA_STREAM = Intent.EXTRA_STREAM;
	public static final String EXTRA_TEXT = Intent.EXTRA_TEXT;

	/** A new intent for the action; uri, unless empty, becomes its data. */
	public void Initialize(String action, String uri) {
		Intent i = new Intent(action);
		if (uri != null && uri.length() > 0)
			i.setData(Uri.parse(uri));
		setObject(i);
	}

	/** Sets the MIME type, keeping the data. */
	public void SetType(String type) {
		Intent i = getObject();
		i.setDataAndType(i.getData(), type);
	}

	/** "package/.Class" or "package/package.Class". */
	public void SetComponent(String component) {
		getObject().setComponent(ComponentName.unflattenFromString(component));
	}

	/** A String (or null) or a Uri extra. */
	public void PutExtra(String name, Object value) {
		Intent i = getObject();
		// Any value that is neither null nor a String is cast to Uri, so another type throws
		// ClassCastException in this stub, unlike B4A's Intent.PutExtra, which also takes other
		// types.
		if (value == null || value instanceof String)
			i.putExtra(name, (String) value);
		else
			i.putExtra(name, (Uri) value);
	}

	public boolean HasExtra(String name) {
		return getObject().hasExtra(name);
	}

	/** The extra's value, or null. */
	@SuppressWarnings("deprecation")
	public Object GetExtra(String name) {
		Bundle extras = getObject().getExtras();
		return extras == null ? null : extras.get(name);
	}

	/** Replaces this intent with a chooser (titled title) that offers the apps able to handle it. */
	public void WrapAsIntentChooser(String title) {
		setObject(Intent.createChooser(getObject(), title));
	}
}
