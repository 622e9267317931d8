/*
 * Process-wide singleton that maps each server or cluster name to a data source, which in turn
 * holds per-user pools. Borrowing and releasing both start the cleanup thread if it is not
 * running. That thread calls validateDataSources to follow cluster node changes, and
 * closeIdleConnections to prune empty data sources and close long-idle connections. It exits when
 * -1 comes back. The caller's config is changed along the way: the cluster and server keys are
 * rewritten, and data source and pool names are added.
 */
package oracle.essbaseconnectionrt.pool.impl;

import com.essbase.server.framework.EssClusterHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;

import oracle.essbaseconnectionrt.pool.IOEssConnection;

public class OEssConnectionPoolManager {
    private OEssConnectionPoolManager() {
    }

    /**
     * The instance is created once, on the first getInstance call, through class initialization of
     * this holder.
     */
    private static class SingletonHolder {
        private static final OEssConnectionPoolManager INSTANCE = new OEssConnectionPoolManager();
    }

    public static OEssConnectionPoolManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private HashMap<String, OEssDatasource> m_datasources = new HashMap();
    /**
     * Replaced by checkThread whenever it has exited.
     */
    private Thread m_cleanupThread = null;

    /**
     * A single retry after one second covers a data source or pool that was being deleted at the
     * first lookup. The retry starts again from the caller's settings, as the first lookup changes
     * them.
     */
    public IOEssConnection getConnection(Properties config) throws Exception {
        Properties retryConfig = (Properties)config.clone();
        OEssDatasource ds = findOrCreateDatasource(config);
        IOEssConnection conn = ds.getConnection(config);
        if (conn == null) {
            Thread.sleep(1000L);
            ds = findOrCreateDatasource(retryConfig);
            conn = ds.getConnection(retryConfig);
            if (conn == null) {
                throw new Exception("Can not connect. Please try again later.");
            }
        }
        return conn;
    }

    public void releaseConnection(IOEssConnection connection) {
        try {
            // Even a null connection restarts the cleanup thread.
            checkThread();
            if (connection == null) {
                return;
            }
            OEssConnection conn = (OEssConnection)connection;

            OEssDatasource ds;
            synchronized (this) {
                ds = this.m_datasources.get(conn.getDatasourceName());
            }
            // Any exception, including one from a data source that has since been removed, is
            // swallowed, and the connection is then not returned to a pool.
            ds.releaseConnection(conn);
        } catch (Exception e) {
        }
    }

    /**
     * The key is the cluster name when that key is present, otherwise the server name. Both keys
     * are removed from config; for a new cluster data source, the active node is written back as
     * server.
     */
    private synchronized OEssDatasource findOrCreateDatasource(Properties config)
            throws Exception {
        checkThread();

        String server = null;
        String ds_name = null;
        boolean isCluster = false;
        if (config.containsKey("cluster")) {
            ds_name = config.getProperty("cluster");
            config.remove("cluster");
            isCluster = true;
        } else {
            ds_name = config.getProperty("server");
            server = ds_name;
        }
        if (config.containsKey("server")) {
            config.remove("server");
        }
        // An existing data source keeps its own server; OEssDatasource.getConnection puts it back
        // into config.
        if (this.m_datasources.containsKey(ds_name)) {
            return this.m_datasources.get(ds_name);
        }
        if (isCluster) {
            String[] activeSrv = EssClusterHandler.getInstance().getActiveEsbaseNodeDirect(ds_name);
            // A null active node with a null first element is reported as an unknown cluster; a
            // null active node alone means the cluster has no active node.
            if (activeSrv[1] == null) {
                if (activeSrv[0] == null) {
                    throw new Exception("Invalid Essbase Cluster Name " + ds_name + ".");
                }
                throw new Exception("No Active Essbase Server for Cluster " + ds_name + ".");
            }
            server = activeSrv[1];
            config.put("server", server);
        }
        OEssDatasource datasource = new OEssDatasource(ds_name, server, isCluster);
        this.m_datasources.put(ds_name, datasource);
        return datasource;
    }

    /**
     * Returns the smallest non-zero idle time, in seconds, over the remaining data sources. It
     * returns 0 if none reported one and -1 when no data sources remain. For example, data sources
     * reporting 300 and 120 give 120.
     */
    protected int closeIdleConnections() throws Exception {
        int minIdleTime = 0;
        ArrayList<OEssDatasource> dss = closeIdleDataSources();
        for (int i = 0; i < dss.size(); i++) {
            int dsIdleTime = dss.get(i).closeIdleConnections();
            if ((dsIdleTime != 0) && ((minIdleTime == 0) || (dsIdleTime < minIdleTime))) {
                minIdleTime = dsIdleTime;
            }
        }
        if (getDatasourcesSize() == 0) {
          return -1;
        }
        return minIdleTime;
    }
    
    private synchronized void checkThread() {
        if ((this.m_cleanupThread == null) || (!this.m_cleanupThread.isAlive())) {
            this.m_cleanupThread = new Thread(new OEssCleanupThread());
            this.m_cleanupThread.start();
        }
    }

    private synchronized int getDatasourcesSize() {
        return this.m_datasources.size();
    }

    private synchronized ArrayList<OEssDatasource> closeIdleDataSources()
     {
        ArrayList<OEssDatasource> dss = new ArrayList();
        Object[] d_names = this.m_datasources.keySet().toArray();
        for (int i = 0; i < d_names.length; i++) {
            OEssDatasource ds = this.m_datasources.get(d_names[i]);
            // isIdle also flags the data source as deleting, so a concurrent borrow on it gets
            // null and the manager retries once.
            if (ds.isIdle()) {
                this.m_datasources.remove(d_names[i]);
            } else {
                dss.add(ds);
            }
        }
        return dss;
    }

    /**
     * Runs outside the manager lock; a clustered data source whose active node moved closes all
     * its pools here.
     */
    protected void validateDataSources() throws Exception {
        ArrayList<OEssDatasource> dss = getAllDataSources();
        for (int i = 0; i < dss.size(); i++) {
        	dss.get(i).isServerChanged();
        }
    }

    private synchronized ArrayList<OEssDatasource> getAllDataSources()
     {
        ArrayList<OEssDatasource> dss = new ArrayList();
        Object[] d_names = this.m_datasources.keySet().toArray();
        for (int i = 0; i < d_names.length; i++) {
            OEssDatasource ds = this.m_datasources.get(d_names[i]);
            dss.add(ds);
        }
        return dss;
    }

    /**
     * True when the connection's data source is gone or its cluster's active node has changed.
     */
    public boolean isServerChanged(IOEssConnection connection) throws Exception {
        String ds = ((OEssConnection)connection).getDatasourceName();
        OEssDatasource dss;
        synchronized (this) {
            dss = this.m_datasources.get(ds);
        }
        if (dss == null) {
            return true;
        }
        return dss.isServerChanged();
    }
}
