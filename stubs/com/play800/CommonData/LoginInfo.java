/*
 * Stand-in for the Play800 SDK's role info (sign-in service, not rebuilt here): what the game
 * hands on once a role has entered a server.
 */
package com.play800.CommonData;

public class LoginInfo {

    private String uid;
    private String sid;
    private String level;
    private String roleid;
    private String rolename;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    @Override
    public String toString() {
        return "uid=" + uid + " sid=" + sid + " level=" + level + " roleid=" + roleid + " rolename=" + rolename;
    }
}
