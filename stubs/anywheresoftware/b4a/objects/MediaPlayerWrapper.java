// Stand-in for the B4A runtime, written from its callers in this project: plays a sound file
// (android.media.MediaPlayer).
package anywheresoftware.b4a.objects;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

public class MediaPlayerWrapper extends AbsObjectWrapper<MediaPlayer> {

	public void Initialize() {
		setObject(new MediaPlayer());
	}

	/** Loads and prepares the sound file (assets included), replacing any loaded one. */
	public void Load(String dir, String fileName) throws IOException {
		MediaPlayer mp = getObject();
		mp.reset();
		if (File.getDirAssets().equals(dir)) {
			String name = fileName;
			while (name.startsWith("/"))
				name = name.substring(1);
			AssetFileDescriptor fd = BA.applicationContext.getAssets().openFd(name);
			try {
				mp.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			} finally {
				fd.close();
			}
		} else {
			mp.setDataSource(File.Combine(dir, fileName));
		}
		mp.prepare();
	}

	/** Starts or resumes playing. */
	public void Play() {
		getObject().start();
	}

	/** Volumes from 0 to 1. */
	public void SetVolume(float left, float right) {
		getObject().setVolume(left, right);
	}
}
