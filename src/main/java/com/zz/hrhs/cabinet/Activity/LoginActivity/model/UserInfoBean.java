/*
 * Holds the user record from the login reply; LoginActivity reads its id, token and userName after
 * a successful login.
 */
package com.zz.hrhs.cabinet.Activity.LoginActivity.model;

public class UserInfoBean {

    public UserBean user;

    public static class UserBean {

        public String userName;
        public int status;
        public int id;
        public String token;
        public int userType;
        public long regtime;
    }
}
