/*
 * Deploys an EssbaseCube model to an Essbase server. It signs on, obtains the application and
 * database through the creator classes, and then, depending on the deployment type, builds the
 * outline incrementally, loads data through rule-file driven loaders, or does both. Member-build
 * errors go to a .err file named after the application and database in the log folder. That file
 * is deleted at the start, read back with a line cap into the returned ReturnStatus, and then has
 * the data-load messages appended to it. The finally block clears the shared rule-filename state,
 * gathers the errors, closes any open outline and signs off on every exit path.
 */
package oracle.essbaseconnectionrt.cube;

import com.essbase.api.base.EssException;
import com.essbase.api.base.IEssIterator;
import com.essbase.api.datasource.EssCube;
import com.essbase.api.datasource.IEssOlapApplication;
import com.essbase.api.datasource.IEssOlapServer;
import com.essbase.api.metadata.EssCubeOutline;
import com.essbase.api.metadata.EssDimension;
import com.essbase.api.metadata.IEssDimension;
import com.essbase.api.metadata.IEssMember;
import com.essbase.api.session.IEssbase;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

import oracle.essbaseconnectionrt.cube.dataload.DataloadRuleFileBuilder;
import oracle.essbaseconnectionrt.cube.dataload.Dataloader;
import oracle.essbaseconnectionrt.cube.dataload.NonStreamingAsoDataloader;
import oracle.essbaseconnectionrt.cube.dataload.NonStreamingDataloader;
import oracle.essbaseconnectionrt.cube.dimensionbuild.DimensionBuilder;
import oracle.essbaseconnectionrt.cube.dimensionbuild.DimensionBuilderFactory;
import oracle.essbaseconnectionrt.cube.essbase.EssbaseApplCreator;
import oracle.essbaseconnectionrt.cube.essbase.EssbaseDbCreator;
import oracle.essbaseconnectionrt.cube.essbase.EssbaseSigner;
import oracle.essbaseconnectionrt.cube.exception.EssbaseDriverException;
import oracle.essbaseconnectionrt.cube.model.ActionType;
import oracle.essbaseconnectionrt.cube.model.Connection;
import oracle.essbaseconnectionrt.cube.model.DeploymentType;
import oracle.essbaseconnectionrt.cube.model.Dimension;
import oracle.essbaseconnectionrt.cube.model.EssbaseConnection;
import oracle.essbaseconnectionrt.cube.model.EssbaseCube;
import oracle.essbaseconnectionrt.cube.model.Measure;
import oracle.essbaseconnectionrt.cube.rule.EssRuleFile;
import oracle.essbaseconnectionrt.cube.rule.EssbaseRuleManager;
import oracle.essbaseconnectionrt.cube.rule.ReturnStatus;
import oracle.essbaseconnectionrt.cube.util.RuleFilenameGenerator;

public class CubeManager {
    /**
     * 30 * 1024 = 30720.
     */
    public static final int STREAMING_DATA_BUFFER_SIZE = 30 * 1024;
    
    /**
     * The stage codes run from 100 to 105; this class passes only the base-dimension stage to the
     * builder factory.
     */
    public static final int BUILDSTAGE_BUILD_BASE_DIMENSION = 100;
    public static final int BUILDSTAGE_BUILD_ATTRIBUTE_DIMENSION    = BUILDSTAGE_BUILD_BASE_DIMENSION + 1;
    public static final int BUILDSTAGE_ATTRIBUTE_ASSOCIATION = BUILDSTAGE_BUILD_BASE_DIMENSION + 2;
    public static final int BUILDSTAGE_BUILD_SCA_DIMENSION = BUILDSTAGE_BUILD_BASE_DIMENSION + 3;
    public static final int BUILDSTAGE_SCA_ASSOCIATION = BUILDSTAGE_BUILD_BASE_DIMENSION + 4;
    public static final int BUILDSTAGE_DATALOAD = BUILDSTAGE_BUILD_BASE_DIMENSION + 5;
 
    public final static boolean useKennedyAPI = true;

    public CubeManager() {
        super();
    }

    public static void main(String[] args) {
    }

    /**
     * Each CubeManager builds its own CubeEnv, which reads the active workspace and creates the
     * app folders if they are missing.
     */
    private CubeEnv cubeEnv = new CubeEnv();

