/*
 * Works out the folders the Essbase cube tooling uses for the IDE's active application. The Oracle
 * home is read when the field is initialised, and the source directory comes from the active
 * workspace's source URL. The constructor then makes sure the data, logs and tmp folders exist
 * under that source directory. The getters build their paths by string concatenation on each call,
 * so each CubeEnv keeps the workspace that was active when it was constructed.
 */
package oracle.essbaseconnectionrt.cube;

import java.io.File;
import java.net.URI;
import java.net.URL;

import oracle.ide.Ide;
import oracle.ide.model.Workspace;
import oracle.jdeveloper.model.ApplicationContent;

public class CubeEnv {
    private String oracleHomeDirectory = Ide.getOracleHomeDirectory();
    private String sourceDirectory;
    /**
     * Creating this at class load runs the constructor, so the class's first use already reads the
     * active workspace and creates the folders.
     */
    private static CubeEnv instance = new CubeEnv();

    public CubeEnv() {
        Workspace workspace = Ide.getActiveWorkspace();
        ApplicationContent appContent = ApplicationContent.getInstance(workspace);
        URL srcURL = appContent.getSourceURL();
        // The URL escapes characters such as spaces; the folder takes the decoded path.
        sourceDirectory = URI.create(srcURL.toString()).getPath();

        // mkdirs also creates any missing parent folders, so the shared essbase folder appears
        // along with the first of the three.
        String strDir = getAppDataDirectory();
        File dir = new File(strDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        strDir = getAppLogDirectory();
        dir = new File(strDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        strDir = getAppTempDirectory();
        dir = new File(strDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public String getEssbaseCubeSchema() {
        return oracleHomeDirectory + "essbase" + File.separator + "lib" + File.separator + "EssbaseCube.xsd";
    }

    public String getAppDataDirectory() {
        return sourceDirectory + "essbase" + File.separator + "data";
    }

    public String getAppLogDirectory() {
        return sourceDirectory + "essbase" + File.separator + "logs";
    }

    public String getAppTempDirectory() {
        return sourceDirectory + "essbase" + File.separator + "tmp";
    }
}
