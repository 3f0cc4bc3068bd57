/*
 * Reports completion of the second data request to the data request view: it hides the loading
 * indicator and then signals success or failure, skipping both once the view model is inactive.
 */
package com.eltator.ui;

import com.eltator.gamesdk.data.source.business.Contract;
import com.eltator.gamesdk.net.model.BaseDataV2;

public class SecondDataCallback implements Contract.GetDataCommonCallBack {
    private final DataRequestViewModel owner;
    public SecondDataCallback(DataRequestViewModel viewModel) {
        this.owner = viewModel;
    }

    @Override
    public void onSuccess(BaseDataV2 baseData) {
        if (!owner.isActive()) {
            return;
        }
        // The indicator is hidden first on both paths, then onSecondDataLoaded or onRequestFailed
        // runs.
        DataRequestViewModel.getView(this.owner).get().setLoadingIndicator(false);
        DataRequestViewModel.getView(owner).get().onSecondDataLoaded();
    }

    @Override
    public void onDataNotAvailable(int errorCode, String errorMsg) {
        if (!owner.isActive()) {
            return;
        }
        DataRequestViewModel.getView(this.owner).get().setLoadingIndicator(false);
        DataRequestViewModel.getView(owner).get().onRequestFailed(errorCode, errorMsg);

    }
}
