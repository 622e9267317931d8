/* Stand-in for the resource catalog's error for a bad environment; see stubs/ in the README. */
package oracle.adf.rc.exception;

import java.util.Arrays;

import javax.naming.NamingException;

/** Made from a message key and its parameters; the message is the key followed by the parameters. */
public class InvalidEnvironmentException extends NamingException {
    private static final long serialVersionUID = 1L;

    private final String key;
    private final Object[] params;

    public InvalidEnvironmentException(String key, Object[] params) {
        super(key + " " + Arrays.toString(params));
        this.key = key;
        this.params = params;
    }

    public String getKey() {
        return key;
    }

    public Object[] getParams() {
        return params;
    }
}
