/*
 * Reports the result of a common request to the data request view: it hides the loading indicator
 * and then signals success or failure.
 */
package com.eltator.ui;

import com.eltator.gamesdk.data.source.access.Contract;
import com.eltator.gamesdk.net.model.BaseDataV2;

public class CommonRequestCallback implements Contract.OnCommonCallback {
    private final DataRequestViewModel owner;

    public CommonRequestCallback(DataRequestViewModel viewModel) {
        this.owner = viewModel;
    }

    @Override
    public void onRequestSuccess(BaseDataV2 baseData) {
        if (!owner.isActive()) {
            return;
        }
        // The indicator is hidden before either outcome is reported, and nothing is done when the
        // view model is inactive.
        DataRequestViewModel.getView(this.owner).get().setLoadingIndicator(false);
        DataRequestViewModel.getView(owner).get().onCommonRequestSuccess();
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
