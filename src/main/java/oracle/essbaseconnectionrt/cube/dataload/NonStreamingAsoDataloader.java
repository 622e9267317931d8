/*
 * Loads data into an ASO cube through the parallel-load session API in two phases. First, each
 * rule file in list order is copied to the server under its object name and registered as one load
 * instance on the shared IEssbase session, with the options object supplying the load-type and
 * slice-type values. Then the common buffer termination options are set with the same values, and
 * one parallel load is started against the host taken from the connection URL, after which the
 * status of each buffer is checked. Registered instances are cleared in a finally block once the
 * parallel phase has been entered.
 */
package oracle.essbaseconnectionrt.cube.dataload;

import com.essbase.api.base.EssException;
import com.essbase.api.datasource.EssCube;
import com.essbase.api.session.IEssbase;

import java.util.List;

import oracle.essbaseconnectionrt.cube.exception.EssbaseDriverException;
import oracle.essbaseconnectionrt.cube.model.Connection;
import oracle.essbaseconnectionrt.cube.model.EssbaseConnection;
import oracle.essbaseconnectionrt.cube.model.EssbaseCube;
import oracle.essbaseconnectionrt.cube.rule.EssRuleFile;

public class NonStreamingAsoDataloader extends NonStreamingDataloader {
    private IEssbase iEssbase = null;
    /**
     * Built from the cube in the constructor; the same two values are used for every instance
     * registration and for the buffer termination options, so the two calls agree.
     */
    private AsoDataloadOptions asoDataloadOptions;

    public NonStreamingAsoDataloader(EssCube jCube, EssbaseCube cube, Connection destConnection,
                                     List<EssRuleFile> rfs, boolean abortOnError, IEssbase iEssbase) {
        super(jCube, cube, destConnection, rfs, abortOnError);
        this.iEssbase = iEssbase;

        asoDataloadOptions = new AsoDataloadOptions(cube);
    }

    /**
     * Copies and registers every rule file as a parallel load instance, then starts one parallel
     * load for all of them. Any buffer whose status is not "2" ends the load with an exception.
     * Each local rule file is deleted once it is copied and registered, or, when one fails, with the
     * later ones.
     */
    @Override
    public void loadData() throws EssbaseDriverException {
        clearData();
        for (int index = 0; index < rfs.size(); index++) {
            EssRuleFile rf = rfs.get(index);
            String ruleFileName = rf.getRuleFileName();
            String objRuleName = rf.getObjectRuleName();
            try {
                boolean isCubeExist = cube.isExsitingCube();
                // The lock is taken only for an existing cube, and a failed lock is ignored; the
                // finally block still unlocks every time and only prints the error when that
                // unlock fails.
                if (isCubeExist)
                    try {
                        jCube.lockOlapFileObject(8, objRuleName);
                    }
                    catch (EssException x) {
                        //not necessary to fail checking if it is missing lock
                    }
                jCube.copyOlapFileObjectToServer(8, objRuleName, ruleFileName, false);
                // 0x800 is the same value as the 2048 that NonStreamingDataloader passes to its
                // one-at-a-time load, and the last three arguments match those later given to
                // setCommonBufferTermOptions.
                iEssbase.addInstanceForParallelDataload(objRuleName, 0x800, null, false, 0, 0,  //NOTRANS
                                                        rf.getLoginUserName(), rf.getLoginPassword(),
                                                        asoDataloadOptions.getDataloadTypeValue(), 1,
                                                        asoDataloadOptions.getSliceTypeValue());

                // delete local temp rule file
                deleteRuleFile(ruleFileName);
            } catch (EssException x) {
                // The loop starts at index because the delete in the try was skipped for the
                // failing file, so its local copy is removed along with those of the files that
                // were never reached.
                for (int later = index; later < rfs.size(); later++)
                    deleteRuleFile(rfs.get(later).getRuleFileName());
                System.out.println("CubeManager failed to load data " + destConnection.getDatabaseName());
                throw new EssbaseDriverException("essbaseDriver.FailedToLoadDataException", x,  //NOTRANS
                                                 destConnection.getDatabaseName());
            } finally {
                try {
                    jCube.unlockOlapFileObject(8, objRuleName);
                } catch (EssException x) {
                    System.out.println(x.getMessage());
                }
            }
        } /* end for */

        try {
            iEssbase.setCommonBufferTermOptions(asoDataloadOptions.getDataloadTypeValue(), 1,
                                                asoDataloadOptions.getSliceTypeValue());

            String serverUrl = destConnection.getUrl();
            String server = serverUrl.substring(serverUrl.indexOf("://") + 3);  //NOTRANS
            // destConnection must be an EssbaseConnection here, or the cast throws
            // ClassCastException.
            String[][] errMsgs =
                iEssbase.startParallelDataload(server, destConnection.getUsername(), destConnection.getPassword(), //NOTRANS
                                               false, "Embedded", ((EssbaseConnection)destConnection).getApplicationName(), //NOTRANS
                                               destConnection.getDatabaseName(), 1);
            // Errors returned by the parallel load go into the shared buffer before statuses are
            // checked, so they stay readable through getErrorMessages even if a status check
            // throws.
            processErrorMessages(errMsgs);

            String[][] status = iEssbase.getStatusForDataload();
            // Each status row is read as buffer id, status code and message; the first row whose
            // code is not "2" throws with its message as the cause, so later rows are neither
            // printed nor checked.
            for (int i = 0; i < status.length; i++) {
                System.out.println("Status for Buffer " + status[i][0] + " is " + status[i][1] + " " + status[i][2]); //NOTRANS
                if (!status[i][1].equals("2")) {
                    System.out.println("CubeManager failed to load data " + destConnection.getDatabaseName());
                    throw new EssbaseDriverException("essbaseDriver.FailedToLoadDataException",  //NOTRANS
                                                     new Throwable(status[i][2]), destConnection.getDatabaseName());
                }
            }
            System.out.println("CubeManager load data okay " + destConnection.getDatabaseName());
        } catch (EssException x) {
            System.out.println("CubeManager failed to load data " + destConnection.getDatabaseName());
            throw new EssbaseDriverException("essbaseDriver.FailedToLoadDataException", x, destConnection.getDatabaseName());  //NOTRANS
        } finally{
            // Runs whether the parallel phase succeeds or throws, and a failure to clear is
            // ignored.
            try{
            iEssbase.clearInstancesForDataload();
            }catch(EssException e){
            // ignore
            }
        }


    }
}
