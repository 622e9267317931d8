/*
 * Builds one dimension of an Essbase cube from rule files. For the base-dimension build stage it
 * gathers the dimension's standard and parent-child hierarchies and has the rule manager generate
 * rule files for them. It then uploads each file to the server and runs an incremental dimension
 * build with it. buildDimension does both steps in one call, while createDimensionRuleFiles and
 * deployDimensions split them so the list returned by the first can be handed to the second later.
 * Server error messages are appended to the caller's shared errbuffer, and after each file the
 * local copy is deleted and any server lock is released.
 */
package oracle.essbaseconnectionrt.cube.rule;

import com.essbase.api.base.EssException;
import com.essbase.api.datasource.EssCube;
import com.essbase.api.metadata.EssCubeOutline;

import java.io.File;
import java.util.ArrayList;

import oracle.essbaseconnectionrt.cube.CubeManager;
import oracle.essbaseconnectionrt.cube.dimensionbuild.DimensionBuilder;
import oracle.essbaseconnectionrt.cube.exception.EssbaseDriverException;
import oracle.essbaseconnectionrt.cube.model.Connection;
import oracle.essbaseconnectionrt.cube.model.Dimension;
import oracle.essbaseconnectionrt.cube.model.EssbaseCube;
import oracle.essbaseconnectionrt.cube.model.Hierarchy;

public class EssDimensionBuilder implements DimensionBuilder {

    /**
     * Generates the rule files; its language is set before each generation.
     */
    private EssbaseRuleManager ruleManager = null;

    private EssbaseCube cube = null;

    private Dimension dimension = null;
    
    private boolean isBPMRule;

    /**
     * Only CubeManager.BUILDSTAGE_BUILD_BASE_DIMENSION leads to any work; the -1 initial value is
     * always replaced by the constructor.
     */
    private int buildStage =-1;

    private Connection destConnection = null;

    private boolean isStreaming;

    private boolean isXolap;

    /**
     * Server-side cube used to lock, upload, build with and unlock each rule file.
     */
    private EssCube jCube = null;

    private EssCubeOutline jOutline = null;

    /**
     * Owned by the caller and shared across all rule files, so messages accumulate rather than
     * being replaced.
     */
    private StringBuffer errbuffer = null;

    /**
     * Passed to every incremental build call as its error file.
     */
    private String errorfile = null;


    /**
     * Stores every argument as given; nothing is checked or copied here.
     */
    public EssDimensionBuilder(int buildStage, EssbaseRuleManager ruleManager,
                               EssbaseCube cube, Dimension dimension,
                               boolean isBPMRule,Connection destConnection,boolean isStreaming, boolean isXolap,
                               EssCube jCube, EssCubeOutline jOutline, StringBuffer errbuffer, String errorfile) {
        this.buildStage = buildStage;
        this.ruleManager = ruleManager;
        this.cube = cube;
        this.dimension = dimension;
        this.isBPMRule = isBPMRule;
        this.destConnection = destConnection;
        this.isStreaming = isStreaming;
        this.isXolap = isXolap;
        this.jCube = jCube;
        this.jOutline = jOutline;
        this.errbuffer = errbuffer;
        this.errorfile = errorfile;

    }
    

    @Override
    public void buildDimension() {
        // Set on the rule manager before any rule file is generated.
        ruleManager.setEssLang("utf8");
        boolean isIncUpdate = false;
        ArrayList<EssRuleFile> rfs = new ArrayList<EssRuleFile>();
        assert errbuffer != null;
        // Any other stage leaves rfs empty, so the deploy loop below runs zero times.
        if(buildStage == CubeManager.BUILDSTAGE_BUILD_BASE_DIMENSION)
        {
            ArrayList<Hierarchy> hierList = new ArrayList<Hierarchy>();
            if(!isIncUpdate)
            {
                // Standard hierarchies go into the list ahead of parent-child ones, and
                // createRuleFiles receives them in that order.
                hierList.addAll(dimension.getStandardHierarchy());
                hierList.addAll(dimension.getParentChildHierarchy());
            
                // A dimension with no hierarchies produces no rule files and no build.
                if(!hierList.isEmpty())
                {
                    // rfs is handed over to receive the generated rule files, which are then
                    // deployed in list order.
                    ruleManager.createRuleFiles(buildStage, cube, dimension, hierList, isBPMRule, destConnection, rfs, isStreaming, isXolap);
                }
            }

            buildDimensionWithRules(rfs);
        }
       
    }
    
