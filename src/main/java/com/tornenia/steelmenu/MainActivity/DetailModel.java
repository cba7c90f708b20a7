package com.tornenia.steelmenu.MainActivity;

/**
 * One user in the last day of a plan: the mobile number (the user's key) and its status.
 */
public class DetailModel {
    private String mobile;
    private String status;

    public DetailModel(String mobile, String status) {
        this.mobile = mobile;
        this.status = status;
    }

    public String getMobile() {
        return mobile;
    }

    public String getStatus() {
        return status;
    }
}
