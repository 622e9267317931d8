/* Stand-in for the connection framework's keeper of named connections; see stubs/ in the README. */
package oracle.adf.rc.connection;

import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.naming.CompositeName;
import javax.naming.NamingException;
import javax.naming.Reference;
import javax.naming.Referenceable;
import javax.naming.spi.NamingManager;

/**
 * Keeps each connection as its {@link Reference} and rebuilds it on lookup through the
 * Reference's factory.
 */
public class ConnectionManager {
    private final Map<String, Reference> references = new ConcurrentHashMap<>();
    private final Hashtable<?, ?> env = new Hashtable<>();

    /** Keeps {@code connection} under {@code name}, as its Reference. */
    public void bind(String name, Referenceable connection) throws NamingException {
        references.put(name, connection.getReference());
    }

    /**
     * Rebuilds the connection kept under {@code name} through its Reference's factory, or returns
     * null when none is kept.
     */
    public Object lookup(String name) throws NamingException {
        Reference ref = references.get(name);
        if (ref == null) {
            return null;
        }
        try {
            return NamingManager.getObjectInstance(ref, new CompositeName(name), null, env);
        } catch (NamingException e) {
            throw e;
        } catch (Exception e) {
            NamingException ne = new NamingException("Cannot rebuild connection " + name);
            ne.setRootCause(e);
            throw ne;
        }
    }
}
