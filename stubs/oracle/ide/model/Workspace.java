/* Stand-in for the IDE's workspace; see stubs/ in the README. */
package oracle.ide.model;

import java.io.File;

/** A workspace: its folder. */
public class Workspace {
    private final File directory;

    public Workspace(File directory) {
        this.directory = directory;
    }

    public File getDirectory() {
        return directory;
    }
}
