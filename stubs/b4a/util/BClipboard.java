// Stand-in for the outside B4A clipboard library (b4a.util.BClipboard), written from its callers in
// this project: plain text on android.content.ClipboardManager.
package b4a.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import anywheresoftware.b4a.BA;

public class BClipboard {

	private static ClipboardManager manager(BA ba) {
		Context c = BA.applicationContext != null ? BA.applicationContext : ba.context;
		return (ClipboardManager) c.getSystemService(Context.CLIPBOARD_SERVICE);
	}

	/** The clipboard's text, or "" when it holds none. */
	public String getText(BA ba) {
		ClipboardManager cm = manager(ba);
		ClipData clip = cm.getPrimaryClip();
		if (clip == null || clip.getItemCount() == 0)
			return "";
		Context c = BA.applicationContext != null ? BA.applicationContext : ba.context;
		CharSequence text = clip.getItemAt(0).coerceToText(c);
		return text == null ? "" : text.toString();
	}

	/** Puts text on the clipboard (listeners of clipboard changes are told). */
	public void setText(BA ba, String text) {
		manager(ba).setPrimaryClip(ClipData.newPlainText("", text));
	}

}
