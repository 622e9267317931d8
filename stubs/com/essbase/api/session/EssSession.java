/* Stand-in for the OLAP server client API's session: the in-process one; see stubs/ in the README. */
package com.essbase.api.session;

import com.essbase.api.base.EssException;
import com.essbase.api.datasource.EssCube;
import com.essbase.api.datasource.EssOlapServer;
import com.essbase.api.datasource.IEssOlapServer;
import com.essbase.api.domain.IEssDomain;

import java.util.ArrayList;
import java.util.List;

class EssSession implements IEssbase {
    private final String version;
    private boolean signedOn = false;
    private final List<String> dataloadRules = new ArrayList<String>();
    private String[][] dataloadStatus = new String[0][];

    EssSession(String version) {
        this.version = version;
    }

    public IEssDomain signOn(String user, String password, boolean passwordIsToken, String userNameAs,
                             String provider) throws EssException {
        // This stub accepts any non-empty user name, or with passwordIsToken any non-empty token,
        // without checking the password, whereas the real client API has the credentials
        // authenticated.
        if (passwordIsToken ? isEmpty(password) : isEmpty(user)) {
            throw new EssException(passwordIsToken ? "Sign-on refused: no token" : "Sign-on refused: no user name");
        }
        signedOn = true;
        return serverName -> new EssOlapServer(serverName, version);
    }

    public IEssOlapServer signOn(String user, String password, boolean passwordIsToken, String userNameAs,
                                 String provider, String serverName) throws EssException {
        IEssOlapServer server = signOn(user, password, passwordIsToken, userNameAs, provider).getOlapServer(serverName);
        server.connect();
        return server;
    }

    public boolean isSignedOn() {
        return signedOn;
    }

    public void signOff() {
        signedOn = false;
    }

    public void addInstanceForParallelDataload(String ruleName, int ruleType, String dataFile, boolean abortOnError,
                                               int bufferId, int bufferSize, String user, String password,
                                               long loadType, int commitType, long sliceType) {
        dataloadRules.add(ruleName);
    }

    public void setCommonBufferTermOptions(long loadType, int commitType, long sliceType) {
    }

    public String[][] startParallelDataload(String serverName, String user, String password, boolean passwordIsToken,
                                            String provider, String application, String cube, int threads)
        throws EssException {
        IEssOlapServer server = signOn(user, password, passwordIsToken, null, provider, serverName);
        EssCube essCube = (EssCube)server.getApplication(application).getCube(cube);
        List<String[]> rejected = new ArrayList<String[]>();
        dataloadStatus = new String[dataloadRules.size()][];
        // Rules load one after another on the calling thread and the threads argument is ignored,
        // unlike the real parallel load.
        for (int i = 0; i < dataloadRules.size(); i++) {
            try {
                String[][] rows = essCube.loadData(8, dataloadRules.get(i), 0, null, false, user, password);
                if (rows != null) {
                    rejected.addAll(List.of(rows));
                }
                dataloadStatus[i] = new String[] { String.valueOf(i + 1), "2", "" };
            } catch (EssException x) {
                dataloadStatus[i] = new String[] { String.valueOf(i + 1), "3", x.getMessage() };
            }
        }
        return rejected.toArray(new String[0][]);
    }

    public String[][] getStatusForDataload() {
        return dataloadStatus;
    }

    public void clearInstancesForDataload() {
        dataloadRules.clear();
        dataloadStatus = new String[0][];
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
