/*
 * Tests the Essbase connection pool manager against the test cube, which is deployed once as
 * application "Pool". Connections are borrowed with property sets and released back. A released
 * connection is lent again and reconnected if its server was disconnected. Released connections
 * beyond the pool size or past the idle time are closed. Cluster names resolve through a system
 * property, and an unknown cluster or cube fails.
 */
package oracle.essbaseconnectionrt.pool.impl;

import java.security.PrivilegedExceptionAction;
import java.util.Properties;

import javax.security.auth.Subject;

import oracle.essbaseconnectionrt.cube.CubeManager;
import oracle.essbaseconnectionrt.cube.TestCubes;
import oracle.essbaseconnectionrt.pool.IOEssConnection;

import org.junit.BeforeClass;
import org.junit.Test;

import weblogic.security.principal.WLSUserImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class OEssConnectionPoolTest {
    /**
     * The manager is a process-wide instance, so pools built in one test remain for later tests.
     */
    private final OEssConnectionPoolManager manager = OEssConnectionPoolManager.getInstance();

    @BeforeClass
    public static void deploy() throws Exception {
        // Creating the cube before any test gives every connection a "Pool" application with a
        // "Basic" database to open.
        new CubeManager().createEssbaseCube(TestCubes.standardOnly("Pool"));
    }

    @Test
    public void lendsAndReusesAConnectionToTheCube() throws Exception {
        IOEssConnection conn = manager.getConnection(config("plain", "NATIVE"));

        assertEquals("olaphost:1423", conn.getServer().getName());
        assertEquals("Basic", conn.getEssCube().getName());
        assertEquals("Pool", conn.getEssApplication().getName());
        assertNotNull(conn.getCubeView());
        assertFalse(conn.isBSO());
        assertFalse(conn.isAllowNonUnique());
        assertEquals("11.1.2", conn.getEssVersion());
        manager.releaseConnection(conn);
        // Releasing and then asking again with the same properties returns the very same
        // connection object.
        assertSame(conn, manager.getConnection(config("plain", "NATIVE")));

        manager.releaseConnection(conn);
        // After a manual disconnect, the next loan reconnects the pooled connection and makes its
        // cube view available again.
        conn.getServer().disconnect();
        assertSame(conn, manager.getConnection(config("plain", "NATIVE")));
        assertTrue(conn.getServer().isConnected());
        assertNotNull(conn.getCubeView());
    }

    @Test
    public void signsOnWithATokenOrThroughSingleSignOn() throws Exception {
        // In TOKEN mode the user property carries the token text.
        assertTrue(manager.getConnection(config("some-token", "TOKEN")).getServer().isConnected());

        Subject subject = new Subject();
        subject.getPrincipals().add(new WLSUserImpl("weblogic"));
        // In SSO mode no user is set, and the identity comes from the WebLogic user principal of
        // the Subject run by doAs; the pool is then named after that user with "_default".
        IOEssConnection conn = Subject.doAs(subject, (PrivilegedExceptionAction<IOEssConnection>)() ->
                                            manager.getConnection(config(null, "SSO")));
        assertTrue(conn.getServer().isConnected());
        assertEquals("weblogic_default", ((OEssConnection)conn).getPoolName());
    }

    @Test
    public void closesReleasedConnectionsPastThePoolSizeAndIdleTime() throws Exception {
        Properties config = config("sized", "NATIVE");
        // Pool size 1 and idle time 1 (in seconds, as the 1100 ms sleep shows); each call gets its
        // own copy of the properties.
        config.setProperty("poolsize", "1");
        config.setProperty("maxidletime", "1");
        IOEssConnection first = manager.getConnection((Properties)config.clone());
        IOEssConnection second = manager.getConnection((Properties)config.clone());

        manager.releaseConnection(first);
        manager.releaseConnection(second);

        // When both connections are released, the first is closed and its server cleared, while
        // the second stays pooled.
        assertNull(first.getServer());
        assertNotNull(second.getServer());
        Thread.sleep(1100);
        // After the sleep passes the idle time, closing idle connections clears the second one
        // too.
        manager.closeIdleConnections();
        assertNull(second.getServer());
    }

    @Test
    public void followsTheActiveNodeOfACluster() throws Exception {
        // A cluster resolves through the system property "essbase.cluster." plus its name, and the
        // first listed node is the one used.
        System.setProperty("essbase.cluster.Sales", "olaphost:1423,standby:1423");
        Properties config = config("clustered", "NATIVE");
        config.remove("server");
        config.setProperty("cluster", "Sales");
        IOEssConnection conn = manager.getConnection(config);

        assertEquals("olaphost:1423", conn.getServer().getName());
        assertFalse(manager.isServerChanged(conn));
        System.setProperty("essbase.cluster.Sales", "standby:1423,olaphost:1423");
        // Reordering the nodes makes the manager report a changed server and clear the
        // connection's server.
        assertTrue(manager.isServerChanged(conn));
        assertNull(conn.getServer());
    }

    @Test
    public void refusesAnUnknownClusterAndAMissingCube() throws Exception {
        Properties config = config("clustered", "NATIVE");
        config.setProperty("cluster", "Nowhere");
        try {
            manager.getConnection(config);
            fail();
        } catch (Exception x) {
            // An unknown cluster name fails at once with this exact message.
            assertEquals("Invalid Essbase Cluster Name Nowhere.", x.getMessage());
        }
        config = config("missing", "NATIVE");
        config.setProperty("cubename", "NoSuchCube");
        // With a connection try time of 1, the missing cube is retried for at least 1000 ms before
        // a RuntimeException is thrown.
        config.setProperty("conntrytime", "1");
        long start = System.currentTimeMillis();
        try {
            manager.getConnection(config);
            fail();
        } catch (RuntimeException x) {
            assertTrue(System.currentTimeMillis() - start >= 1000);
        }
    }

    /**
     * A null user leaves the user property unset, as SSO needs; every other property is fixed to
     * the test server and cube.
     */
    private static Properties config(String user, String authenticationMode) {
        Properties config = new Properties();
        config.setProperty("server", "olaphost:1423");
        if (user != null) {
            config.setProperty("user", user);
        }
        config.setProperty("password", "secret");
        config.setProperty("authenticationmode", authenticationMode);
        config.setProperty("applicationname", "Pool");
        config.setProperty("cubename", "Basic");
        return config;
    }
}
