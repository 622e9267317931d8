/* Stand-in for the sign-in services' session settings; see stubs/ in the README. */
package com.hyperion.css.common;

/** Holds the application id a sign-in is made for. */
public class CssSessionVO {
    private String applicationID;
    private boolean applicationIDSet;

    public void setApplicationID(String applicationID, boolean set) {
        this.applicationID = applicationID;
        this.applicationIDSet = set;
    }
}
