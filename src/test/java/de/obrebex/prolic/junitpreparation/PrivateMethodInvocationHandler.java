package de.obrebex.prolic.junitpreparation;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Forwards each call on a proxy interface to the target's declared method of the same name and
 * parameter types, private ones included. An InvocationTargetException is passed on unwrapped.
 */
public class PrivateMethodInvocationHandler implements InvocationHandler {

	private Object target;

	public PrivateMethodInvocationHandler(Object target_) {
		target = target_;
	}

	public Object invoke(Object proxy_, Method method_, Object[] args_) throws Throwable {
		// getDeclaredMethod searches only the target's own class. A method the target only
		// inherits is not found, and the call throws NoSuchMethodException.
		Method m = target.getClass().getDeclaredMethod(method_.getName(), method_.getParameterTypes());
		m.setAccessible(true);
		return m.invoke(target, args_);
	}
}
