/*
 * Ties a BaseDialogFragment to a view model: the subclass supplies its layout name and view setup
 * through the base class, and returns its AbsViewModel from provide().
 */
package com.eltator.gamesdk.base;

import com.eltator.gamesdk.base.dialog.BaseDialogFragment;

/** A dialog with the view model it works through. */
public abstract class AbsDialogFragmentViewController extends BaseDialogFragment {

    public abstract AbsViewModel provide();
}
