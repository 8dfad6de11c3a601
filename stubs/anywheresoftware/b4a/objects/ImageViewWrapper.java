// Stand-in for the B4A runtime, written from its callers in this project: an ImageView showing a
// bitmap.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
	@Override
	protected ImageView createView(Context context) {
		return new ImageView(context);
	}

	public void setBitmap(Bitmap bitmap) {
		getObject().setImageBitmap(bitmap);
	}

	/** The bitmap shown, or null. */
	public Bitmap getBitmap() {
		Drawable d = getObject().getDrawable();
		return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
	}

	/** FILL stretches the bitmap over the view; CENTER shows it unscaled in the middle; else it is fitted. */
	public void setGravity(int gravity) {
		ImageView.ScaleType t;
		if ((gravity & Gravity.FILL) == Gravity.FILL)
			t = ImageView.ScaleType.FIT_XY;
		else if (gravity == Gravity.CENTER)
			t = ImageView.ScaleType.CENTER;
		else
			t = ImageView.ScaleType.FIT_CENTER;
		getObject().setScaleType(t);
	}
}
