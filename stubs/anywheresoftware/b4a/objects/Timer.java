// Stand-in for the B4A runtime, written from its callers in this project: raises <name>_tick on
// the module every interval milliseconds while Enabled (on the main looper).
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class Timer {
	private BA ba;
	private String eventName;
	private long interval;
	private boolean enabled;
	/** The pending tick of the current enabled period; null while disabled. */
	private Runnable tick;

	/** The timer starts disabled. */
	public void Initialize(BA ba, String eventName, long interval) {
		setEnabled(false);
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul) + "_tick";
		this.interval = interval;
	}

	public boolean getEnabled() {
		return enabled;
	}

	/** Enabling starts a full interval before the first tick; disabling drops the pending tick. */
	public void setEnabled(boolean value) {
		if (value == enabled)
			return;
		if (value && ba == null)
			throw new RuntimeException("Timer should first be initialized.");
		enabled = value;
		if (tick != null) {
			BA.handler.removeCallbacks(tick);
			tick = null;
		}
		if (value) {
			tick = new Runnable() {
				@Override
				public void run() {
					if (tick != this)
						return;
					BA.handler.postDelayed(this, interval);
					ba.raiseEvent(Timer.this, eventName);
				}
			};
			BA.handler.postDelayed(tick, interval);
		}
	}
}
