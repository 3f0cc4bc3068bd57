/*
 * A holder whose outer class has no fields and, unlike the other answers, does not extend
 * BaseDataV2.
 */
package com.eltator.gamesdk.net.model;

public class VipRightsBean {

    public static class Data {
        private String title;
        /** "true" when the right is unlocked. */
        private String status;
        private String text;
        private String icon;

        public String getTitle() {
            return title;
        }

        public String getStatus() {
            return status;
        }

        public String getText() {
            return text;
        }

        public String getIcon() {
            return icon;
        }
    }
}
