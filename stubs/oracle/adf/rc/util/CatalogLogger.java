/* Stand-in for the resource catalog's access to its logger; see stubs/ in the README. */
package oracle.adf.rc.util;

import java.util.logging.Logger;

import oracle.adf.share.logging.ADFLogger;

/** Gives the one logger the resource catalog writes to. */
public final class CatalogLogger {
    private static final ADFLogger LOGGER = new ADFLogger(Logger.getLogger(CatalogLogger.class.getName()));

    private CatalogLogger() {
    }

    public static ADFLogger getADFLogger() {
        return LOGGER;
    }
}
