/*
 * Holds an order read from JSON; every field is a string, amount and roleLevel included, and a key
 * that is missing stays null. ChannelImplTest expects amount to reach the channel's pay parameters
 * as money, charId as roleID, extra as extension and orderId as gorder.
 */
package com.torsatro.gamesdk.channel;

public class OrderJsonBean {

    private String productName, productDesc, productId, amount, charId, roleName, roleLevel,
            serverId, serverName, notifyUrl, extra, orderId;

    public String getProductName() { return productName; }

    public String getProductDesc() { return productDesc; }

    public String getProductId() { return productId; }

    public String getAmount() { return amount; }

    public String getCharId() { return charId; }

    public String getRoleName() { return roleName; }

    public String getRoleLevel() { return roleLevel; }

    public String getServerId() { return serverId; }

    public String getServerName() { return serverName; }

    public String getNotifyUrl() { return notifyUrl; }

    public String getExtra() { return extra; }

    public String getOrderId() { return orderId; }
}
