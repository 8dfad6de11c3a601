// Stand-in for the B4A Reflection library (anywheresoftware.b4a.agraham.reflection.Reflection),
// written from its callers in this project: reads static fields and calls methods of Target by name
// through java.lang.reflect. Argument types are named as strings; "java.lang.float" means the
// primitive type.
package anywheresoftware.b4a.agraham.reflection;

import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import anywheresoftware.b4a.BA;

public class Reflection {
	/** The object that RunMethod and RunMethod3 call. */
	public Object Target;

	/** The module's context (the activity or the service). */
	public Context GetContext(BA ba) {
		return ba.context;
	}

	/** The value of a static field of the named class. */
	public Object GetStaticField(String className, String fieldName) throws Exception {
		Field f = classFor(className).getDeclaredField(fieldName);
		f.setAccessible(true);
		return f.get(null);
	}

	/** Calls Target's method that takes no arguments. */
	public Object RunMethod(String methodName) throws Exception {
		return run(methodName, new Object[0], new Class<?>[0]);
	}

	/** Calls Target's method with two arguments, each given as a value and a type name. */
	public Object RunMethod3(String methodName, String arg1, String type1, String arg2, String type2) throws Exception {
		Class<?> c1 = classFor(type1), c2 = classFor(type2);
		return run(methodName, new Object[] { convert(arg1), convert(arg2) }, new Class<?>[] { c1, c2 });
	}

	private Object run(String methodName, Object[] args, Class<?>[] types) throws Exception {
		if (Target == null)
			throw new RuntimeException("Reflection: Target is null.");
		Method m = findMethod(Target.getClass(), methodName, types);
		try {
			return m.invoke(Target, args);
		} catch (InvocationTargetException e) {
			Throwable t = e.getCause();
			if (t instanceof Exception)
				throw (Exception) t;
			throw new RuntimeException(t);
		}
	}

	/** The method with exactly these parameter types, public or not, on the class or its super classes. */
	private static Method findMethod(Class<?> cls, String name, Class<?>[] types) throws NoSuchMethodException {
		try {
			Method m = cls.getMethod(name, types);
			m.setAccessible(true);
			return m;
		} catch (NoSuchMethodException e) {
			for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
				try {
					Method m = c.getDeclaredMethod(name, types);
					m.setAccessible(true);
					return m;
				} catch (NoSuchMethodException e2) {
					// try the super class
				}
			}
			throw e;
		}
	}

	/** "java.lang.float" is the primitive float; other names are classes. */
	private static Class<?> classFor(String name) throws ClassNotFoundException {
		// Only the float name maps to a primitive here. The Reflection library also takes
		// java.lang.int, java.lang.boolean and the other primitive names.
		return name.equals("java.lang.float") ? float.class : Class.forName(name);
	}

	/** The string value as a float, the one argument type that callers name. */
	private static Object convert(String value) {
		// Every argument is parsed as a float, whatever type name came with it. The Reflection
		// library instead converts each string to the type it is named with.
		return Float.parseFloat(value.trim());
	}
}
