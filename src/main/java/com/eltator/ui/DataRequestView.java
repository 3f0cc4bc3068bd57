/*
 * Callbacks that a screen gets from DataRequestViewModel, plus isDestroyed so the model can tell
 * whether the screen is still there.
 */
package com.eltator.ui;

/** A game screen that loads its data through DataRequestViewModel. */
public interface DataRequestView {

    void setLoadingIndicator(boolean active);

    void onDataLoaded();

    void onSecondDataLoaded();

    void onCommonRequestSuccess();

    void onRequestFailed(int code, String msg);

    boolean isDestroyed();
}
