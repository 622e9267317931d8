/* Stand-in for the resource catalog's general error; see stubs/ in the README. */
package oracle.adf.rc.exception;

import javax.naming.NamingException;

public class CatalogException extends NamingException {
    private static final long serialVersionUID = 1L;

    public CatalogException(String message) {
        super(message);
    }
}
