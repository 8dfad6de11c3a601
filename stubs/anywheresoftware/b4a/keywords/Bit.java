// Stand-in for the B4A runtime, written from its callers in this project: the Bit keyword
// (Common.Bit), bitwise operations on ints.
package anywheresoftware.b4a.keywords;

public class Bit {
    public static int Or(int a, int b) {
        return a | b;
    }

    /** The number that s spells in the given radix (16 for hex digits). */
    public static int ParseInt(String s, int radix) {
        return Integer.parseInt(s, radix);
    }
}
