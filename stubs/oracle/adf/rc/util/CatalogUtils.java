/* Stand-in for the resource catalog's helpers; see stubs/ in the README. */
package oracle.adf.rc.util;

import java.util.Hashtable;

import javax.naming.NamingException;
import javax.naming.directory.DirContext;

import oracle.adf.rc.core.CatalogReference;
import oracle.adf.rc.spi.jndi.InMemoryContext;

public final class CatalogUtils {
    private CatalogUtils() {
    }

    /** A fresh, empty schema context that takes {@code bind}. */
    public static DirContext getSchemaContext(Hashtable<?, ?> env) {
        return new InMemoryContext(null, new CatalogReference(null, ""), env);
    }

    /**
     * Throws a NamingException naming the missing value when {@code value} is null.
     *
     * @param sourceClass the class that asks
     * @param method the method that asks
     * @param what the name of the value
     */
    public static void checkNotNull(String sourceClass, String method, String what, Object value)
            throws NamingException {
        if (value == null) {
            throw new NamingException(what + " is missing in " + sourceClass + "." + method);
        }
    }
}
