// Stand-in for the outside B4A Persian date library (anywheresoftware.b4a.student.PersianDate),
// written from its callers in this project: the Solar Hijri date of a Gregorian date, computed by
// ICU's Persian calendar (android.icu.util.Calendar with "fa_IR@calendar=persian").
package anywheresoftware.b4a.student;

import android.icu.util.Calendar;
import android.icu.util.GregorianCalendar;
import android.icu.util.TimeZone;
import android.icu.util.ULocale;

public class PersianDate {
	private static final ULocale PERSIAN = new ULocale("fa_IR@calendar=persian");

	/**
	 * The Solar Hijri date of the Gregorian date year/month/day (month 1..12), or of today (in the
	 * default time zone) when year, month and day are all 0. The result is
	 * year + separator + month + separator + day, with plain numbers: "1405/9/24".
	 */
	public String getDate(int year, int month, int day, String separator) {
		TimeZone zone = TimeZone.getTimeZone(java.util.TimeZone.getDefault().getID());
		long millis;
		if (year == 0 && month == 0 && day == 0) {
			// the real clock: ICU's own "now" may be a test clock
			millis = System.currentTimeMillis();
		} else {
			GregorianCalendar g = new GregorianCalendar(zone);
			g.clear();
			g.set(year, month - 1, day, 12, 0, 0);
			millis = g.getTimeInMillis();
		}
		Calendar persian = Calendar.getInstance(zone, PERSIAN);
		persian.setTimeInMillis(millis);
		return persian.get(Calendar.YEAR) + separator + (persian.get(Calendar.MONTH) + 1) + separator
				+ persian.get(Calendar.DAY_OF_MONTH);
	}
}
