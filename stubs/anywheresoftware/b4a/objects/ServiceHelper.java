// Stand-in for the B4A runtime, written from its callers in this project: a service module's
// foreground state.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.Service;

public class ServiceHelper {
	private final Service service;

	/** Called once per service class before the first ServiceHelper; nothing to prepare here. */
	public static void init() {
	}

	public ServiceHelper(Service service) {
		this.service = service;
	}

	/** Makes the service a foreground service showing the notification under id. */
	public void StartForeground(int id, Notification notification) {
		service.startForeground(id, notification);
	}

	/** Leaves the foreground state and removes its notification. */
	public void StopForeground(int id) {
		service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
	}
}
