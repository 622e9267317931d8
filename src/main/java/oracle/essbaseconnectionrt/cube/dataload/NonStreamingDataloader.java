package oracle.essbaseconnectionrt.cube.dataload;

import com.essbase.api.base.EssException;
import com.essbase.api.datasource.EssCube;

import java.util.List;

import oracle.essbaseconnectionrt.cube.exception.EssbaseDriverException;
import oracle.essbaseconnectionrt.cube.model.Connection;
import oracle.essbaseconnectionrt.cube.model.EssbaseCube;
import oracle.essbaseconnectionrt.cube.rule.EssRuleFile;

public class NonStreamingDataloader extends DefaultDataloader {


    public NonStreamingDataloader(EssCube jCube, EssbaseCube cube, Connection destConnection,
                                  List<EssRuleFile> inrfs, boolean abortOnError) {
        super(jCube, cube, destConnection, inrfs, abortOnError);
    }


    /**
     * Loads the rule files one at a time in list order. The first EssException stops the loop, so
     * later files are not loaded; the local copies of the failing file and the later ones are
     * deleted.
     */
    @Override
    public void loadData() throws EssbaseDriverException {
        clearData();
        for (int index = 0; index < rfs.size(); index++) {
            EssRuleFile rf = rfs.get(index);
            String ruleFileName = rf.getRuleFileName();
            String objRuleName = rf.getObjectRuleName();

            try {
                boolean isExistingCube = cube.isExsitingCube();
                if (isExistingCube)
                    try {
                        jCube.lockOlapFileObject(8, objRuleName);
                    }
                    catch (EssException x) {
                        //not necessary to fail checking if it is missing lock
                    }

                jCube.copyOlapFileObjectToServer(8, objRuleName, ruleFileName, false);

                // Rows that come back are appended to the error buffer; they do not stop the loop
                // or raise an exception.
                String[][] errMsgs =
                        jCube.loadData(8, objRuleName, 2048, "", //NOTRANS
                                       false, rf.getLoginUserName(), rf.getLoginPassword());
                processErrorMessages(errMsgs);

                // delete local temp rule file
                deleteRuleFile(ruleFileName);

            } catch (EssException x) {
                x.printStackTrace();
                for (int later = index; later < rfs.size(); later++)
                    deleteRuleFile(rfs.get(later).getRuleFileName());
                System.out.println("CubeManager: failed to load data " + destConnection.getDatabaseName());
                throw new EssbaseDriverException("essbaseDriver.FailedToLoadDataException", x, destConnection.getDatabaseName());  //NOTRANS
            } // catch
            finally {
                try {
                    // Unlock runs on every path, even when no lock was taken; its failure is only
                    // printed.
                    jCube.unlockOlapFileObject(8, objRuleName);
                } catch (EssException x) {
                    System.out.println(x.getMessage());
                }
            }

        } //end for

        System.out.println("CubeManager load data okay " + destConnection.getDatabaseName());
    }
}
