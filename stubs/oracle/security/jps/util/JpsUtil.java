/* Stand-in for the platform security services' helpers; see stubs/ in the README. */
package oracle.security.jps.util;

public final class JpsUtil {
    private JpsUtil() {
    }

    /** The id of the running application's security context. */
    public static String getApplicationContextID() {
        return "default";
    }
}
