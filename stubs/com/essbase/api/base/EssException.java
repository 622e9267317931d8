/* Stand-in for the OLAP server client API's checked exception; see stubs/ in the README. */
package com.essbase.api.base;

public class EssException extends Exception {
    private final int nativeCode;

    public EssException(String message) {
        this(message, 0);
    }

    public EssException(String message, int nativeCode) {
        super(message);
        this.nativeCode = nativeCode;
    }

    /** The server's error code, 0 when the failure has none. */
    public int getNativeCode() {
        return nativeCode;
    }
}
