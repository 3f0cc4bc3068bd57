/*
 * Sends a screen's generic data requests. Each method switches the loading indicator on, then
 * hands a new service a callback that gets this model. Those callbacks reach the view through the
 * static getView. isActive tells them whether the view still exists and is not destroyed.
 */
package com.eltator.ui;

import com.eltator.gamesdk.base.AbsViewModel;
import com.eltator.gamesdk.data.source.access.AccessService;
import com.eltator.gamesdk.data.source.business.BusinessService;

import java.lang.ref.WeakReference;
import java.util.Map;

/** A screen's data requests: loading on, then the callback turns it off and hands on the answer. */
public class DataRequestViewModel extends AbsViewModel<DataRequestView> {

    public DataRequestViewModel(DataRequestView view) {
        super(view);
    }

    @Override
    public boolean isActive() {
        // The view is held weakly, so it reads as inactive once it is collected, and also once it
        // reports itself destroyed.
        return view.get() != null && !view.get().isDestroyed();
    }

    public void loadData(String url, Map<String, String> params) {
        // Calls the view directly, so the view must still be alive when a request starts.
        view.get().setLoadingIndicator(true);
        new BusinessService().getDataCommon(url, params, new ViewDataCallback(this));
    }

    public void loadSecondData(String url, Map<String, String> params) {
        view.get().setLoadingIndicator(true);
        new BusinessService().getDataCommon(url, params, new SecondDataCallback(this));
    }

    public void commonRequest(String url, Map<String, String> params) {
        view.get().setLoadingIndicator(true);
        new AccessService().commonRequest(url, params, new CommonRequestCallback(this));
    }

    /**
     * Static access to the weak view reference for the callback classes.
     */
    static WeakReference<DataRequestView> getView(DataRequestViewModel m) {
        return m.view;
    }
}
