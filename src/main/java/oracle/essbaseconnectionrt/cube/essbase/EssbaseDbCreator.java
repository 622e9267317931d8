/*
 * Finds or creates a named database under an Essbase application, and the model cube's action
 * decides what happens to an existing one. create() searches the application's databases by name.
 * A match is flagged on the model cube and returned, unless the action is DELETE_DB; then it is
 * deleted and built again. With no match a NORMAL database is created. Essbase errors are rethrown
 * as EssbaseDriverException.
 */
package oracle.essbaseconnectionrt.cube.essbase;

import com.essbase.api.base.EssException;
import com.essbase.api.base.IEssIterator;
import com.essbase.api.datasource.EssCube;
import com.essbase.api.datasource.IEssCube;
import com.essbase.api.datasource.IEssOlapApplication;

import oracle.essbaseconnectionrt.cube.exception.EssbaseDriverException;
import oracle.essbaseconnectionrt.cube.model.ActionType;
import oracle.essbaseconnectionrt.cube.model.EssbaseCube;

/**
 * utility class to support the creation of databases on an Essbase 
 * server.
 *
 */
public class EssbaseDbCreator {
    
    private String essDBName = null;
    
   
    IEssOlapApplication jApp = null;
    
    private EssbaseCube cube;
  
    public EssbaseDbCreator(IEssOlapApplication jApp, String essDBName, EssbaseCube cube) {
        this.essDBName = essDBName;
        this.jApp = jApp;
        this.cube = cube;
    }
    
    

    public EssCube create() {
        EssCube jCube = null;
        try {
            boolean isAsoApp = jApp.getDataStorageType() == IEssOlapApplication.EEssDataStorageType.ASO;
       
            // does the cube already exists ?
            IEssIterator cubeIterator = jApp.getCubes();
            // Names are compared ignoring case, so a request for "SALES" reuses an existing
            // "Sales".
            for (int i = 0; i < cubeIterator.getCount(); i++) {
                EssCube currentCube = (EssCube) cubeIterator.getAt(i);
                if (currentCube.getName().equalsIgnoreCase(essDBName)) {
                    jCube = currentCube;
                    break;
                }
            }
            
            // create the database
            if (jCube == null) {
                // An ASO application that already holds any database refuses another one. This
                // exception is unchecked, so the EssException handler below does not catch it.
                if (isAsoApp && jApp.getCubes().getCount() > 0) {
                    throw new EssbaseDriverException("essbaseDriver.FailedToCreateEssbaseDatabase",
                                                     new Exception("Only 1 database is allowed for ISO Application"),
                                                     essDBName);
                }
                // does not exist, we deploy
            }  else {
               // database exist.
               boolean isDropDatabase = (cube.getAction().getActionType() == ActionType.DELETE_DB);
               // Any action other than DELETE_DB keeps the existing database and skips creation.
               if (!isDropDatabase) {
                   cube.setIsExistingCube(true);
                   return jCube;
                } else {
                   // The database is started before it is deleted. The model cube is then flagged
                   // as not existing, so createCube below builds a new one under the same name.
                   jCube.start();
                   jCube.delete();
                   cube.setIsExistingCube(false);
                }
            }
            boolean isNonUnique = false;
            jCube = (EssCube) jApp.createCube(essDBName, IEssCube.EEssCubeType.NORMAL, isNonUnique);
        } catch(EssException x) {
            throw new EssbaseDriverException("essbaseDriver.FailedToCreateEssbaseDatabase", x, essDBName);
        }
        return jCube;
    }
}
