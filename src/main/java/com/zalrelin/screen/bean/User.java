package com.zalrelin.screen.bean;

/**
 * The logged-in user as the server sends it in LoginResponse.data; ispay above 0 marks a paid
 * member.
 */
public class User {
    private int id;
    public String username;
    /**
     * 0 means unpaid; VideoClickListener treats it the same as a missing user.
     */
    public int ispay;

    public int getId() {
        return this.id;
    }
}
