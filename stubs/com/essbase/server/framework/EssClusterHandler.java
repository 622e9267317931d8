/* Stand-in for the OLAP server's cluster registry; see stubs/ in the README. */
package com.essbase.server.framework;

public class EssClusterHandler {
    private static final EssClusterHandler INSTANCE = new EssClusterHandler();

    public static EssClusterHandler getInstance() {
        return INSTANCE;
    }

    /**
     * Reads setting essbase.cluster.NAME, the cluster's nodes comma-separated with the active one
     * first. Returns {nodes, active node}; both null for an unknown cluster.
     */
    public String[] getActiveEsbaseNodeDirect(String clusterName) {
        String nodes = System.getProperty("essbase.cluster." + clusterName);
        if (nodes == null) {
            return new String[2];
        }
        String active = nodes.split(",")[0].trim();
        return new String[] { nodes, active.isEmpty() ? null : active };
    }
}
