/*
 * The account filter answer: the base code and message plus a data object that Gson fills, left
 * null when the answer has none.
 */
package com.eltator.gamesdk.net.model;

import java.util.List;

public class AccountFilterBean extends BaseDataV2 {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /** The asked accounts that the server knows. */
        private List<String> userList;

        public List<String> getUserList() {
            return userList;
        }
    }
}
