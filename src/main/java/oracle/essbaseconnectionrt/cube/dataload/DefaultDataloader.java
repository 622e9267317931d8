/*
 * Shared base for data loaders. It holds the target cube handle, the cube model, the destination
 * connection and the rule file list, and gives subclasses helpers to call from loadData. clearData
 * runs first to empty an existing cube whose action is DELETE_DATA, processErrorMessages appends
 * each returned error row to one buffer, and deleteRuleFile removes a local rule file copy.
 * Nothing here resets the buffer, so getErrorMessages returns everything gathered by every load on
 * this instance.
 */
package oracle.essbaseconnectionrt.cube.dataload;

import com.essbase.api.base.EssException;
import com.essbase.api.datasource.EssCube;

import java.io.File;
import java.util.List;

import oracle.essbaseconnectionrt.cube.model.ActionType;
import oracle.essbaseconnectionrt.cube.model.Connection;
import oracle.essbaseconnectionrt.cube.model.EssbaseCube;
import oracle.essbaseconnectionrt.cube.rule.EssRuleFile;

public abstract class DefaultDataloader implements Dataloader {


    protected EssCube jCube = null;
    protected EssbaseCube cube = null;
    protected boolean abortOnError = false;
    protected List<EssRuleFile> rfs = null;
    
    protected StringBuilder dataLoadErrMsgs = new StringBuilder();
    protected Connection destConnection = null;
    public DefaultDataloader(EssCube jCube, EssbaseCube cube, Connection destConnection, List<EssRuleFile> rfs,
                             boolean abortOnError) {
        this.jCube = jCube;
        this.cube = cube;
        this.abortOnError = abortOnError;
        this.destConnection = destConnection;
        this.rfs = rfs;
    }

    @Override
    public abstract void loadData();


    @Override
    public StringBuilder getErrorMessages() {
        return dataLoadErrMsgs;
    }

    /**
     * Each row becomes one line, with every field followed by ';'; for example {{"a","b"},{"c"}}
     * appends "a;b;\nc;\n", and a null array adds nothing.
     */
    protected void processErrorMessages(String[][] errMsgs)
    {
        if (errMsgs != null) {
            int errCount = errMsgs.length;

            for (int ii = 0; ii < errCount; ii++) {
                for (int jj = 0; jj < errMsgs[ii].length; jj++)
                    dataLoadErrMsgs.append(errMsgs[ii][jj] + ";"); //NOTRANS
                dataLoadErrMsgs.append('\n');
            }
        }

    }

    protected void deleteRuleFile(String ruleFileName)
    {
        File f = new File(ruleFileName);
        // Only an existing, writable file is deleted, and a failed delete is printed rather than
        // thrown, so cleanup never stops a load.
        if (f.exists() && f.canWrite()) {
            boolean isDeleted = f.delete();
            if (!isDeleted)
                System.out.println("Failed to delete local rule file " + ruleFileName);
        }
    }

    protected void clearData()
    {
        boolean isExistingCube = cube.isExsitingCube();
        boolean isClearAllData = cube.getAction().getActionType() == ActionType.DELETE_DATA;
        // if existing cube and need to clear data
        if (isExistingCube && isClearAllData) {
            // A failed clear is printed and swallowed, so loading goes on over the existing data.
            try {
                jCube.clearAllData();
            }
            catch (EssException x) {
                System.out.println("Failed to clear Essbase database " + destConnection.getDatabaseName());
            }
        }
    }

}
