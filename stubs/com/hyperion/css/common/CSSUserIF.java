/* Stand-in for the sign-in services' signed-in user; see stubs/ in the README. */
package com.hyperion.css.common;

public interface CSSUserIF {
    /** A non-empty token that the server takes in place of a password. */
    String getToken();
}
