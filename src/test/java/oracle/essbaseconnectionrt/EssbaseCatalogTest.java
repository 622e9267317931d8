/*
 * Tests browsing the server through JNDI. The env helper names the context factory, the connection
 * manager, the connection to use and an empty catalog path. From the root, applications are
 * listed, each application lists its cubes, and a cube resource yields its description as XML. The
 * class setup deploys one cube under the application Catalog before any test runs, so browsing has
 * something to find. Other tests cover a resource with no data, a missing connection manager, a
 * binding of another kind and a refused sign-on.
 */
package oracle.essbaseconnectionrt;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.Reference;
import javax.naming.directory.DirContext;

import oracle.adf.rc.connection.ConnectionManager;
import oracle.adf.rc.core.CatalogReference;
import oracle.adf.rc.core.RepositoryReference;
import oracle.adf.rc.exception.InvalidEnvironmentException;
import oracle.essbaseconnectionrt.cube.CubeManager;
import oracle.essbaseconnectionrt.cube.TestCubes;
import oracle.javatools.icons.OracleIcons;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class EssbaseCatalogTest {
    /**
     * JUnit 4 makes a new instance for each test method, so each test starts with an empty manager
     * and bindings do not carry over.
     */
    private final ConnectionManager connections = new ConnectionManager();

    @BeforeClass
    public static void deploy() throws Exception {
        // Runs once before all tests; the application name Catalog is what
        // browsesApplicationsAndCubes looks for.
        new CubeManager().createEssbaseCube(TestCubes.standardOnly("Catalog"));
    }

    @Test
    public void browsesApplicationsAndCubes() throws Exception {
        connections.bind("Sales", EssbaseProviderTest.provider("olaphost", ""));
        Context root = new InitialContext(env("Sales"));

        // Uses contains because the server can hold other applications too, such as those
        // CubeManagerTest deploys.
        assertTrue(names(root.list("")).contains("Catalog"));
        DirContext application = (DirContext)root.lookup("Catalog");
        // Application and cube entries are DirContexts whose Title attribute carries their name.
        assertEquals("Catalog", application.getAttributes("").get("Title").get());
        assertEquals(List.of("Basic"), names(application.list("")));
        assertEquals("Basic", application.getAttributes("Basic").get("Title").get());
        EssbaseResource cube = (EssbaseResource)application.lookup("Basic");
        assertNotNull(cube.getType());
        InputStream xml = (InputStream)cube.getTransferable().getTransferData(EssbaseResource.INPUTSTREAM);
        // The description is compared as exact text, including the declaration's spacing and the
        // newline separators, so any change in how the resource writes its XML breaks this
        // assertion.
        assertEquals("<?xml version = '1.0' encoding = 'UTF-8'?>\n<EssbaseCube>\n<Name>Basic</Name>\n" +
                     "<ApplicationName>Catalog</ApplicationName>\n<Type>NORMAL</Type>\n" +
                     "<DimensionCount>3</DimensionCount>\n</EssbaseCube>",
                     new String(xml.readAllBytes(), StandardCharsets.UTF_8));
    }

    @Test
    public void servesAResourceWithoutData() throws Exception {
        // Only a catalog reference is given. The name and Title come back null and the stream is
        // empty rather than failing.
        EssbaseResource cube = new EssbaseResource(null, null, null, new CatalogReference(null, "Basic"), null);

        assertNull(cube.getName());
        assertNull(cube.getAttributes().get("Title").get());
        InputStream xml = (InputStream)cube.getTransferable().getTransferData(EssbaseResource.INPUTSTREAM);
        assertEquals(0, xml.readAllBytes().length);
    }

    @Test
    public void needsAConnectionManager() throws Exception {
        Hashtable<String, Object> env = env("Sales");
        // Without the manager entry, creating the context fails with a NamingException whose
        // message names the missing key.
        env.remove("oracle.adf.rc.connectionManager");
        try {
            new InitialContext(env);
            fail();
        } catch (NamingException x) {
            assertTrue(x.getMessage().contains("oracle.adf.rc.connectionManager"));
        }
    }

    @Test
    public void refusesAConnectionOfAnotherKind() throws Exception {
        // The lambda serves as the bound object and returns a Reference to another class, which
        // context creation refuses with an InvalidEnvironmentException.
        connections.bind("Other", () -> new Reference("java.lang.String"));
        try {
            new InitialContext(env("Other"));
            fail();
        } catch (InvalidEnvironmentException x) {
            assertTrue(x.getMessage().contains("INVALID_ENVIRONMENT"));
        }
    }

    @Test
    public void showsARefusedSignOnAsAnError() throws Exception {
        EssbaseProvider provider = EssbaseProviderTest.provider("olaphost", "");
        // An empty user makes sign-on fail. The root then lists nothing and shows the
        // database_error.png icon instead of throwing.
        provider.setUserName("");
        connections.bind("NoUser", provider);
        EssbaseContext root = (EssbaseContext)new InitialContext(env("NoUser")).lookup("");

        assertEquals(List.of(), names(root.list("")));
        assertSame(OracleIcons.getIcon("database_error.png"), root.getIcon());
    }

    private Hashtable<String, Object> env(String connectionName) {
        Hashtable<String, Object> env = new Hashtable<String, Object>();
        env.put(Context.INITIAL_CONTEXT_FACTORY, EssbaseObjectFactory.class.getName());
        env.put("oracle.adf.rc.connectionManager", connections);
        env.put("oracle.adf.rc.repositoryReference", new RepositoryReference(connectionName));
        env.put("oracle.adf.rc.catalogReference", new CatalogReference(null, ""));
        return env;
    }

    /**
     * Drains the enumeration into a list of names in the order the context returns them.
     */
    private static List<String> names(NamingEnumeration<NameClassPair> pairs) throws NamingException {
        List<String> names = new ArrayList<String>();
        while (pairs.hasMore()) {
            names.add(pairs.next().getName());
        }
        return names;
    }
}
