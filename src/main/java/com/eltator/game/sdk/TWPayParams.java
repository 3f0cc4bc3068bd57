/*
 * A mutable holder for one purchase, filled through its setters by the game and handed to the
 * order and payment data sources, which take it as a parameter. Nothing here checks or defaults a
 * value. Every String field stays null and every number stays zero until its setter runs. Each
 * getter returns exactly the reference or value last stored.
 */
package com.eltator.game.sdk;

/** What the game tells the SDK about one purchase. */
public class TWPayParams {
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    /**
     * A plain int with no range check, so zero or negative prices pass through unchanged.
     */
    private int price;
    /**
     * Kept separate from price; the class never derives one from the other.
     */
    private int coinNum;
    private String productId;
    private String productName;
    private String productDesc;
    /**
     * Null until setOrderID is called; the class never generates an id.
     */
    private String orderID;
    private String extension;
    private String voucherCode;
    /**
     * False until setHb(true) is called.
     */
    private boolean hb;

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getCoinNum() {
        return coinNum;
    }

    public void setCoinNum(int coinNum) {
        this.coinNum = coinNum;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getVoucherCode() {
        return voucherCode;
    }

    public void setVoucherCode(String voucherCode) {
        this.voucherCode = voucherCode;
    }

    public boolean isHb() {
        return hb;
    }

    public void setHb(boolean hb) {
        this.hb = hb;
    }
}
