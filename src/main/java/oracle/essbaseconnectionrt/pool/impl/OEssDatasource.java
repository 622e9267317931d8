/*
 * Represents one Essbase server or cluster for the pool manager and holds a connection pool per
 * user key. getConnection stamps the server and data source name into config, picks or creates the
 * pool, and delegates to it. Release finds the pool again by the name stored in the connection.
 * For a cluster, isServerChanged rereads the active node and, when it has moved, closes and drops
 * every pool so later borrows connect to the new node.
 */
package oracle.essbaseconnectionrt.pool.impl;

import com.essbase.server.framework.EssClusterHandler;

import java.security.AccessController;
import java.security.Principal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

import javax.security.auth.Subject;

import oracle.essbaseconnectionrt.pool.IOEssConnection;
import oracle.security.jps.util.JpsUtil;

import weblogic.security.principal.WLSUserImpl;

public class OEssDatasource {
    private HashMap<String, OEssConnectionPool> m_pools = new HashMap();
    private boolean isDeleting = false;
    /**
     * Becomes null when isServerChanged finds no active node for the cluster.
     */
    private String m_server = null;
    private String m_datasource = null;
    private boolean is_Cluster = false;

    OEssDatasource(String ds_name, String server, boolean isCluster) {
        this.m_datasource = ds_name;
        this.m_server = server;
        this.is_Cluster = isCluster;
        if (isCluster) {
            System.out.println("Created clustered data source " + ds_name + ".");
        }
    }

    protected IOEssConnection getConnection(Properties config) throws Exception {
        // Reached when isServerChanged found no active node for the cluster.
        if (this.m_server == null) {
            throw new Exception("No Active Essbase Server for Cluster " + this.m_datasource + ".");
        }
        // Overrides any server the caller gave, so each connection targets this data source's
        // current node.
        config.setProperty("server", this.m_server);
        config.setProperty("datasource", this.m_datasource);

        OEssConnectionPool connPool = findOrCreateConnectionPool(config);
        if (connPool == null) {
            return null;
        }
        return connPool.getConnection(config);
    }

    private synchronized OEssConnectionPool findOrCreateConnectionPool(Properties config)
            throws Exception {
        // Set by isIdle once the map is empty; returning null makes the manager retry with a fresh
        // data source.
        if (this.isDeleting) {
            return null;
        }
        String user = null;

        // SSO pools are keyed by the WebLogic user of the calling subject joined with the
        // application context ID; other modes use the user property. For example, user u1 with
        // connection name c1 gives pool u1_c1.
        if (config.getProperty("authenticationmode").equals("SSO")) {
            Subject authSubject = Subject.getSubject(AccessController.getContext());
            Set principals = authSubject.getPrincipals(WLSUserImpl.class);
            Iterator principalItr = principals.iterator();
            Principal userPrincipal = (Principal)principalItr.next();
            user = userPrincipal.getName() + "_" + JpsUtil.getApplicationContextID();
        } else {
            user = config.getProperty("user");
        }
        String connName = config.getProperty("connectionname");
        String poolName = connName == null ? user : user + "_" + connName;
        // Stored in config so the new connection records which pool it belongs to.
        config.setProperty("poolname", poolName);
        if (this.m_pools.containsKey(poolName)) {
            return this.m_pools.get(poolName);
        }
        OEssConnectionPool pool = new OEssConnectionPool(config);
        this.m_pools.put(poolName, pool);
        return pool;
    }

    protected void releaseConnection(OEssConnection connection) throws Exception {
        OEssConnectionPool pool;
        synchronized (this) {
            pool = this.m_pools.get(connection.getPoolName());
        }
        // Called outside this lock; the pool synchronizes on itself.
        pool.releaseConnection(connection);
    }

    protected int closeIdleConnections() throws Exception {
        int minIdleTime = 0;
        ArrayList<OEssConnectionPool> pools = closeIdlePools();
        for (int i = 0; i < pools.size(); i++) {
            int poolIdleTime = pools.get(i).closeIdleConnections();
            // Keeps the smallest non-zero value; 0 means no pool reported a time.
            if ((poolIdleTime != 0) && ((minIdleTime == 0) || (poolIdleTime < minIdleTime))) {
                minIdleTime = poolIdleTime;
            }
        }
        return minIdleTime;
    }

    private synchronized ArrayList<OEssConnectionPool> closeIdlePools() throws Exception {
        ArrayList<OEssConnectionPool> pools = new ArrayList();
        Object[] p_names = this.m_pools.keySet().toArray();
        for (int i = 0; i < p_names.length; i++) {
            OEssConnectionPool pool = this.m_pools.get(p_names[i]);
            // isIdle flags an empty pool as deleting before it is dropped here, so a concurrent
            // borrow on it gets null.
            if (pool.isIdle()) {
                this.m_pools.remove(p_names[i]);
            } else {
                pools.add(pool);
            }
        }
        return pools;
    }

    protected synchronized boolean isIdle() {
        this.isDeleting = (this.m_pools.size() == 0);
        return this.isDeleting;
    }

    /**
     * Non-cluster data sources always return false. For a cluster, a null or different active node
     * replaces m_server, and every pool is closed and cleared, including connections that are
     * currently borrowed.
     */
    protected synchronized boolean isServerChanged() throws Exception {
        boolean retval = false;
        String curServer;
        if (this.is_Cluster) {
            String[] activeSrv = EssClusterHandler.getInstance().getActiveEsbaseNodeDirect(this.m_datasource);
            curServer = activeSrv[1];
            if ((curServer == null) || (!curServer.equals(this.m_server))) {
                this.m_server = curServer;

                Object[] p_names = this.m_pools.keySet().toArray();
                for (int i = 0; i < p_names.length; i++) {
                    OEssConnectionPool pool = this.m_pools.get(p_names[i]);
                    pool.closeAllConnections();
                }
                this.m_pools.clear();

                retval = true;
            }
        }
        return retval;
    }
}