    /**
     * Takes the application and database names from the cube's own connection; that connection is
     * both the Essbase target and the destination handed to builders and loaders.
     */
    public ReturnStatus createEssbaseCube(EssbaseCube cube) {
        EssbaseConnection essConnection = cube.getEssbaseConnection();
        String essApplicationName = essConnection.getApplicationName();
        String essDBName = essConnection.getDatabaseName();
        return createEssbaseCube(cube, essConnection, essApplicationName, essDBName);
    }

    /**
     * Both names must be non-empty, or an EssbaseDriverException is thrown before any file is
     * touched or any sign-on happens. Success is set true only after a data load, so for
     * MEMBER_ONLY the flag is left as ReturnStatus constructs it.
     */
    public ReturnStatus createEssbaseCube(EssbaseCube cube, Connection essConnection, String essAppName,
                                          String essDBName) {
        EssbaseRuleManager ruleManager = new EssbaseRuleManager();

        Connection destConnection = essConnection;

        boolean isBPMRule = true;
        // Stays true until an incremental build session begins; the finally block closes the
        // outline only when this is false.
        boolean sessionClosed = true;
        boolean isStreaming = false;

        String tempDir = cubeEnv.getAppLogDirectory();
        // For application Sample and database Basic this gives <logs>/Sample-Basic.err.
        String errorfile =
            new StringBuilder(tempDir).append(File.separator).append(essAppName).append("-").append(essDBName).append(".err").toString();
        StringBuffer errbuffer = new StringBuffer();
        StringBuilder dataLoadErrMsgs = new StringBuilder();
        boolean isRuleFileOnly = false;
        // The same limit is passed to ReturnStatus and caps how many lines of the error file are
        // read back.
        int errorCount = 300;
        ReturnStatus status = new ReturnStatus(errorCount);

        if (essAppName == null || essAppName.length() == 0) {
            throw new EssbaseDriverException("essbaseDriver.NoApplicationNameException");
        }
        if (essDBName == null || essDBName.length() == 0) {
            throw new EssbaseDriverException("essbaseDriver.NoDatabaseNameException");
        }
        // Errors of an earlier build of the same application and database are not this run's.
        new File(errorfile).delete();

        Connection essbaseConnection = cube.getEssbaseConnection();
        String serverName = cube.getEssbaseConnection().getUrl();
        serverName = serverName.substring(serverName.indexOf("://") + 3);
        // connect to essbase
        IEssbase iEssbase = null;
        IEssOlapServer olapServer = null;
        IEssOlapApplication jApp = null;
        EssCube jCube = null;
        EssCubeOutline jOutline = null;
        try {
            iEssbase = IEssbase.Home.create("11.1.2");
            olapServer =
                    new EssbaseSigner().sign(iEssbase, essbaseConnection.getUsername(), essbaseConnection.getPassword(),
                                             serverName);

            // create the application
            jApp = new EssbaseApplCreator(olapServer, cube, essAppName).create();

            // A UTF-8 application switches the rule manager to utf8. Otherwise the cube takes the
            // server's locale as its language, and in the UTF-8 case the cube's language is left
            // unchanged.
            String appType = jApp.getType();
            if (appType.compareToIgnoreCase("utf8") == 0) {
                ruleManager.setEssLang("utf8");
            } else {
                String essLang = olapServer.getLocale();
                cube.setLanguage(essLang);
            }
            // create the database
            EssbaseDbCreator dbCreator = new EssbaseDbCreator(jApp, essDBName, cube);
            jCube = dbCreator.create();
            // The database is made active before its outline is opened for the dimension build or
            // used for loading.
            jCube.setActive();

            List<Dimension> dimensions = cube.getDimension();

            DimensionBuilder dimBuilder = null;

            DeploymentType deploymentOption = cube.getAction().getDeploymentType();
            // MEMBER_ONLY and BOTH build the outline, and DATA_ONLY and BOTH load data. BOTH runs
            // the build first, so data loads against the finished outline, and any other value
            // does neither.
            if (deploymentOption == DeploymentType.MEMBER_ONLY || deploymentOption == DeploymentType.BOTH) {

                // Start to load dimensions
                jOutline = jCube.beginIncrementalBuildDim();
                // A null outline means the incremental build session could not start, so nothing
                // is built.
                if (jOutline == null) {
                    throw new EssbaseDriverException("essbaseDriver.beginIncBuildDimFailure");
                }
                // From here on the finally block must close the outline if it is still open.
                sessionClosed = false;
                // clear all members when the action is DELETE_MEMBER
                boolean isClearAllMembers = (cube.getAction().getActionType() == ActionType.DELETE_MEMBER);
                // Removes existing members before the dimensions are rebuilt from the model.
                if (isClearAllMembers) {
                    clearOutline(jOutline);
                }

                // create aliastables
                List<String> aliasTables = cube.getAliasTables();
                // Names are matched case-insensitively, so a model table "default" matches an
                // existing "Default" and only tables that are missing are created, with no
                // duplicates on a rerun.
                String[] altNames = jOutline.getAliasTableNames();
                for (int i = 0; i < aliasTables.size(); i++) {
                    boolean hasAltTable = false;
                    String aliasTableName = aliasTables.get(i);
                    for (int j = 0; j < altNames.length; j++) {
                        if (altNames[j].equalsIgnoreCase(aliasTableName)) {
                            hasAltTable = true;
                            break;
                        }
                    }
                    if (!hasAltTable) {
                        jOutline.createAliasTable(aliasTableName);
                    }
                }


                // Create the dimensions
                // Dimensions are built in model order, each by a builder chosen for the
                // base-dimension stage.
                for (int dimIndex = 0; dimIndex < dimensions.size(); dimIndex++) {
                    Dimension dimension = dimensions.get(dimIndex);
                    boolean isXolap = false;
                    // Every builder shares the same error buffer and error file, so member errors
                    // from all dimensions collect in one place.
                    dimBuilder =
                            DimensionBuilderFactory.getDimensionBuilder(CubeManager.BUILDSTAGE_BUILD_BASE_DIMENSION,
                                                                        ruleManager, cube, dimension, isBPMRule,
                                                                        destConnection, isStreaming, isXolap,
                                                                        jCube, jOutline, errbuffer, errorfile);
                    dimBuilder.buildDimension();
                }

                // Build "Measures" dimension
                IEssDimension measureDimension = jOutline.createDimension("Measures");
                IEssMember measures = measureDimension.getDimensionRootMember();
                List<Measure> measureList = cube.getMeasures();
                for (int iii = 0; iii < measureList.size(); iii++) {
                    // generate Measures - create child member under Measures
                    String measureName = measureList.get(iii).getName();
                    measures.createChildMember(measureName);
                }

                try {
                    // Ends the incremental build session and writes its errors to errorfile, which
                    // the finally block reads.
                    jCube.endIncrementalBuildDim((short)1, null, errorfile, true);
                } catch (EssException x) {
                    System.out.println(x.getMessage());
                    throw new EssbaseDriverException(x.getMessage(), x);
                }
            }

            if (deploymentOption == DeploymentType.DATA_ONLY || deploymentOption == DeploymentType.BOTH) {
                // The load always aborts on error, and because isStreaming is false here, the
                // non-streaming loaders are used.
                essLoadData(iEssbase, jCube, destConnection, cube, true, isStreaming, dataLoadErrMsgs);
                status.setSuccess(true);
            }
        } catch (EssException x) {
            status.setSuccess(false);
            // Marks failure and wraps the Essbase error under the generic build-failure key.
            throw new EssbaseDriverException("essbaseDriver.FailedToBuildCubeException", x);
        } catch (EssbaseDriverException x) {
            // Driver errors, including those thrown by the builders, are rewrapped under the same
            // key so callers see one key with the specific cause inside.
            throw new EssbaseDriverException("essbaseDriver.FailedToBuildCubeException", x);
        } finally {
            // Runs on every exit path, so this build's state in the shared generator does not
            // carry into the next build.
            RuleFilenameGenerator.onlyInstanse.clear();
            // Member errors are read before the data-load section is appended, so the member
            // message never includes data-load errors.
            errbuffer = this.readErrorFile(errorfile, errorCount);
            status.setMemberLoadErrorMessage(errbuffer.toString());
            String dataloadErrorStr = dataLoadErrMsgs.toString();
            status.setDataloadErrorMessage(dataloadErrorStr);

            // Adds the data-load messages to the same file under their own header, so one file
            // holds both kinds of error.
            appendToErrorFile(errorfile, dataloadErrorStr);
            status.setErrorFileName(errorfile);
            try {
                if (iEssbase != null && iEssbase.isSignedOn()) {
                    // The outline is closed only when a build session was opened and is still
                    // open. An exception thrown here replaces any exception already leaving the
                    // try block.
                    if (!sessionClosed && jOutline != null && jOutline.isOpen()) {
                        jOutline.close();
                    }
                    iEssbase.signOff();
                }
            } catch (EssException x) {
                System.out.println(x.getMessage());
                throw new EssbaseDriverException(x.getMessage(), x);
            }
        }

        return status;
    }
    
