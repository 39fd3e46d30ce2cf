/*
 * Holds a role report read from JSON, all as strings; ChannelImplTest expects reportId "2.7" to
 * reach the role parameters as 2, charId as roleId and level as roleLevel.
 */
package com.torsatro.gamesdk.channel;

public class RoleInfoJsonBean {

    private String reportId, charId, roleName, level, power, serverId, serverName;

    public String getReportId() { return reportId; }

    public String getCharId() { return charId; }

    public String getRoleName() { return roleName; }

    public String getLevel() { return level; }

    public String getPower() { return power; }

    public String getServerId() { return serverId; }

    public String getServerName() { return serverName; }
}
