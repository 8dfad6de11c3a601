// Stand-in for the B4A runtime, written from its callers in this project: a Canvas drawing on a
// mutable bitmap, with the Bitmap and Rect wrappers.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import java.io.IOException;
import java.io.InputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class CanvasWrapper extends AbsObjectWrapper<Canvas> {
	/** Draws on the bitmap, which must be mutable (BitmapWrapper.InitializeMutable). */
	public void Initialize2(Bitmap bitmap) {
		setObject(new Canvas(bitmap));
	}

	/** Draws the src part of the bitmap (all of it when src is null) scaled into dest. */
	public void DrawBitmap(Bitmap bitmap, Rect src, Rect dest) {
		getObject().drawBitmap(bitmap, src, dest, new Paint(Paint.FILTER_BITMAP_FLAG));
	}

	/** A circle centred at x, y: filled, or a ring strokeWidth wide. */
	public void DrawCircle(float x, float y, float radius, int color, boolean filled, float strokeWidth) {
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setColor(color);
		p.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
		p.setStrokeWidth(strokeWidth);
		getObject().drawCircle(x, y, radius, p);
	}

	/** Later drawing shows only inside the path. */
	public void ClipPath(Path path) {
		getObject().clipPath(path);
	}

	public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {

		/** Loads the image file (assets included); throws when it is missing or not an image. */
		public void Initialize(String dir, String fileName) throws IOException {
			setObject(decode(dir, fileName, null));
		}

		/**
		 * Loads the image file scaled down by a power of two while it stays at least width by
		 * height, to save memory.
		 */
		public void InitializeSample(String dir, String fileName, int width, int height) throws IOException {
			BitmapFactory.Options bounds = new BitmapFactory.Options();
			bounds.inJustDecodeBounds = true;
			InputStream in = File.OpenInput(dir, fileName).getObject();
			try {
				BitmapFactory.decodeStream(in, null, bounds);
			} finally {
				in.close();
			}
			int sample = 1;
			if (bounds.outWidth > 0 && bounds.outHeight > 0) {
				while (bounds.outWidth / (sample * 2) >= width && bounds.outHeight / (sample * 2) >= height)
					sample *= 2;
			}
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inSampleSize = sample;
			setObject(decode(dir, fileName, o));
		}

		/** A new transparent bitmap that a canvas can draw on. */
		public void InitializeMutable(int width, int height) {
			setObject(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
		}

		private static Bitmap decode(String dir, String fileName, BitmapFactory.Options o) throws IOException {
			InputStream in = File.OpenInput(dir, fileName).getObject();
			Bitmap b;
			try {
				b = BitmapFactory.decodeStream(in, null, o);
			} finally {
				in.close();
			}
			if (b == null)
				throw new IOException("Error loading bitmap: " + fileName);
			return b;
		}

		public int getWidth() {
			return getObject().getWidth();
		}

		public int getHeight() {
			return getObject().getHeight();
		}
	}

	public static class RectWrapper extends AbsObjectWrapper<Rect> {
		public void Initialize(int left, int top, int right, int bottom) {
			setObject(new Rect(left, top, right, bottom));
		}
	}

	public static class PathWrapper extends AbsObjectWrapper<Path> {
		/** A new path starting at x, y. */
		public void Initialize(float x, float y) {
			Path p = new Path();
			p.moveTo(x, y);
			setObject(p);
		}

		/** A straight line from the last point to x, y. */
		public void LineTo(float x, float y) {
			getObject().lineTo(x, y);
		}
	}
}
