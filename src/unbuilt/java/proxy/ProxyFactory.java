package proxy;

import delegate.Target;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Creates proxies whose calls go to an InvocationHandler, and provides a handler that
 * forwards calls to a delegate.
 */
public final class ProxyFactory {
	
	/**
	 * Forwards all its method calls to a delegate. */
	public static final class DelegatingHandler implements InvocationHandler {
		public final Target delegate;
		
		public DelegatingHandler(Target delegate) {
			this.delegate = delegate;
		}
		
		/**
		 * Dispatches this method call to the method of the same name and parameter types,
		 * declared in the class of the same name as loaded by the Target's class loader.
		 */
		@Override public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
			// The given Method belongs to the proxied interface, so the matching method is looked up
			// again in the class loaded through the delegate's class loader and invoked there.
			try {
				// getDeclaredMethod finds only methods declared in that class itself, not
				// inherited ones; a missing method or class ends in the RuntimeException below.
				return Class.forName(method.getDeclaringClass().getName(), true, Target.class.getClassLoader())  // get the class from the delegate's class loader
						.getDeclaredMethod(method.getName(), method.getParameterTypes())
						.invoke(delegate, args);
						
			} catch (InvocationTargetException e) {
				// Rethrow the delegate's own exception so callers see it rather than the
				// reflection wrapper.
				throw e.getTargetException();
			} catch(ReflectiveOperationException e) {
				throw new RuntimeException("Reflection failed for method " + method, e);
			}
		}
	}
	
	/**
	 * Given an InvocationHandler, returns an object that passes all its calls to
	 * the handler's {@link InvocationHandler#invoke} method.
	 * @param type The type of proxy to return.
	 * @param handler The handler of all the calls.
	 * @return a proxy of type that forwards all calls to the handler, or null if handler is null.
	 */
	public static <T> T newProxy(final Class<T> type, final InvocationHandler handler) {
		// A null handler gives a null result instead of reaching Proxy.newProxyInstance, which
		// rejects it.
		if(handler==null) return null;
		
		// type must be an interface visible from this class's loader, or newProxyInstance throws
		// IllegalArgumentException.
		return type.cast(Proxy.newProxyInstance(
			ProxyFactory.class.getClassLoader(),    // the classloader to get the proxy in.
			new Class[]{type}, 
			handler)
		);
	}
}
