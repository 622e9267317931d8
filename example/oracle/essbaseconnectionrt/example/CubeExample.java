/*
 * Runs the cube driver end to end as a command-line demo. It reads a cube definition from XML,
 * prints its dimensions and measures, saves it to the cube store and deploys it to the server. It
 * then lists the server's applications and cube descriptions through a JNDI context, and borrows
 * and returns a pooled connection. Steps two to five each sit in their own try block, so a failure
 * is printed and the next step still runs. Only a runtime failure while reading in step one ends
 * the program, with exit code 1. The server address and login for steps four and five come from
 * the definition's connection, so the input file drives every later step.
 */
package oracle.essbaseconnectionrt.example;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;

import oracle.adf.rc.connection.ConnectionManager;
import oracle.adf.rc.core.CatalogReference;
import oracle.adf.rc.core.RepositoryReference;
import oracle.essbaseconnectionrt.EssbaseConnectionType;
import oracle.essbaseconnectionrt.EssbaseObjectFactory;
import oracle.essbaseconnectionrt.EssbaseProvider;
import oracle.essbaseconnectionrt.EssbaseResource;
import oracle.essbaseconnectionrt.cube.CubeEnv;
import oracle.essbaseconnectionrt.cube.CubeManager;
import oracle.essbaseconnectionrt.cube.CubeStore;
import oracle.essbaseconnectionrt.cube.model.Dimension;
import oracle.essbaseconnectionrt.cube.model.EssbaseConnection;
import oracle.essbaseconnectionrt.cube.model.EssbaseCube;
import oracle.essbaseconnectionrt.cube.model.Measure;
import oracle.essbaseconnectionrt.cube.model.StandardHierarchy;
import oracle.essbaseconnectionrt.cube.rule.ReturnStatus;
import oracle.essbaseconnectionrt.pool.IOEssConnection;
import oracle.essbaseconnectionrt.pool.impl.OEssConnectionPoolManager;

/**
 * Plays the hosts' part: reads a cube definition (the file named by the first argument, else
 * example/cube.xml), stores it, deploys it, browses the server in the catalog and borrows a pooled
 * connection to the cube. A failed step is printed and the next one runs.
 */
public class CubeExample {
    /**
     * Name under which the provider is bound in step four and then named again in the repository
     * reference; the two uses must match or the context finds no connection.
     */
    private static final String CONNECTION_NAME = "ExampleConnection";

