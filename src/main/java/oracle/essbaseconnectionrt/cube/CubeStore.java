/*
 * Keeps cube definitions as files named after each cube in the app data folder of a CubeEnv
 * created per store. Saving delegates the writing to the cube model. Retrieving and removing throw
 * when the file is missing, and listing returns the folder's file names.
 */
package oracle.essbaseconnectionrt.cube;

import java.io.File;

import oracle.essbaseconnectionrt.cube.model.EssbaseCube;

public class CubeStore {
    private CubeEnv cubeEnv = new CubeEnv();
    
    public CubeStore() {
        super();
    }
    
    public void save(EssbaseCube cube) {
        String name = cube.getName();
        File outputFile = new File(cubeEnv.getAppDataDirectory() + File.separator + name);
        cube.saveToFile(outputFile);
    }

    public EssbaseCube retrieve(String name) throws Exception {
        File inputFile = new File(cubeEnv.getAppDataDirectory() + File.separator + name);
        if(!inputFile.exists()) {
            throw new Exception(name + "cube definition not found");
        }
        return new EssbaseCube(inputFile);
    }

    public boolean remove(String name) throws Exception {
        File file = new File(cubeEnv.getAppDataDirectory() + File.separator + name);
        if(!file.exists()) {
            throw new Exception(name + "cube definition not found");
        }
        return file.delete();
    }

    public String[] list() {
        File dir = new File(cubeEnv.getAppDataDirectory());
        // File.list gives null rather than an empty array if the folder is not a directory or
        // cannot be read.
        String[] list = dir.list();
        return list;
    }
}
