/*
 * Test helper that records calls made on dynamic proxies. as builds a proxy for an interface.
 * invoke logs each call's name and arguments into two parallel lists, answers isDestroyed from the
 * destroyed field, and returns false or null otherwise. await runs the main looper until a named
 * call appears.
 */
package com.eltator;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Records the calls made on the interfaces it stands for, in order: "name" and the arguments. */
public final class Calls implements InvocationHandler {
    public final List<String> names = new CopyOnWriteArrayList<>();
    public final List<Object[]> args = new CopyOnWriteArrayList<>();
    public boolean destroyed;
    private Object proxy; // view models hold their view weakly

    public <T> T as(Class<T> type) {
        // Only the most recent proxy is kept in the field; earlier ones may be collected once
        // nothing else refers to them.
        proxy = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, this);
        return type.cast(proxy);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] arguments) throws Exception {
        // Calls such as equals, hashCode and toString go to this handler's own Object methods, so
        // they are not recorded.
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, arguments);
        }
        // Not recorded, so a view model's active checks don't show up among the calls.
        if (method.getName().equals("isDestroyed")) {
            return destroyed;
        }
        names.add(method.getName());
        args.add(arguments == null ? new Object[0] : arguments);
        // Methods that return boolean get false; every other method gets null.
        return method.getReturnType() == boolean.class ? false : null;
    }

    /** Waits for a call of that name and answers its arguments. */
    public Object[] await(String name) {
        StandInRule.await(() -> names.contains(name));
        // Answers the arguments of the first call with that name, even when it has been made more
        // than once.
        return args.get(names.indexOf(name));
    }
}
