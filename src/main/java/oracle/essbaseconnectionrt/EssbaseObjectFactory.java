package oracle.essbaseconnectionrt;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

import oracle.adf.rc.EnvironmentConstants;
import oracle.adf.rc.connection.ConnectionManager;
import oracle.adf.rc.core.CatalogReference;
import oracle.adf.rc.core.RepositoryReference;
import oracle.adf.rc.exception.InvalidEnvironmentException;
import oracle.adf.rc.util.CatalogUtils;

/**
 * EssbaseObjectFactory is an ObjectFactory and InitialContextFactory for the
 * EssbaseProvider.
 */
public class EssbaseObjectFactory extends EssbaseDatabaseProviderFactory implements InitialContextFactory,
                                                                                    EnvironmentConstants {
    /**
     * Source class and method names passed to checkNotNull to identify where a missing value was
     * found.
     */
    private static final String SOURCE_CLASS = EssbaseObjectFactory.class.getName();
    private static final String GET_INITIAL_CONTEXT = "getInitialContext()";
    private static final String GET_OBJ_INSTANCE = "getObjectInstance()";

    public EssbaseObjectFactory() {
        super();
    }

    /**
     * Returns the JNDI InitialContext for this Essbase connection.
     *
     * @param env - The InitialContext environment variables. At the very least,
     *            you need the following variables: <i><b>oracle.adf.rc.connectionManager</b></i>
     *            - the connection manager;
     *            <i><b>oracle.adf.rc.repositoryReference</b></i> - The
     *            reposRef for the connection you want the InitialContext
     *            <i><b>oracle.adf.rc.catalogReference</b></i> - The
     *            catalogRef for the initial context parent.
     * @exception NamingException is thrown in here
     * @return Context
     */
    @Override
    public Context getInitialContext(Hashtable env) throws NamingException {
        // The connection manager and repository reference are required; checkNotNull is applied to
        // each before it is used.
        ConnectionManager connMgr = (ConnectionManager)env.get("oracle.adf.rc.connectionManager");
        CatalogUtils.checkNotNull(SOURCE_CLASS, GET_INITIAL_CONTEXT, "oracle.adf.rc.connectionManager", connMgr);
        RepositoryReference reposRef = (RepositoryReference)env.get("oracle.adf.rc.repositoryReference");
        CatalogUtils.checkNotNull(SOURCE_CLASS, GET_INITIAL_CONTEXT, "oracle.adf.rc.repositoryReference", reposRef);
        String reposId = reposRef.getRepositoryId();
        // The provider is resolved by repository id; anything other than an EssbaseProvider is
        // refused with INVALID_ENVIRONMENT, naming the id and the actual class.
        Object connection = connMgr.lookup(reposId);
        CatalogUtils.checkNotNull(SOURCE_CLASS, GET_INITIAL_CONTEXT, "Essbase connection", connection);
        if (!(connection instanceof EssbaseProvider)) {
            throw new InvalidEnvironmentException("INVALID_ENVIRONMENT", new Object[] { reposId,
                                                                                  connection.getClass().getName() });
        }
        EssbaseProvider curConn = (EssbaseProvider)connection;
        // The catalog reference is not checked here. The top context is given null data, so it has
        // no tooltip.
        CatalogReference catalogRef = (CatalogReference)env.get("oracle.adf.rc.catalogReference");
        return new EssbaseContext(reposRef, curConn, null, catalogRef, env);
    }


}
