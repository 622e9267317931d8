package oracle.essbaseconnectionrt;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.Reference;
import javax.naming.spi.ObjectFactory;

/**
 * Rebuilds an EssbaseProvider from the Reference that EssbaseProvider.getReference() writes.
 */
public class EssbaseDatabaseProviderFactory implements ObjectFactory {
    public static final String PROVIDER_FACTORY_CLASS = EssbaseDatabaseProviderFactory.class.getName();

    public EssbaseDatabaseProviderFactory() {
        super();
    }

    /**
     * Returns null for anything that is not a Reference to an EssbaseProvider.
     */
    public Object getObjectInstance(Object obj, Name name, Context nameCtx, Hashtable<?, ?> env) throws Exception {
        if (obj instanceof Reference) {
            Reference ref = (Reference)obj;
            if (EssbaseProvider.PROVIDER_CLASSNAME.equals(ref.getClassName())) {
                return new EssbaseProvider(name == null ? null : name.toString(), ref);
            }
        }
        return null;
    }
}