    /**
     * Builds the data-load rule files and picks a loader by how many were produced. A count of 1
     * uses NonStreamingDataloader; the else branch takes every other count and uses
     * NonStreamingAsoDataloader, which also gets the API home. The loader's error messages are
     * appended to the caller's builder.
     */
    private void essLoadData(IEssbase iEssbase, EssCube jCube, Connection destConnection, EssbaseCube cube, boolean abortOnError, boolean isStreaming, StringBuilder dataLoadErrMsgs) {
        // build the data load rule files
        DataloadRuleFileBuilder dataloadRFBuilder =
            new DataloadRuleFileBuilder(cube, destConnection, isStreaming);
        int numOfRules = dataloadRFBuilder.buildRuleFiles();
        List<EssRuleFile> rfs = dataloadRFBuilder.getRuleFiles();

        Dataloader dataLoader = null;
        boolean isASO = true;
        
        if (isASO && !isStreaming) {
            if (numOfRules == 1) {
                dataLoader =
                        new NonStreamingDataloader(jCube, cube, destConnection, rfs, abortOnError);
            } else { //numOfRules >1
                dataLoader =
                        new NonStreamingAsoDataloader(jCube, cube, destConnection, rfs, abortOnError, iEssbase);
            }
        }
        
        assert (dataLoader != null);
        dataLoader.loadData();
        dataLoadErrMsgs.append(dataLoader.getErrorMessages());
    }

