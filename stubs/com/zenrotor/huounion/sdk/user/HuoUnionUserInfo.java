// Stand-in for HuoUnion's HuoUnionUserInfo: a role event for the channel.
package com.zenrotor.huounion.sdk.user;

public class HuoUnionUserInfo {
    private String event, serverId, serverName, roleId, roleName;
    private long onlineTime;
    private int roleLevel, roleVip;

    public String getEvent() { return event; }
    public void setEvent(String event) { this.event = event; }
    public String getServerId() { return serverId; }
    public void setServerId(String serverId) { this.serverId = serverId; }
    public String getServerName() { return serverName; }
    public void setServerName(String serverName) { this.serverName = serverName; }
    public String getRoleId() { return roleId; }
    public void setRoleId(String roleId) { this.roleId = roleId; }
    public String getRoleName() { return roleName; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public long getOnlineTime() { return onlineTime; }
    public void setOnlineTime(long onlineTime) { this.onlineTime = onlineTime; }
    public int getRoleLevel() { return roleLevel; }
    public void setRoleLevel(int roleLevel) { this.roleLevel = roleLevel; }
    public int getRoleVip() { return roleVip; }
    public void setRoleVip(int roleVip) { this.roleVip = roleVip; }
}
