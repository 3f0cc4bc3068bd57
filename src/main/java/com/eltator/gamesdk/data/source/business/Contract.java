/*
 * The only callback BusinessService answers through.
 */
package com.eltator.gamesdk.data.source.business;

import com.eltator.gamesdk.net.model.BaseDataV2;

public interface Contract {

    interface GetDataCommonCallBack {
        void onSuccess(BaseDataV2 data);

        void onDataNotAvailable(int code, String msg);
    }
}
