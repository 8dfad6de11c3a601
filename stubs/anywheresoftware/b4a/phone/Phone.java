// Stand-in for the B4A Phone library (anywheresoftware.b4a.phone.Phone), written from its callers in
// this project: the volume of an audio stream through android.media.AudioManager.
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.media.AudioManager;

import anywheresoftware.b4a.BA;

public class Phone {

	private static AudioManager audio() {
		return (AudioManager) BA.applicationContext.getSystemService(Context.AUDIO_SERVICE);
	}

	/** The current volume of the stream (e.g. 2, AudioManager.STREAM_RING). */
	public static int GetVolume(int stream) {
		return audio().getStreamVolume(stream);
	}

	/** The largest volume of the stream. */
	public static int GetMaxVolume(int stream) {
		return audio().getStreamMaxVolume(stream);
	}
}
