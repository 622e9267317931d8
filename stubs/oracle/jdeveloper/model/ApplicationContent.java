/* Stand-in for the IDE's view of a workspace's content; see stubs/ in the README. */
package oracle.jdeveloper.model;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;

import oracle.ide.model.Workspace;

/** The content of a workspace; its source folder is the workspace's {@code src} folder. */
public class ApplicationContent {
    private final Workspace workspace;

    private ApplicationContent(Workspace workspace) {
        this.workspace = workspace;
    }

    public static ApplicationContent getInstance(Workspace workspace) {
        return new ApplicationContent(workspace);
    }

    /** The file URL of the workspace's {@code src} folder, ending in "/". */
    public URL getSourceURL() {
        URI uri = new File(workspace.getDirectory(), "src").toURI();
        String text = uri.toString();
        if (!text.endsWith("/")) {
            uri = URI.create(text + "/");
        }
        try {
            return uri.toURL();
        } catch (MalformedURLException e) {
            throw new IllegalStateException("No URL for the source folder " + uri, e);
        }
    }
}
