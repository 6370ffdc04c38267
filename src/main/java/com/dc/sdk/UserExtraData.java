/*
 * Plain holder for a role report that the game fills in and passes to
 * DCUserAdapter.submitExtraData; nothing is checked or defaulted here.
 */
package com.dc.sdk;

/**
 * A role report from the game; dataType 2 is a role creation.
 */
public class UserExtraData {

    /**
     * Selects the kind of report; left unset it reads 0, which is not the role creation value.
     */
    private int dataType;
    /**
     * An int here, while PayParams keeps serverId as a String, so callers must convert between the
     * two.
     */
    private int serverID;
    private String serverName;
    /**
     * roleID and roleName are Strings and stay null until set.
     */
    private String roleID;
    private String roleName;
    /**
     * A String, unlike the int roleLevel of PayParams.
     */
    private String roleLevel;
    private String vip;
    private int moneyNum;
    private String partyID;
    private String partyName;
    private long roleCreateTime;

    public int getDataType() { return dataType; }
    public void setDataType(int dataType) { this.dataType = dataType; }
    public int getServerID() { return serverID; }
    public void setServerID(int serverID) { this.serverID = serverID; }
    public String getServerName() { return serverName; }
    public void setServerName(String serverName) { this.serverName = serverName; }
    public String getRoleID() { return roleID; }
    public void setRoleID(String roleID) { this.roleID = roleID; }
    public String getRoleName() { return roleName; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public String getRoleLevel() { return roleLevel; }
    public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }
    public String getVip() { return vip; }
    public void setVip(String vip) { this.vip = vip; }
    public int getMoneyNum() { return moneyNum; }
    public void setMoneyNum(int moneyNum) { this.moneyNum = moneyNum; }
    public String getPartyID() { return partyID; }
    public void setPartyID(String partyID) { this.partyID = partyID; }
    public String getPartyName() { return partyName; }
    public void setPartyName(String partyName) { this.partyName = partyName; }
    public long getRoleCreateTime() { return roleCreateTime; }
    public void setRoleCreateTime(long roleCreateTime) { this.roleCreateTime = roleCreateTime; }
}
