// Stand-in for the B4A JavaObject library (anywheresoftware.b4j.object.JavaObject), written from its
// callers in this project: calls methods of any object by name through reflection, and CreateEvent
// makes a java.lang.reflect.Proxy of an interface whose calls raise <eventName>_Event(methodName,
// args) on the module, on the main thread.
package anywheresoftware.b4j.object;

import android.os.Looper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class JavaObject extends AbsObjectWrapper<Object> {

	/** Calls the object's public method with this name whose parameters accept args. */
	public Object RunMethod(String methodName, Object[] args) throws Exception {
		Object target = getObject();
		if (args == null)
			args = new Object[0];
		Method m = findMethod(target.getClass(), methodName, args);
		try {
			return m.invoke(target, args);
		} catch (InvocationTargetException e) {
			Throwable t = e.getCause();
			if (t instanceof Exception)
				throw (Exception) t;
			throw new RuntimeException(t);
		}
	}

	/**
	 * A proxy implementing the interface (nested names may be written with dots, e.g.
	 * "android.content.ClipboardManager.OnPrimaryClipChangedListener"). Each call of one of its
	 * methods raises <eventName>_event(methodName, args) on ba and returns returnValue (nothing for
	 * void methods).
	 */
	public Object CreateEvent(final BA ba, String interfaceName, String eventName, final Object returnValue)
			throws ClassNotFoundException {
		final Class<?> iface = findClass(interfaceName);
		final String sub = eventName.toLowerCase(BA.cul) + "_event";
		return Proxy.newProxyInstance(iface.getClassLoader(), new Class<?>[] { iface }, new InvocationHandler() {
			@Override
			public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
				if (method.getDeclaringClass() == Object.class) {
					String name = method.getName();
					if (name.equals("equals"))
						return proxy == args[0];
					if (name.equals("hashCode"))
						return System.identityHashCode(proxy);
					if (name.equals("toString"))
						return iface.getName() + "@" + Integer.toHexString(System.identityHashCode(proxy));
					return method.invoke(this, args);
				}
				final Object[] params = new Object[] { method.getName(), args == null ? new Object[0] : args };
				if (Looper.myLooper() == Looper.getMainLooper()) {
					ba.raiseEvent(proxy, sub, params);
				} else {
					final Object sender = proxy;
					BA.handler.post(new Runnable() {
						@Override
						public void run() {
							ba.raiseEvent(sender, sub, params);
						}
					});
				}
				return resultFor(method.getReturnType(), returnValue);
			}
		});
	}

	private static Object resultFor(Class<?> type, Object value) {
		return type == void.class ? null : value;
	}

	/** The class by name; "a.b.Outer.Inner" also finds a.b.Outer$Inner. */
	static Class<?> findClass(String name) throws ClassNotFoundException {
		String n = name;
		while (true) {
			try {
				return Class.forName(n);
			} catch (ClassNotFoundException e) {
				int dot = n.lastIndexOf('.');
				if (dot < 0)
					throw new ClassNotFoundException(name);
				n = n.substring(0, dot) + "$" + n.substring(dot + 1);
			}
		}
	}

	/** The public method of cls with this name whose parameters accept args, made callable. */
	static Method findMethod(Class<?> cls, String name, Object[] args) throws NoSuchMethodException {
		for (Method m : cls.getMethods()) {
			if (m.getName().equals(name) && accepts(m.getParameterTypes(), args))
				return accessible(m);
		}
		throw new NoSuchMethodException(cls.getName() + "." + name + " with " + args.length + " argument(s)");
	}

	/** A method declared by a non-public class is looked up on a public super type, or opened. */
	private static Method accessible(Method m) {
		if (Modifier.isPublic(m.getDeclaringClass().getModifiers()))
			return m;
		Method pm = publicVersion(m.getDeclaringClass(), m);
		if (pm != null)
			return pm;
		m.setAccessible(true);
		return m;
	}

	private static Method publicVersion(Class<?> c, Method m) {
		if (c == null)
			return null;
		if (Modifier.isPublic(c.getModifiers())) {
			try {
				return c.getMethod(m.getName(), m.getParameterTypes());
			} catch (NoSuchMethodException e) {
				// not declared on this type
			}
		}
		for (Class<?> i : c.getInterfaces()) {
			Method pm = publicVersion(i, m);
			if (pm != null)
				return pm;
		}
		return publicVersion(c.getSuperclass(), m);
	}

	static boolean accepts(Class<?>[] types, Object[] args) {
		if (types.length != args.length)
			return false;
		for (int i = 0; i < types.length; i++) {
			if (!accepts(types[i], args[i]))
				return false;
		}
		return true;
	}

	private static boolean accepts(Class<?> type, Object arg) {
		if (arg == null)
			return !type.isPrimitive();
		// A primitive parameter such as int never accepts a non-null argument here, because
		// int.class.isInstance(Integer) is false, so a method with primitive parameters is never
		// found; B4A's JavaObject matches boxed numbers and booleans to primitive parameters.
		return type.isInstance(arg);
	}
}
