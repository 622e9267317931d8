/*
 * Holds the settings of one Essbase connection (user, password, host, port, provider mode,
 * cluster) and converts them to a JNDI Reference and back. Settings arrive through setters,
 * through a Properties set with case-insensitive keys, or from a Reference via init.
 * getEssbaseConnection signs on with the Essbase Java API once and caches the connected server for
 * the life of the object. Pool size, idle time and retry time are fixed defaults with getters
 * only.
 */
package oracle.essbaseconnectionrt;

import com.essbase.api.base.EssException;
import com.essbase.api.datasource.IEssOlapServer;
import com.essbase.api.domain.IEssDomain;
import com.essbase.api.session.IEssbase;

import java.util.Enumeration;
import java.util.Properties;

import javax.naming.RefAddr;
import javax.naming.Reference;
import javax.naming.Referenceable;
import javax.naming.StringRefAddr;

import oracle.adf.share.jndi.SecureRefAddr;

public class EssbaseProvider implements Referenceable {
    /**
     * Built on the first getReference call and returned as is afterwards, so later setter calls do
     * not change it.
     */
    Reference m_ref = null;
    String m_name = null;
    String m_userName = null;
    String m_password = null;
    String m_olapSvrName = null;
    String m_portno = null;
    /**
     * Embedded unless a provider key or Reference address overrides it.
     */
    String m_provider = "Embedded";
    String m_cluster = null;
    Properties m_props = new Properties();

    /**
     * Null until a getEssbaseConnection call has connected; from then on every call returns it.
     */
    IEssOlapServer m_olapSvr = null;

    /**
     * These keys name both the Properties entries and the RefAddr types of the Reference.
     */
    public static final String USERNAME = "username";
    public static final String PASSWORD = "password";
    public static final String HOST = "host";
    public static final String PORT = "port";
    public static final String PROVIDER = "provider";
    public static final String CLUSTER = "cluster";

    public static final Class PROVIDER_CLASS = EssbaseProvider.class;
    public static final String PROVIDER_CLASSNAME = PROVIDER_CLASS.getName();

    /**
     * Defaults kept as strings; nothing in this class changes them.
     */
    private String m_poolSize = "10";
    private String m_maxIdleTime = "300";
    private String m_retryTime = "10";


    public EssbaseProvider() {
    }

    @Override
    public boolean equals(Object anObject) {
        // Any two instances compare equal whatever their settings, and any other object is
        // unequal.
        if (anObject instanceof EssbaseProvider) {
            EssbaseProvider passedObj = (EssbaseProvider)anObject;
            // TODO Validate some of the values within this provider object
            // and check if the passed values match this object's property values
            return true;
        }
        return false;
    }

    public EssbaseProvider(String name) {
        m_name = name;
    }

    public EssbaseProvider(Properties props) {
        setConnectionProperties(props);
    }

    public void setName(String name) {
        m_name = name;
    }

    public void setUserName(String value) {
        m_userName = value;
    }

    public void setPassword(String value) {
        m_password = value;
    }

    public void setOlapSvr(String value) {
        m_olapSvrName = value;
    }

    public void setProvider(String value) {
        m_provider = value;
    }

    public String getCluster() {
        return m_cluster;
    }

    public void setCluster(String value) {
        m_cluster = value;
    }

    public String getName() {
        return m_name;
    }

    public String getUserName() {
        return m_userName;
    }

    public String getPassword() {
        return m_password;
    }

    public String getOlapSvr() {
        return m_olapSvrName;
    }

    public String getProvider() {
        return m_provider;
    }

    public void setPortno(String m_portno) {
        this.m_portno = m_portno;
    }

    public String getPortno() {
        return m_portno;
    }

    public String getPoolSize() {
        return m_poolSize;
    }

    public String getMaxIdleTime() {
        return m_maxIdleTime;
    }

    public String getRetryTime() {
        return m_retryTime;
    }

