/* Stand-in for the IDE in which the cube tools run; see stubs/ in the README. */
package oracle.ide;

import java.io.File;

import oracle.ide.model.Workspace;

/**
 * The IDE's home folder and active workspace, taken from the system properties
 * {@code ide.oracle.home} and {@code ide.workspace}, read at each call.
 */
public final class Ide {
    private Ide() {
    }

    /** The IDE's home folder (setting {@code ide.oracle.home}), ending in a separator. */
    public static String getOracleHomeDirectory() {
        String home = setting("ide.oracle.home");
        return home.endsWith(File.separator) ? home : home + File.separator;
    }

    /** The workspace in the folder named by the setting {@code ide.workspace}. */
    public static Workspace getActiveWorkspace() {
        return new Workspace(new File(setting("ide.workspace")));
    }

    private static String setting(String key) {
        String value = System.getProperty(key);
        if (value == null || value.isEmpty()) {
            throw new IllegalStateException("The system property " + key + " is not set");
        }
        return value;
    }
}
