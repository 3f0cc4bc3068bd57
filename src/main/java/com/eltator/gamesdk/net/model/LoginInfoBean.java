/*
 * The sign-in answer. Gson fills data, which is null when the answer has no data object, so check
 * getData() before reading the user, the token or the dialog text.
 */
package com.eltator.gamesdk.net.model;

public class LoginInfoBean extends BaseDataV2 {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String user;
        private String token;
        /** The text the server asks the game to show instead of logging in. */
        private String dialog;

        public String getUser() {
            return user;
        }

        public String getToken() {
            return token;
        }

        public String getDialog() {
            return dialog;
        }
    }
}
