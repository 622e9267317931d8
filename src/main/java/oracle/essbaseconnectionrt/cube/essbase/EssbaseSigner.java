package oracle.essbaseconnectionrt.cube.essbase;

import com.essbase.api.base.EssException;
import com.essbase.api.datasource.IEssOlapServer;
import com.essbase.api.session.IEssbase;

/**
 * utility class to support the sign on to an Essbase server.
 */
public class EssbaseSigner {
    /**
     * Signs on to serverName through the "embedded" provider and returns the server handle.
     * EssException propagates unwrapped.
     */
    public IEssOlapServer sign(IEssbase iEssbase,
                               String essUserName, String essPassword, String serverName) throws EssException {
        return iEssbase.signOn(essUserName, essPassword, false, null, "embedded", serverName);    
     }
}
