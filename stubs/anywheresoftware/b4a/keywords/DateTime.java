// Stand-in for the B4A runtime, written from its callers in this project: the DateTime keyword.
// Times are milliseconds since 1970 (UTC), as System.currentTimeMillis counts them.
package anywheresoftware.b4a.keywords;

public class DateTime {
    public static long getNow() {
        return System.currentTimeMillis();
    }
}