    /**
     * Processes the rule files one at a time in list order. The first EssException ends the loop
     * with an EssbaseDriverException, so later files in the list are neither uploaded nor deleted.
     */
    private void buildDimensionWithRules(ArrayList<EssRuleFile> rfs)
    {
        boolean isExistingCube = cube.isExsitingCube();
        String ruleFileName = "";
        String objRuleName = "";
        String slash = File.separator;
        for(int i=0; i < rfs.size(); i++)
        {
            EssRuleFile rf = rfs.get(i);
            ruleFileName = rf.getRuleFileName();
            
            // Strips the directory and the last four characters: with separator "/",
            // "/tmp/rules/Prod.rul" gives start 10+1=11 and end 19-4=15, so "Prod". Without a
            // separator the start is 0. A name of four or fewer characters after the separator
            // makes substring throw.
            objRuleName = ruleFileName.substring(ruleFileName.lastIndexOf(slash)+1, ruleFileName.length()-4);

            boolean isRuleLocked = false;
            // The lock is tried only for an existing cube, and a failed lock is ignored, so the
            // upload is still attempted.
            if(isExistingCube)
            {
                try
                {
                    jCube.lockOlapFileObject(8, objRuleName);
                    isRuleLocked = true;
                }
                catch(EssException x)
                {

                }
            }
            try {
                jCube.copyOlapFileObjectToServer(8, objRuleName, ruleFileName, false);
                // The copy leaves the object locked, so the finally block unlocks it, as it does a
                // lock taken above when the copy fails.
                isRuleLocked = true;
                String loginUserName = rf.getLoginUserName();
                String loginPassword = rf.getLoginPassword();
                // Flat-file rule files are only uploaded. Every other datasource type is built
                // with the rule file's own login credentials.
                if(rf.getDatasourceType() != EssRuleFile.DS_TYPE_FLATFILE)
                {
                    StringBuffer errMsg = jCube.incrementalBuildDim(objRuleName, 8, "", 2048, loginUserName, loginPassword, EssCube.ESS_INCDIMBUILD_BUILD , null, errorfile);
                    errbuffer.append(errMsg);
                }
            } catch (EssException x) {
                System.out.println("Failed to build dimension " + dimension.getName());
                // Before this exception leaves the method, the finally block still deletes the
                // local file and releases any lock.
                throw new EssbaseDriverException("essbaseDriver.FailedToBuildDimensionException", x, dimension.getName());
            }
            finally
            {
                File f = new File(ruleFileName);
                // The local file is removed only when it exists and is writable.
                if(f.exists() && f.canWrite())
                {
                   f.delete(); 
                }
                if(isRuleLocked)
                {
                    try
                    {
                        // An unlock failure is swallowed, so it neither replaces an exception
                        // already in flight nor stops the loop.
                        jCube.unlockOlapFileObject(8, objRuleName);
                    }
                    catch(EssException x)
                    {

                    }
                }
            }
                    
        }

    }

    /**
     * Same collection as buildDimension, but it returns the rule files instead of running them.
     * The list is empty when buildStage is not the base-dimension stage or the dimension has no
     * hierarchies.
     */
    public ArrayList<EssRuleFile> createDimensionRuleFiles() {
        ruleManager.setEssLang("utf8");
        boolean isIncUpdate = false;
        ArrayList<EssRuleFile> rfs = new ArrayList<EssRuleFile>();
        assert errbuffer != null;
        // Uses the same stage gate and hierarchy order as buildDimension.
        if(buildStage == CubeManager.BUILDSTAGE_BUILD_BASE_DIMENSION)
        {
            ArrayList<Hierarchy> hierList = new ArrayList<Hierarchy>();
            if(!isIncUpdate)
            {
                hierList.addAll(dimension.getStandardHierarchy());
                hierList.addAll(dimension.getParentChildHierarchy());
            
                if(!hierList.isEmpty())
                {
                    ruleManager.createRuleFiles(buildStage, cube, dimension, hierList, isBPMRule, destConnection, rfs, isStreaming, isXolap);
                }
            }
        }
        
        return rfs;
       
    }



    /**
     * Uploads and builds with each file of a list from createDimensionRuleFiles, following the
     * same steps as buildDimensionWithRules. The only difference is that a failure is not printed
     * to standard output before the exception is thrown.
     */
    public void deployDimensions(ArrayList<EssRuleFile> rfs) {

        boolean isExistingCube = cube.isExsitingCube();
        String ruleFileName = "";
        String objRuleName = "";
        String slash = File.separator;
        for(int i=0; i < rfs.size(); i++)
        {
            EssRuleFile rf = rfs.get(i);
            ruleFileName = rf.getRuleFileName();
            
            objRuleName = ruleFileName.substring(ruleFileName.lastIndexOf(slash)+1, ruleFileName.length()-4);

            boolean isRuleLocked = false;
            if(isExistingCube)
            {
                try
                {
                    jCube.lockOlapFileObject(8, objRuleName);
                    isRuleLocked = true;
                }
                catch(EssException x)
                {

                }
            }
            try {
                jCube.copyOlapFileObjectToServer(8, objRuleName, ruleFileName, false);
                // Marks the uploaded object for release in the finally block, as in
                // buildDimensionWithRules.
                isRuleLocked = true;
                String loginUserName = rf.getLoginUserName();
                String loginPassword = rf.getLoginPassword();
                if(rf.getDatasourceType() != EssRuleFile.DS_TYPE_FLATFILE)
                {
                    StringBuffer errMsg = jCube.incrementalBuildDim(objRuleName, 8, "", 2048, loginUserName, loginPassword, EssCube.ESS_INCDIMBUILD_BUILD , null, errorfile);
                    errbuffer.append(errMsg);
                }
            } catch (EssException x) {
                throw new EssbaseDriverException("essbaseDriver.FailedToBuildDimensionException", x, dimension.getName());
            }
            finally
            {
                File f = new File(ruleFileName);
                if(f.exists() && f.canWrite())
                {
                   f.delete(); 
                }
                if(isRuleLocked)
                {
                    try
                    {
                        jCube.unlockOlapFileObject(8, objRuleName);
                    }
                    catch(EssException x)
                    {

                    }
                }
            }
                    
        }

    }
}
