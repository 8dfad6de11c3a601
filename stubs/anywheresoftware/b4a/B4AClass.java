// Stand-in for the B4A core runtime: what a class module instance is.
package anywheresoftware.b4a;

public interface B4AClass {
	boolean IsInitialized();

	abstract class ImplB4AClass implements B4AClass {
		public BA ba;

		@Override
		public boolean IsInitialized() {
			return ba != null;
		}
	}
}
