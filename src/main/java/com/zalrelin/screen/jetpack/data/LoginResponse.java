/*
 * Gson fills code and data by field name from the login and payNotify replies; getUser and setUser
 * read and write data.
 */
package com.zalrelin.screen.jetpack.data;

import com.zalrelin.screen.bean.User;

public class LoginResponse {

    public int code;

    public User data;

    public int getCode() {
        return code;
    }

    public User getUser() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setUser(User data) {
        this.data = data;
    }
}
