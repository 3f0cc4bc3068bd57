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
        DataRequestViewModel.commonSuccessLoadingView(this.owner).get().setLoadingIndicator(false);
        DataRequestViewModel.commonSuccessView(owner).get().onCommonRequestSuccess();
    }

    @Override
    public void onDataNotAvailable(int errorCode, String errorMsg) {
        if (!owner.isActive()) {
            return;
        }
        DataRequestViewModel.commonFailLoadingView(this.owner).get().setLoadingIndicator(false);
        DataRequestViewModel.commonFailView(owner).get().onRequestFailed(errorCode, errorMsg);

    }
}
