/*
 * Tests the connection type and the provider. It checks the type's id, texts and instance rules,
 * the round trip of a provider's settings through a JNDI Reference and
 * EssbaseDatabaseProviderFactory, and signing on to the server. The settings and provider helpers
 * build the values used here, and EssbaseCatalogTest calls provider directly.
 */
package oracle.essbaseconnectionrt;

import com.essbase.api.base.EssException;
import com.essbase.api.datasource.IEssOlapServer;

import java.util.Locale;
import java.util.Properties;

import javax.naming.CompositeName;
import javax.naming.Reference;
import javax.naming.StringRefAddr;

import oracle.adf.share.jndi.SecureRefAddr;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class EssbaseProviderTest {

    @Test
    public void describesTheConnectionType() {
        EssbaseConnectionType type = new EssbaseConnectionType();
        EssbaseProvider provider = new EssbaseProvider();

        assertEquals("EssbaseConnProvider", type.getId());
        assertEquals("Analytic Server", type.getDisplayName(Locale.ENGLISH));
        assertEquals(type.getDisplayName(Locale.GERMAN), type.getDisplayName(Locale.ENGLISH));
        assertTrue(type.getDescription(Locale.ENGLISH).startsWith("Connection to an Analytic Server"));
        assertTrue(type.isInstanceOf(provider));
        assertTrue(type.isInstanceOf(EssbaseProvider.class));
        assertTrue(type.isInstanceOf(EssbaseConnectionType.ESSBASE_CONNECTION_CLASS_STR));
        // An anonymous subclass instance is accepted, but its Class is not. So the Class check
        // wants the exact class, while the object check also accepts subclasses.
        assertTrue(type.isInstanceOf(new EssbaseProvider() { }));
        assertFalse(type.isInstanceOf(new EssbaseProvider() { }.getClass()));
    }

    @Test
    public void rebuildsTheSettingsFromTheReference() throws Exception {
        Reference ref = provider("olaphost", "").getReference();
        // The password goes into the Reference as a SecureRefAddr, not as a plain string address.
        assertTrue(ref.get(EssbaseProvider.PASSWORD) instanceof SecureRefAddr);

        // The factory takes the provider's name from the JNDI name it is passed, here Sales.
        EssbaseProvider copy = (EssbaseProvider)new EssbaseDatabaseProviderFactory()
            .getObjectInstance(ref, new CompositeName("Sales"), null, null);

        assertEquals("Sales", copy.getName());
        assertEquals("olaphost", copy.getOlapSvr());
        assertEquals("1423", copy.getPortno());
        assertEquals("admin", copy.getUserName());
        assertEquals("secret", copy.getPassword());
        // No provider entry was set, yet Embedded comes back, so a default is supplied between the
        // settings and the Reference. The empty cluster survives as an empty string.
        assertEquals("Embedded", copy.getProvider());
        assertEquals("", copy.getCluster());
    }

    @Test
    public void rebuildsAMissingEntryEmptyAndRefusesOtherReferences() throws Exception {
        // A hand-built Reference holding only the host. Entries it lacks come back as empty
        // strings, not null.
        Reference ref = new Reference(EssbaseProvider.PROVIDER_CLASSNAME,
                                      EssbaseDatabaseProviderFactory.PROVIDER_FACTORY_CLASS, null);
        ref.add(new StringRefAddr(EssbaseProvider.HOST, "olaphost"));
        EssbaseDatabaseProviderFactory factory = new EssbaseDatabaseProviderFactory();

        EssbaseProvider copy = (EssbaseProvider)factory.getObjectInstance(ref, null, null, null);

        assertEquals("olaphost", copy.getOlapSvr());
        assertEquals("", copy.getProvider());
        assertEquals("", copy.getPassword());
        // A Reference to any other class yields null, as the ObjectFactory contract asks for
        // objects a factory cannot build.
        assertNull(factory.getObjectInstance(new Reference("java.lang.String"), null, null, null));
    }

    @Test
    public void signsOnOnceAndKeepsTheServer() throws Exception {
        EssbaseProvider provider = new EssbaseProvider();
        Properties settings = settings("signonhost", "admin");

        IEssOlapServer server = provider.getEssbaseConnection(settings);

        // The server's name joins host and port with a colon.
        assertEquals("signonhost:1423", server.getName());
        assertTrue(server.isConnected());
        // The first sign-on is kept. A later call with other settings returns the same object,
        // still named for the first host.
        assertSame(server, provider.getEssbaseConnection(settings("otherhost", "admin")));
    }

    @Test
    public void refusesAnEmptyUser() {
        try {
            // An empty user is refused with an EssException whose message mentions the user.
            new EssbaseProvider().getEssbaseConnection(settings("signonhost", ""));
            fail();
        } catch (EssException x) {
            assertTrue(x.getMessage().contains("user"));
        }
    }

    /**
     * Package-private so EssbaseCatalogTest can bind providers built the same way; callers choose
     * only the host and cluster.
     */
    static EssbaseProvider provider(String host, String cluster) {
        Properties settings = settings(host, "admin");
        settings.setProperty(EssbaseProvider.CLUSTER, cluster);
        return new EssbaseProvider(settings);
    }

    /**
     * Port and password are fixed, so every test signs on to the same port with the same password.
     */
    private static Properties settings(String host, String user) {
        Properties settings = new Properties();
        settings.setProperty(EssbaseProvider.HOST, host);
        settings.setProperty(EssbaseProvider.PORT, "1423");
        settings.setProperty(EssbaseProvider.USERNAME, user);
        settings.setProperty(EssbaseProvider.PASSWORD, "secret");
        return settings;
    }
}