    /**
     * collects essbase connection properties from the given properties
     */
    public void setConnectionProperties(Properties input) {
        // Keys match ignoring case, so "UserName" or "HOST" are accepted; other keys are ignored,
        // and a key that occurs twice under different cases keeps whichever is enumerated last.
        Enumeration keys = input.keys();
        while (keys.hasMoreElements()) {
            String curKey = (String)keys.nextElement();
            String curVal = input.getProperty(curKey);
            if (curKey.equalsIgnoreCase(USERNAME)) {
                m_userName = curVal;
            }
            if (curKey.equalsIgnoreCase(PASSWORD)) {
                m_password = curVal;
            }
            if (curKey.equalsIgnoreCase(HOST)) {
                m_olapSvrName = curVal;
            }
            if (curKey.equalsIgnoreCase(PORT)) {
                m_portno = curVal;
            }
            if (curKey.equalsIgnoreCase(PROVIDER)) {
                m_provider = curVal;
            }
            if (curKey.equalsIgnoreCase(CLUSTER)) {
                m_cluster = curVal;
            }


        }
    }

    @Override
    public Reference getReference() {
        if (m_ref == null) {
            m_ref =
                    new Reference(PROVIDER_CLASSNAME, EssbaseDatabaseProviderFactory.PROVIDER_FACTORY_CLASS, null);


            RefAddr userAddr = new StringRefAddr(USERNAME, m_userName);
            // The password alone goes into a SecureRefAddr; every other setting is a plain
            // StringRefAddr.
            RefAddr pwdAddr = new SecureRefAddr(PASSWORD, m_password);
            RefAddr hostAddr = new StringRefAddr(HOST, m_olapSvrName);
            RefAddr portAddr = new StringRefAddr(PORT, m_portno);
            RefAddr providerAddr = new StringRefAddr(PROVIDER, m_provider);
            RefAddr clusterAddr = new StringRefAddr(CLUSTER, m_cluster);

            m_ref.add(userAddr);
            m_ref.add(pwdAddr);
            m_ref.add(hostAddr);
            m_ref.add(portAddr);
            m_ref.add(providerAddr);
            m_ref.add(clusterAddr);

        }
        return m_ref;
    }

    public IEssOlapServer getEssbaseConnection(Properties props) throws EssException {

        // Only the first call that connects signs on for good and applies props; later calls return
        // the cached server and ignore their props.
        if (this.m_olapSvr == null) {
            setConnectionProperties(props);
            IEssbase ess = IEssbase.Home.create("11.1.2");
            IEssDomain dom = ess.signOn(m_userName, m_password, false, null, m_provider);
            // Server address is host and port joined by a colon, e.g. host "srv" and port "9000"
            // give "srv:9000". The server is kept only once connected; a failure signs off, and the
            // next call signs on again.
            try {
                IEssOlapServer olapSvr = dom.getOlapServer(m_olapSvrName + ":" + m_portno);
                olapSvr.connect();
                m_olapSvr = olapSvr;
            } finally {
                if (m_olapSvr == null) {
                    ess.signOff();
                }
            }
            // Reached only after connect has succeeded, since a failure propagates out of the try
            // block.
            System.out.println("Connection to Analyic server \'" + m_olapSvr.getName() + "\' was successful.");
        }
        return m_olapSvr;
    }


    public EssbaseProvider(String name, Reference ref) {
        m_name = name;
        // Fills the settings from the Reference after the name is set; init overwrites the
        // provider mode as well, so a Reference without it leaves the mode empty.
        init(ref);
    }

    /**
     * Each address that is missing becomes an empty string rather than null.
     */
    void init(Reference ref) {
        // Get attributes
        setOlapSvr(getStringValue(ref, HOST));
        setPortno(getStringValue(ref, PORT));
        setUserName(getStringValue(ref, USERNAME));
        setPassword(getStringValue(ref, PASSWORD));
        setProvider(getStringValue(ref, PROVIDER));
        setCluster(getStringValue(ref, CLUSTER));


    }

    private static String getStringValue(Reference ref, String key) {
        return getStringValue(ref, key, "");
    }

    /**
     * Returns the address content cast to String, or defaultValue when the Reference has no
     * address with that key.
     */
    private static String getStringValue(Reference ref, String key, String defaultValue) {
        String result = defaultValue;
        RefAddr refAddr = ref.get(key);
        if (refAddr != null) {
            result = (String)refAddr.getContent();
        }
        return result;
    }


}
