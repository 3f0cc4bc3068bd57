/*
 * The bind-phone check answer, nested three levels deep. Any level that is missing from the JSON
 * stays null, so callers must check getData() and getTips() before reading further.
 */
package com.eltator.gamesdk.net.model;

import java.io.Serializable;

public class CheckBindPhoneBean extends BaseDataV2 {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /** null when the account needs no tip. */
        private DataTips tips;

        public DataTips getTips() {
            return tips;
        }

        /**
         * Serializable along with Button, so a tips object can be serialized whole; Data itself is
         * not.
         */
        public static class DataTips implements Serializable {
            private String msge;
            /** 1 when binding is mandatory. */
            private int clLabel;
            /**
             * Null when the answer sends no button.
             */
            private Button button;

            public String getMsge() {
                return msge;
            }

            public int getClLabel() {
                return clLabel;
            }

            public Button getButton() {
                return button;
            }

            public static class Button implements Serializable {
                private String bindPhone;

                public String getBindPhone() {
                    return bindPhone;
                }
            }
        }
    }
}
