/*
 * A plain record set in one step by its constructor. Only p can change afterwards, through setP; u
 * and is_yyb stay fixed.
 */
package com.eltator.gamesdk.net.model;

/** A saved account: user name, password and whether it came from YYB (1). */
public class LoginInfo {
    private String u;
    private String p;
    /**
     * Stored exactly as given; the class does not check its value.
     */
    private int is_yyb;

    public LoginInfo(String u, String p, int is_yyb) {
        this.u = u;
        this.p = p;
        this.is_yyb = is_yyb;
    }

    public String getU() {
        return u;
    }

    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }

    public int getIs_yyb() {
        return is_yyb;
    }
}