    public static void main(String[] args) {
        // A path on the command line wins; otherwise the default is resolved against the working
        // directory with the platform separator, e.g. example/cube.xml on Unix-like systems.
        String file = args.length > 0 ? args[0] : "example" + File.separator + "cube.xml";
        EssbaseCube cube;
        try {
            // The schema comes from CubeEnv. A read failure surfaces as a RuntimeException, and
            // its cause is printed as well because the wrapped exception can hold the underlying
            // parse error.
            cube = new EssbaseCube(new File(file), new CubeEnv().getEssbaseCubeSchema());
        } catch (RuntimeException x) {
            System.out.println("1. Cannot read " + file + ": " + x + " " + x.getCause());
            System.exit(1);
            // System.exit does not return, but this return lets the compiler see that cube is
            // definitely assigned in the code below.
            return;
        }
        EssbaseConnection connection = cube.getEssbaseConnection();
        String server = connection.getUrl().substring(connection.getUrl().indexOf("://") + 3);

        System.out.println("1. Cube " + cube.getName() + " for " + connection.getApplicationName() + "." +
                           connection.getDatabaseName() + " on " + server);
        // Each dimension prints with one bracketed group per standard hierarchy, its levels joined
        // in list order, e.g. " [Region > City]".
        for (Dimension dimension : cube.getDimension()) {
            StringBuilder hierarchies = new StringBuilder();
            for (StandardHierarchy hierarchy : dimension.getStandardHierarchy()) {
                hierarchies.append(" [");
                // The separator goes before every level except the first, so a one-level hierarchy
                // prints with no arrow.
                for (int i = 0; i < hierarchy.getLevel().size(); i++) {
                    hierarchies.append(i > 0 ? " > " : "").append(hierarchy.getLevel().get(i).getName());
                }
                hierarchies.append("]");
            }
            System.out.println("   dimension " + dimension.getName() + hierarchies);
        }
        for (Measure measure : cube.getMeasures()) {
            System.out.println("   measure " + measure.getName() + " (" + measure.getAggregationType() + ")");
        }

        try {
            // Saves first and then lists what the store holds, so the new definition should appear
            // among the printed names.
            CubeStore store = new CubeStore();
            store.save(cube);
            System.out.println("2. Stored cube definitions: " + Arrays.toString(store.list()));
        } catch (RuntimeException x) {
            System.out.println("2. Cannot store the cube: " + x);
        }

        try {
            // The returned status carries overall success, the error file name and the member-load
            // and data-load messages; all of them are printed even when success is true.
            ReturnStatus status = new CubeManager().createEssbaseCube(cube);
            System.out.println("3. Deployed: success " + status.isSuccess() + ", error file " +
                               status.getErrorFileName());
            System.out.println("   member-load messages: [" + status.getMemberLoadErrorMessage() + "]");
            System.out.println("   data-load messages: [" + status.getDataloadErrorMessage() + "]");
        } catch (RuntimeException x) {
            System.out.println("3. Deploy failed: " + x + " caused by " + x.getCause());
        }

        try {
            System.out.println("4. Connection type: " + new EssbaseConnectionType().getDisplayName(Locale.getDefault()));
            Properties settings = new Properties();
            // Host and port are split at the last colon, so host:1423 gives host and 1423. A
            // server string without a colon makes substring(0, -1) throw, and the catch below
            // reports it as a catalog failure.
            settings.setProperty(EssbaseProvider.HOST, server.substring(0, server.lastIndexOf(':')));
            settings.setProperty(EssbaseProvider.PORT, server.substring(server.lastIndexOf(':') + 1));
            settings.setProperty(EssbaseProvider.USERNAME, connection.getUsername());
            settings.setProperty(EssbaseProvider.PASSWORD, connection.getPassword());
            // The cluster entry is set to an empty string rather than left out.
            settings.setProperty(EssbaseProvider.CLUSTER, "");
            ConnectionManager connections = new ConnectionManager();
            // Binding makes the provider findable under CONNECTION_NAME, which the repository
            // reference below names.
            connections.bind(CONNECTION_NAME, new EssbaseProvider(settings));

            // The environment names the context factory, the manager holding the binding, the
            // connection to use and a catalog reference with an empty path. EssbaseCatalogTest
            // builds the same environment to open the server's top level.
            Hashtable<String, Object> env = new Hashtable<String, Object>();
            env.put(Context.INITIAL_CONTEXT_FACTORY, EssbaseObjectFactory.class.getName());
            env.put("oracle.adf.rc.connectionManager", connections);
            env.put("oracle.adf.rc.repositoryReference", new RepositoryReference(CONNECTION_NAME));
            env.put("oracle.adf.rc.catalogReference", new CatalogReference(null, ""));
            Context root = new InitialContext(env);
            // The root lists applications. Each application is itself a context that lists its
            // cubes.
            NamingEnumeration<NameClassPair> applications = root.list("");
            while (applications.hasMore()) {
                String application = applications.next().getName();
                System.out.println("   application " + application);
                Context cubes = (Context)root.lookup(application);
                NamingEnumeration<NameClassPair> names = cubes.list("");
                while (names.hasMore()) {
                    // Each cube resource hands out its description as a stream of XML bytes,
                    // decoded here as UTF-8.
                    EssbaseResource resource = (EssbaseResource)cubes.lookup(names.next().getName());
                    InputStream xml = (InputStream)resource.getTransferable().getTransferData(EssbaseResource.INPUTSTREAM);
                    System.out.println(new String(xml.readAllBytes(), StandardCharsets.UTF_8));
                }
            }
        } catch (Exception x) {
            // Catching Exception also covers the checked naming and I/O errors from the browsing
            // loop.
            System.out.println("4. Catalog failed: " + x);
        }

        try {
            // The pool uses its own property names and takes the server as host:port in one piece,
            // unlike the split host and port in step four.
            Properties config = new Properties();
            config.setProperty("server", server);
            config.setProperty("user", connection.getUsername());
            config.setProperty("password", connection.getPassword());
            config.setProperty("authenticationmode", "NATIVE");
            config.setProperty("applicationname", connection.getApplicationName());
            config.setProperty("cubename", connection.getDatabaseName());
            // Uses the pool manager's shared instance rather than a new one.
            OEssConnectionPoolManager pool = OEssConnectionPoolManager.getInstance();
            IOEssConnection pooled = pool.getConnection(config);
            // isBSO true prints "block", otherwise "aggregate".
            System.out.println("5. Pooled connection to " + pooled.getServer().getName() + ", version " +
                               pooled.getEssVersion() + ", " + (pooled.isBSO() ? "block" : "aggregate") +
                               " storage");
            // Hands the connection back to the pool once it has been read.
            pool.releaseConnection(pooled);
        } catch (Exception x) {
            System.out.println("5. Pool failed: " + x);
        }
        // The pool's cleanup thread would otherwise wait for idle connections to time out.
        System.exit(0);
    }
}
