// Stand-in for the B4A Phone library's package manager (anywheresoftware.b4a.phone.PackageManagerWrapper),
// written from its callers in this project: on android.content.pm.PackageManager.
package anywheresoftware.b4a.phone;

import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

public class PackageManagerWrapper {

	/** The package's launch intent; an uninitialized IntentWrapper when it has none. */
	public IntentWrapper GetApplicationIntent(String packageName) {
		IntentWrapper w = new IntentWrapper();
		Intent i = BA.applicationContext.getPackageManager().getLaunchIntentForPackage(packageName);
		if (i != null)
			w.setObject(i);
		return w;
	}
}
