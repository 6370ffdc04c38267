// Stand-in for HuoUnion's UserToken: the HuoUnion member that a channel login maps to.
package com.zenrotor.huounion.sdk.domain.pojo;

public class UserToken {
    public String cp_mem_id;
    public String cp_user_token;
    public AuthInfo authInfo;

    public static class AuthInfo {
        public String realname;
    }
}
