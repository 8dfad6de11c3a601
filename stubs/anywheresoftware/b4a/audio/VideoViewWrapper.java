// Stand-in for the B4A Audio library's video view (anywheresoftware.b4a.audio.VideoViewWrapper),
// written from its callers in this project: an android.widget.VideoView that raises <event>_Complete
// when playback ends.
package anywheresoftware.b4a.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.MediaController;
import android.widget.VideoView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class VideoViewWrapper extends ViewWrapper<VideoView> {

	@Override
	protected VideoView createView(Context context) {
		return new VideoView(context);
	}

	@Override
	public void Initialize(final BA ba, String eventName) {
		super.Initialize(ba, eventName);
		final String event = (eventName == null ? "" : eventName.toLowerCase(BA.cul)) + "_complete";
		final VideoView view = getObject();
		if (eventName != null && eventName.length() > 0) {
			view.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					ba.raiseEvent(view, event);
				}
			});
		}
	}

	/** Sets the video file to play. */
	public void LoadVideo(String dir, String fileName) {
		getObject().setVideoPath(new java.io.File(dir, fileName).getPath());
	}

	public void Play() {
		getObject().start();
	}

	public void Pause() {
		getObject().pause();
	}

	/** The playing position in milliseconds. */
	public int getPosition() {
		return getObject().getCurrentPosition();
	}

	public void setPosition(int milliseconds) {
		getObject().seekTo(milliseconds);
	}

	/** Shows (or removes) the play/pause/seek controls over the video. */
	public void setMediaControllerEnabled(boolean enabled) {
		VideoView v = getObject();
		if (enabled) {
			MediaController mc = new MediaController(v.getContext());
			mc.setAnchorView(v);
			v.setMediaController(mc);
		} else {
			v.setMediaController(null);
		}
	}
}
