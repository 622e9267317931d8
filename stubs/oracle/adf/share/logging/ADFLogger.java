/* Stand-in for the connection framework's logger; see stubs/ in the README. */
package oracle.adf.share.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

/** Passes log records on to a {@link java.util.logging.Logger}. */
public class ADFLogger {
    private final Logger logger;

    public ADFLogger(Logger logger) {
        this.logger = logger;
    }

    public void logp(Level level, String sourceClass, String sourceMethod, String msg, Throwable thrown) {
        logger.logp(level, sourceClass, sourceMethod, msg, thrown);
    }
}
