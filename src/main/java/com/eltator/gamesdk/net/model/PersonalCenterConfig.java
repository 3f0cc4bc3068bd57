/*
 * The personal center configuration: a list of menu items parsed by Gson. It is null when the
 * answer has none, so check it before reading.
 */
package com.eltator.gamesdk.net.model;

import java.util.List;

public class PersonalCenterConfig extends BaseDataV2 {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<UiConfig> uiConfig;

        public List<UiConfig> getUiConfig() {
            return uiConfig;
        }

        /** One home menu item; a third-party item (isThird 1) shows thirdTips before it opens. */
        public static class UiConfig implements com.eltator.ui.ItemGroup.Item<UiConfig> {
            private String tag;
            private String title;
            private String url;
            /**
             * An int flag; the class never checks it against thirdTips.
             */
            private int isThird;
            private String thirdTips;

            public String getTag() {
                return tag;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public int getIsThird() {
                return isThird;
            }

            public String getThirdTips() {
                return thirdTips;
            }
        }
    }
}
