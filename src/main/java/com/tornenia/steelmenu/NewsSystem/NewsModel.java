/*
 * Holds one news record as four strings: the body text, a head line, a top line and a timestamp.
 * The timestamp stays as the decimal millisecond text it arrived in, and the adapter parses it
 * only when it shows the date.
 */
package com.tornenia.steelmenu.NewsSystem;

public class NewsModel {
    private String message, messagehead, messagetop;


    private String timeStamp;

    /**
     * The argument order is body first, then head, top and timestamp, which differs from the order
     * the fields are assigned.
     */
    public NewsModel(String message, String messagehead, String messagetop, String timeStamp) {
        this.messagehead = messagehead;
        this.messagetop = messagetop;
        this.message = message;
        this.timeStamp = timeStamp;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessagehead() {
        return messagehead;
    }

    public String getMessagetop() {
        return messagetop;
    }

    public void setMessagehead(String messagehead){
        this.messagehead = messagehead;
    }

    public void setMessagetop(String messagetop){
        this.messagetop = messagetop;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }
}
