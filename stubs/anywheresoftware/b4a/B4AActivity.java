// Stand-in for the B4A core runtime: an activity module.
package anywheresoftware.b4a;

public interface B4AActivity {
	void addMenuItem(B4AMenuItem item);
}
