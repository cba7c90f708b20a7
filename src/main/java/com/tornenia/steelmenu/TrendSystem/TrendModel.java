/*
 * Holds one trend post as four strings (a body, a headline, a top line and a timestamp in
 * milliseconds) that the trend screen parses from the server and the card adapter displays.
 */
package com.tornenia.steelmenu.TrendSystem;

public class TrendModel {
    private  String messagehead;
    private String messagetop;
    private String timeStamp;
    private String message;
    /**
     * The parameter order (body, headline, top line, timestamp) differs from the field order and
     * from the wire order timestamp:headline:body:top, so callers must pass the arguments in this
     * order.
     */
    public TrendModel(String message, String messagehead,String messagetop ,String timeStamp) {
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
    public void setMessagehead(String messagehead) {
        this.messagehead = messagehead;
    }

    public void setMessagetop(String messagetop) {
        this.messagetop = messagetop;
    }

    public String getTimeStamp() {
        return timeStamp;
    }
    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }
}
