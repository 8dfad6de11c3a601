// Stand-in for the B4A runtime, written from its callers in this project: the File keyword
// (Common.File). A file is named by a folder and a name relative to it; the name may hold
// subfolders and may start with "/". The folder getDirAssets() returns is a marker meaning "the
// app's assets" (read only).
package anywheresoftware.b4a.objects.streams;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class File {
	/** The folder name that stands for the app's assets. */
	public static final String ASSETS_DIR = "AssetsDir";

	private static Context context() {
		if (BA.applicationContext == null)
			throw new IllegalStateException("No application context yet (no BA was created).");
		return BA.applicationContext;
	}

	private static boolean isAssets(String dir) {
		return ASSETS_DIR.equals(dir);
	}

	/** The asset path of a name: no leading "/". */
	private static String assetName(String fileName) {
		String n = fileName;
		while (n.startsWith("/"))
			n = n.substring(1);
		return n;
	}

	public static String getDirAssets() {
		return ASSETS_DIR;
	}

	public static String getDirInternal() {
		return context().getFilesDir().getAbsolutePath();
	}

	public static String getDirInternalCache() {
		return context().getCacheDir().getAbsolutePath();
	}

	public static String getDirRootExternal() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	/** The full path of the file in dir. */
	public static String Combine(String dir, String fileName) {
		return new java.io.File(dir, fileName).toString();
	}

	/** Whether the file (or folder) exists. */
	public static boolean Exists(String dir, String fileName) {
		// The assets marker gets no special case here, so Exists(File.DirAssets, name) checks a
		// plain path under a folder named by the marker rather than the app's assets; B4A's
		// File.Exists looks in the assets for that folder.
		return new java.io.File(dir, fileName).exists();
	}

	/** Creates the folder sub inside parent, with any missing folders on the way. */
	public static void MakeDir(String parent, String sub) {
		new java.io.File(parent, sub).mkdirs();
	}

	/** Deletes the file (or empty folder); false when nothing was deleted. */
	public static boolean Delete(String dir, String fileName) {
		return new java.io.File(dir, fileName).delete();
	}

	private static InputStream open(String dir, String fileName) throws IOException {
		if (isAssets(dir))
			return context().getAssets().open(assetName(fileName));
		return new FileInputStream(new java.io.File(dir, fileName));
	}

	public static InputStreamWrapper OpenInput(String dir, String fileName) throws IOException {
		InputStreamWrapper w = new InputStreamWrapper();
		w.setObject(open(dir, fileName));
		return w;
	}

	/** Opens the file for writing, replacing it or adding at its end. */
	public static OutputStreamWrapper OpenOutput(String dir, String fileName, boolean append) throws IOException {
		if (isAssets(dir))
			throw new FileNotFoundException("The assets cannot be written: " + fileName);
		OutputStreamWrapper w = new OutputStreamWrapper();
		w.setObject(new FileOutputStream(new java.io.File(dir, fileName), append));
		return w;
	}

	/** Copies the file (assets included) to the second place, replacing what is there. */
	public static void Copy(String dirSource, String fileSource, String dirTarget, String fileTarget) throws IOException {
		InputStream in = open(dirSource, fileSource);
		OutputStream out;
		try {
			out = OpenOutput(dirTarget, fileTarget, false).getObject();
		} catch (IOException e) {
			in.close();
			throw e;
		}
		Copy2(in, out);
	}

	/** Copies everything from in to out, then closes both. */
	public static void Copy2(InputStream in, OutputStream out) throws IOException {
		try {
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1)
				out.write(buffer, 0, n);
			out.flush();
		} finally {
			try {
				in.close();
			} finally {
				out.close();
			}
		}
	}

	/** The names in the folder dir, sorted (a device lists them in no set order); none when it is missing. */
	public static anywheresoftware.b4a.objects.collections.List ListFiles(String dir) {
		anywheresoftware.b4a.objects.collections.List list = new anywheresoftware.b4a.objects.collections.List();
		list.Initialize();
		// The assets marker gets no special case here either, so ListFiles(File.DirAssets) lists a
		// folder named by the marker (or nothing) instead of the app's assets, unlike B4A's
		// File.ListFiles, which lists the assets.
		String[] names = new java.io.File(dir).list();
		if (names != null) {
			java.util.Arrays.sort(names);
			for (String name : names)
				list.Add(name);
		}
		return list;
	}

	/** The file's lines (UTF-8), without their line ends. */
	public static anywheresoftware.b4a.objects.collections.List ReadList(String dir, String fileName) throws IOException {
		anywheresoftware.b4a.objects.collections.List list = new anywheresoftware.b4a.objects.collections.List();
		list.Initialize();
		BufferedReader r = new BufferedReader(new InputStreamReader(open(dir, fileName), StandardCharsets.UTF_8));
		try {
			String line;
			while ((line = r.readLine()) != null)
				list.Add(line);
		} finally {
			r.close();
		}
		return list;
	}

	/** Writes text (UTF-8) as the whole file. */
	public static void WriteString(String dir, String fileName, String text) throws IOException {
		Writer w = new OutputStreamWriter(OpenOutput(dir, fileName, false).getObject(), StandardCharsets.UTF_8);
		try {
			w.write(text);
		} finally {
			w.close();
		}
	}

	public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
		public void Close() throws IOException {
			getObject().close();
		}
	}

	public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
		public void Close() throws IOException {
			getObject().close();
		}
	}
}
