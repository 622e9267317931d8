/* Stand-in for the OLAP server client API's query view of a cube; see stubs/ in the README. */
package com.essbase.api.dataquery;

public interface IEssCubeView {
    void close();
}
