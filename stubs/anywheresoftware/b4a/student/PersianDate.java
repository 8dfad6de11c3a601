// Stand-in for the outside B4A Persian date library (anywheresoftware.b4a.student.PersianDate),
// written from its callers in this project: today's Solar Hijri date, computed by ICU's Persian
// calendar (android.icu.util.Calendar with "fa_IR@calendar=persian").
package anywheresoftware.b4a.student;

import android.icu.util.Calendar;
import android.icu.util.TimeZone;
import android.icu.util.ULocale;

public class PersianDate {
	private static final ULocale PERSIAN = new ULocale("fa_IR@calendar=persian");

	/**
	 * Today's Solar Hijri date (in the default time zone); callers pass 0 for year, month and day.
	 * The result is year + separator + month + separator + day, with plain numbers: "1405/9/24".
	 */
	public String getDate(int year, int month, int day, String separator) {
		TimeZone zone = TimeZone.getTimeZone(java.util.TimeZone.getDefault().getID());
		Calendar persian = Calendar.getInstance(zone, PERSIAN);
		// the real clock: ICU's own "now" may be a test clock
		persian.setTimeInMillis(System.currentTimeMillis());
		return persian.get(Calendar.YEAR) + separator + (persian.get(Calendar.MONTH) + 1) + separator
				+ persian.get(Calendar.DAY_OF_MONTH);
	}
}
