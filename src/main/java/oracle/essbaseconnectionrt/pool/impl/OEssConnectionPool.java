/*
 * Keeps the connections one pool shares in a map from connection to release time, where zero marks
 * a borrowed connection. getConnection reuses an idle entry or creates a new one, retrying connect
 * until the retry time runs out. Release either parks the connection with a timestamp or removes
 * and closes it. The cleanup thread calls closeIdleConnections and isIdle; once isIdle has found
 * the map empty, the pool stops handing out connections.
 */
package oracle.essbaseconnectionrt.pool.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;

import oracle.essbaseconnectionrt.pool.IOEssConnection;

public class OEssConnectionPool {
    private HashMap<OEssConnection, Long> m_connections = new HashMap();
    /**
     * Checked only on release; a borrow never waits for a free slot, and extra connections are
     * closed when they come back.
     */
    private int poolSize = 0;
    /**
     * In seconds; 0 makes every release close the connection.
     */
    private int maxIdleTime = 300;
    /**
     * Seconds during which getConnection keeps retrying a failed connect.
     */
    private int retryTime = 10;
    private boolean isDeleting = false;

    OEssConnectionPool(Properties config) {
        if (config.getProperty("maxidletime") != null) {
            this.maxIdleTime = Integer.parseInt(config.getProperty("maxidletime"));
        }
        if (config.getProperty("poolsize") != null) {
            this.poolSize = Integer.parseInt(config.getProperty("poolsize"));
        } else {
            // Default size: 10 in TOKEN mode, 2 otherwise.
            this.poolSize = (config.getProperty("authenticationmode").equals("TOKEN") ? 10 : 2);
        }
        if (config.getProperty("conntrytime") != null) {
            this.retryTime =Integer.parseInt(config.getProperty("conntrytime"));
        }
    }

    protected IOEssConnection getConnection(Properties config) throws Exception {
        long start = System.currentTimeMillis();

        OEssConnection conn = null;
        while (true) {
            conn = findOrCreateConnection(config);
            // null means the pool is being deleted; the caller returns null so the manager can
            // retry with a fresh lookup.
            if (conn == null) {
                break;
            }

            try {
                conn.connect(config);

                break;
            } catch (Exception e) {

                // The failed connection leaves the map instead of staying marked as borrowed. With
                // retryTime 10, attempts repeat every 500 ms until more than 10000 ms have passed
                // since the first one.
                removeConnection(conn);

                if (System.currentTimeMillis() - start > this.retryTime * 1000) {
                    throw new RuntimeException(e);
                }
                Thread.sleep(500L);
            }
        }
        return conn;
    }

    private synchronized OEssConnection findOrCreateConnection(Properties config) throws Exception {
        if (this.isDeleting) {
            return null;
        }
        OEssConnection conn = null;
        Iterator<OEssConnection> itr = this.m_connections.keySet().iterator();
        while (itr.hasNext()) {
            OEssConnection candidate = itr.next();
            // a non-zero value is the release time of an idle connection; zero means in use
            if (this.m_connections.get(candidate).longValue() != 0L) {
                conn = candidate;
                break;
            }
        }
        if (conn == null) {
            conn = new OEssConnection(config);
        }
        // Marks the reused or new connection as borrowed.
        this.m_connections.put(conn, new Long(0L));
        return conn;
    }

    protected void releaseConnection(OEssConnection conn) throws Exception {
        if (recetConnectionOnRelease(conn)) {
            conn.closeConnection();
        }
    }

    protected int closeIdleConnections() throws Exception {
        ArrayList<OEssConnection> toClose = new ArrayList<OEssConnection>();

        findIdleConnections(toClose);

        for (int i = 0; i < toClose.size(); i++) {
            // Connections are closed outside the pool lock, after findIdleConnections has already
            // removed them from the map.
            toClose.get(i).closeConnection();
        }
        return this.maxIdleTime;
    }

    private synchronized void findIdleConnections(ArrayList<OEssConnection> toClose) throws Exception {
        long currTime = System.currentTimeMillis();

        Iterator<OEssConnection> itr = this.m_connections.keySet().iterator();
        while (itr.hasNext()) {
            OEssConnection conn = itr.next();
            long idleStart = this.m_connections.get(conn).longValue();
            // With maxIdleTime 300, a connection released at time t is closed by the first sweep
            // after t + 300000 ms; borrowed entries, whose value is 0, are skipped.
            if ((idleStart > 0L) && (currTime - idleStart > this.maxIdleTime * 1000)) {
                toClose.add(conn);
                itr.remove();
            }
        }
    }

    protected synchronized boolean isIdle() {
        // An empty pool flags itself as deleting, so findOrCreateConnection refuses borrows while
        // the data source drops it.
        this.isDeleting = (this.m_connections.size() == 0);
        return this.isDeleting;
    }

    private synchronized void removeConnection(OEssConnection conn) {
        this.m_connections.remove(conn);
    }

    private synchronized boolean recetConnectionOnRelease(OEssConnection conn)
            throws Exception {
        // The count includes borrowed connections. With poolSize 2 and three connections in the
        // map, the one being returned is removed and closed.
        if ((this.m_connections.size() > this.poolSize) || (this.maxIdleTime == 0)) {
            this.m_connections.remove(conn);
            return true;
        }
        this.m_connections.put(conn, new Long(System.currentTimeMillis()));
        return false;
    }

    protected synchronized void closeAllConnections() throws Exception {
        Object[] conns = this.m_connections.keySet().toArray();
        for (int i = 0; i < conns.length; i++) {
            OEssConnection conn = (OEssConnection)conns[i];
            conn.closeConnection();
        }
        this.m_connections.clear();
    }
}
