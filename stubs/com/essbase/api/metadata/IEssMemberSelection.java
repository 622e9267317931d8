/* Stand-in for the OLAP server client API's member selection of a cube; see stubs/ in the README. */
package com.essbase.api.metadata;

public interface IEssMemberSelection {
    boolean isNonUniqueMemberNameEnabled();

    void close();
}