    private StringBuffer readErrorFile(String errorFile, int errorLimit) {
        String lineSeparator = System.getProperty("line.separator");
        StringBuffer errorBuffer = new StringBuffer();

        File f = new File(errorFile);
        if (!f.exists() || !f.canRead()) {
            return errorBuffer;
        }
        if (errorLimit <= 0) {
            errorLimit = Integer.MAX_VALUE;
        }
        String sbuffer = null;
        try {
            BufferedReader fr = new BufferedReader(new FileReader(f));

            for (int i = 0; (sbuffer = fr.readLine()) != null && i < errorLimit; i++) {
                errorBuffer.append(sbuffer).append(lineSeparator);
            }
            fr.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return errorBuffer;
    }

    /**
     * Empty contents write nothing, not even the header. Otherwise the file is created if needed
     * and the text is appended after a line separator, the "Dataload errors:" header and another
     * separator.
     */
    private void appendToErrorFile(String errorFile, String contents) {
        if (contents.length() == 0) {
            return;
        }
        String lineSeparator = System.getProperty("line.separator");
        File f = new File(errorFile);

        FileWriter fileWriter = null;
        try {
            if (!f.exists()) {
                f.createNewFile();
            }
            fileWriter = new FileWriter(errorFile, true);

            fileWriter.write(lineSeparator);
            fileWriter.write("Dataload errors:");
            fileWriter.write(lineSeparator);
            fileWriter.write(contents);
            fileWriter.close();
        } catch (IOException e) {
            try {
                if (fileWriter != null) {
                    fileWriter.close();
                }
            } catch (IOException e1) {
                // do nothing
            }
        } finally {
            try {
                if (fileWriter != null) {
                    fileWriter.close();
                }
            } catch (IOException e) {
            }
        }
    }

    /**
     * Deletes the root member of each dimension except a trailing attribute-calculation dimension.
     * With five dimensions whose last is attribute-calc, the first four are cleared. Essbase
     * errors are wrapped under the delete-all-members key.
     */
    private void clearOutline(EssCubeOutline jOutline) {
        try {
            IEssIterator itor = jOutline.getDimensions();
            int count = itor.getCount();
            if (count > 0) {
                EssDimension jDim = (EssDimension)itor.getAt(count - 1);
                // it is always at the last.
                if (jDim.getCategory() == IEssDimension.EEssDimensionCategory.ATTRIBUTE_CALC) {
                    --count;
                }
                for (int i = 0; i < count; ++i) {
                    jDim = (EssDimension)itor.getAt(i);
                    IEssMember jMbr = jDim.getDimensionRootMember();
                    if (jMbr != null) {
                        jMbr.delete((short)1);
                    }
                }
            }
        } catch (EssException e) {
            throw new EssbaseDriverException("essbaseDriver.FailedToDeleteAllMembersException", e);
        }
    }

}
