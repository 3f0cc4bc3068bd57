/*
 * Base for view models that must not keep a finished screen in memory; subclasses answer
 * isActive() themselves.
 */
package com.eltator.gamesdk.base;

import java.lang.ref.WeakReference;

/** Holds its view weakly; answers reach the view only while isActive(). */
public abstract class AbsViewModel<V> {
    /**
     * Once nothing else holds the view it can be collected, and view.get() then returns null.
     */
    protected final WeakReference<V> view;

    public AbsViewModel(V view) {
        this.view = new WeakReference<>(view);
    }

    public abstract boolean isActive();
}
