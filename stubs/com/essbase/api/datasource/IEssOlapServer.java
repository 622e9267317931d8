/* Stand-in for the OLAP server client API's server; see stubs/ in the README. */
package com.essbase.api.datasource;

import com.essbase.api.base.EssException;
import com.essbase.api.base.IEssIterator;

public interface IEssOlapServer {
    void connect() throws EssException;

    boolean isConnected();

    void disconnect() throws EssException;

    String getName();

    String getLocale() throws EssException;

    String getOlapServerVersion() throws EssException;

    IEssIterator getApplications() throws EssException;

    IEssOlapApplication getApplication(String name) throws EssException;

    /** Fails with native code 1051031 when the name is taken; type 4 makes an ASO application. */
    IEssOlapApplication createApplication(String name, short type) throws EssException;
}
