/*
 * Builds the list of rule files for the data-load stage. Each call to buildRuleFiles replaces the
 * list with a new one, and only a non-streaming build fills it, using a fresh rule manager set to
 * UTF-8. getRuleFiles returns null until buildRuleFiles has run, so callers must call
 * buildRuleFiles first.
 */
package oracle.essbaseconnectionrt.cube.dataload;

import java.util.ArrayList;
import java.util.List;

import oracle.essbaseconnectionrt.cube.CubeManager;
import oracle.essbaseconnectionrt.cube.model.Connection;
import oracle.essbaseconnectionrt.cube.model.EssbaseCube;
import oracle.essbaseconnectionrt.cube.rule.EssRuleFile;
import oracle.essbaseconnectionrt.cube.rule.EssbaseRuleManager;

public class DataloadRuleFileBuilder {
    protected EssbaseCube cube = null;
    
    protected List<EssRuleFile> rfs = null;
    protected Connection destConnection = null;
    protected boolean isStreaming = false;
    
    private EssbaseRuleManager ruleManager = null;

    public DataloadRuleFileBuilder(EssbaseCube cube, Connection destConnection, boolean isStreaming) {
        this.cube = cube;
        this.destConnection = destConnection;
        this.isStreaming = isStreaming;
    }

    public int buildRuleFiles() {
        //rule file disabled with streaming data
        rfs = new ArrayList<EssRuleFile>();
        
        // With streaming the new list stays empty, so the count returned is 0 and getRuleFiles
        // gives an empty list rather than null.
        if (!isStreaming) {
            ruleManager  = new EssbaseRuleManager();
            ruleManager.setEssLang("utf8");
            // rfs is passed in so the manager can add the files it creates; the count returned
            // next is the list size after this call.
            ruleManager.createRuleFiles(CubeManager.BUILDSTAGE_DATALOAD, cube, null, true, destConnection, rfs, false, false);
        }
        
        return rfs.size();
    }

    public List<EssRuleFile> getRuleFiles() {
        return rfs;
    }
}
