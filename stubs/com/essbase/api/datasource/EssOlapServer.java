/* Stand-in for the OLAP server client API's server: a handle on an in-process server; see stubs/ in the README. */
package com.essbase.api.datasource;

import com.essbase.api.base.EssException;
import com.essbase.api.base.IEssIterator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A client's handle on a server of the JVM-wide registry; the server, with no applications, is made
 * on the first connect to its name. Application names match ignoring case.
 */
public class EssOlapServer implements IEssOlapServer {
    public static final int APPLICATION_EXISTS = 1051031;

    private static final Map<String, Map<String, EssOlapApplication>> SERVERS =
        new HashMap<String, Map<String, EssOlapApplication>>();

    private final String name;
    private final String version;
    private Map<String, EssOlapApplication> applications = null;

    public EssOlapServer(String name, String version) {
        this.name = name;
        this.version = version;
    }

    /**
     * No network sign-on happens, unlike the library. The handle binds to a JVM-wide in-memory map
     * kept per server name, so every handle connected to the same name sees the same applications.
     */
    public void connect() {
        synchronized (SERVERS) {
            applications = SERVERS.computeIfAbsent(name, n -> new LinkedHashMap<String, EssOlapApplication>());
        }
    }

    public boolean isConnected() {
        return applications != null;
    }

    /**
     * Only this handle's link is dropped. Its applications stay in the shared map for the next
     * connect to the name.
     */
    public void disconnect() {
        applications = null;
    }

    public String getName() {
        return name;
    }

    /**
     * Fixed in this stub, whatever the server, unlike the library, which reports the server's own
     * locale.
     */
    public String getLocale() {
        return "English_UnitedStates.Latin1@Binary";
    }

    public String getOlapServerVersion() {
        return version;
    }

    public IEssIterator getApplications() throws EssException {
        synchronized (SERVERS) {
            return IEssIterator.of(new ArrayList<EssOlapApplication>(connected().values()));
        }
    }

    public IEssOlapApplication getApplication(String appName) throws EssException {
        synchronized (SERVERS) {
            EssOlapApplication application = connected().get(appName.toLowerCase());
            if (application == null) {
                throw new EssException("Application " + appName + " does not exist");
            }
            return application;
        }
    }

    public IEssOlapApplication createApplication(String appName, short type) throws EssException {
        synchronized (SERVERS) {
            Map<String, EssOlapApplication> apps = connected();
            if (apps.containsKey(appName.toLowerCase())) {
                throw new EssException("Application " + appName + " already exists", APPLICATION_EXISTS);
            }
            EssOlapApplication application = new EssOlapApplication(appName, type == 4 ?
                IEssOlapApplication.EEssDataStorageType.ASO : IEssOlapApplication.EEssDataStorageType.MULTIDIMENSIONAL);
            apps.put(appName.toLowerCase(), application);
            return application;
        }
    }

    private Map<String, EssOlapApplication> connected() throws EssException {
        if (applications == null) {
            throw new EssException("Not connected to " + name);
        }
        return applications;
    }
}
