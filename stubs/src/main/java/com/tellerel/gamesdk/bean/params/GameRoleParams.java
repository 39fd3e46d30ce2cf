package com.tellerel.gamesdk.bean.params;

/** Stand-in for the channel SDK's role report. */
public class GameRoleParams {

    private int reportId;
    private String roleId, roleName, roleLevel, power, serverId, serverName;

    public void setReportId(int reportId) { this.reportId = reportId; }

    public void setRoleId(String roleId) { this.roleId = roleId; }

    public void setRoleName(String roleName) { this.roleName = roleName; }

    public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }

    public void setPower(String power) { this.power = power; }

    public void setServerId(String serverId) { this.serverId = serverId; }

    public void setServerName(String serverName) { this.serverName = serverName; }
}
