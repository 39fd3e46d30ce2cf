package com.tellerel.gamesdk.bean.params;

/** Stand-in for the channel SDK's payment request. */
public class PayParams {

    private String productName, productDesc, productId, money, roleID, roleName, roleLevel, serverID,
            serverName, notifyUrl, extension, gorder;

    public void setProductName(String productName) { this.productName = productName; }

    public void setProductDesc(String productDesc) { this.productDesc = productDesc; }

    public void setProductId(String productId) { this.productId = productId; }

    public void setMoney(String money) { this.money = money; }

    public void setRoleID(String roleID) { this.roleID = roleID; }

    public void setRoleName(String roleName) { this.roleName = roleName; }

    public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }

    public void setServerID(String serverID) { this.serverID = serverID; }

    public void setServerName(String serverName) { this.serverName = serverName; }

    public void setNotifyUrl(String notifyUrl) { this.notifyUrl = notifyUrl; }

    public void setExtension(String extension) { this.extension = extension; }

    public void setGorder(String gorder) { this.gorder = gorder; }
}
