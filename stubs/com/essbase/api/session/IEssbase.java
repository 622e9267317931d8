/* Stand-in for the OLAP server client API's session; see stubs/ in the README. */
package com.essbase.api.session;

import com.essbase.api.base.EssException;
import com.essbase.api.datasource.IEssOlapServer;
import com.essbase.api.domain.IEssDomain;

public interface IEssbase {

    class Home {
        /** A new client session of the given client version. */
        public static IEssbase create(String version) {
            return new EssSession(version);
        }
    }

    /**
     * Signs on; a null or empty user is refused, or with passwordIsToken a null or empty token,
     * which comes as the password.
     */
    IEssDomain signOn(String user, String password, boolean passwordIsToken, String userNameAs, String provider)
        throws EssException;

    /** Signs on as above and returns the named server, connected. */
    IEssOlapServer signOn(String user, String password, boolean passwordIsToken, String userNameAs, String provider,
                          String serverName) throws EssException;

    boolean isSignedOn();

    void signOff() throws EssException;

    void addInstanceForParallelDataload(String ruleName, int ruleType, String dataFile, boolean abortOnError,
                                        int bufferId, int bufferSize, String user, String password, long loadType,
                                        int commitType, long sliceType) throws EssException;

    void setCommonBufferTermOptions(long loadType, int commitType, long sliceType) throws EssException;

    /** Loads the registered rules into the cube and returns the rejected rows. */
    String[][] startParallelDataload(String serverName, String user, String password, boolean passwordIsToken,
                                     String provider, String application, String cube, int threads)
        throws EssException;

    /** One row {buffer id, status, message} per registered rule; status "2" is a load done. */
    String[][] getStatusForDataload() throws EssException;

    void clearInstancesForDataload() throws EssException;
}
