package oracle.essbaseconnectionrt.cube.essbase;

import com.essbase.api.base.EssException;
import com.essbase.api.datasource.IEssOlapApplication;
import com.essbase.api.datasource.IEssOlapServer;

import oracle.essbaseconnectionrt.cube.exception.EssbaseDriverException;
import oracle.essbaseconnectionrt.cube.model.EssbaseCube;

/**
 * utility class to support the creation of applications on an Essbase server.
 * 
 *
 * if the application already exists, then the same application is 
 * returned to the user.
 * 
 * 
 */
public class EssbaseApplCreator{
    
    private EssbaseCube cube;
    private String essAppName;
   
    private IEssOlapServer jServer;
    
    public EssbaseApplCreator(IEssOlapServer jServer, EssbaseCube cube, String essAppName){
        this.cube = cube;
        this.essAppName = essAppName;
        this.jServer = jServer;
    }
    
    /**
     * Creates the application, or reuses the existing one when the create fails with native code
     * 1051031. Any other nonzero native code is rethrown as an unchecked EssbaseDriverException
     * carrying the application name.
     */
    public IEssOlapApplication create() throws EssException{
        IEssOlapApplication jApp = null;
        try {
            // try to create it.
            jApp = jServer.createApplication(essAppName, (short) 4);
        }catch (EssException x){
            int errorCode = x.getNativeCode();
            if (errorCode == 1051031) {
               
                // The existing application is returned as it is, so another database can be
                // modelled under it.
                jApp = jServer.getApplication(essAppName);
                // we dont deploy a new application, model another cube/db under
                // the application.
                assert(jApp != null);
                
            }else if (errorCode != 0){
                // The original EssException is kept as the cause for diagnosis.
                throw new EssbaseDriverException("essbaseDriver.FailedToCreateEssbaseApplicationException", x, essAppName);
            }else if(jApp == null ){
                // if the application could not be created.
                throw new EssbaseDriverException("essbaseDriver.FailedToCreateEssbaseApplicationException", x, essAppName);
            }
        }
        return jApp;
    }
}
