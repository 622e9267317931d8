/* Stand-in for the OLAP server client API's domain of a signed-on session; see stubs/ in the README. */
package com.essbase.api.domain;

import com.essbase.api.datasource.IEssOlapServer;

public interface IEssDomain {
    /** The named server, not yet connected. */
    IEssOlapServer getOlapServer(String serverName);
}
