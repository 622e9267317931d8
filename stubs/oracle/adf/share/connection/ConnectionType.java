/* Stand-in for the connection framework's description of a kind of connection; see stubs/ in the README. */
package oracle.adf.share.connection;

import java.util.Locale;

import javax.naming.Referenceable;

/**
 * A kind of connection the connection framework can hold: its id, its names for people, and
 * which objects or classes are connections of this kind.
 */
public interface ConnectionType {
    String getId();

    String getDisplayName(Locale locale);

    String getDescription(Locale locale);

    boolean isInstanceOf(Referenceable conn);

    boolean isInstanceOf(Class<?> connectionCls);

    boolean isInstanceOf(String connectionClsName);

    /** The class name of the management bean that describes connections of this kind. */
    String getADFConnectionsChildMBeanImplementor();
}
