/* Stand-in for the resource catalog's reference to a repository, that is a connection; see stubs/ in the README. */
package oracle.adf.rc.core;

import java.util.Objects;

/** Names the connection an object comes from; every reference below the root keeps the root's id. */
public class RepositoryReference {
    private final String repositoryId;

    /** The root reference for the connection of that name. */
    public RepositoryReference(String repositoryId) {
        this.repositoryId = repositoryId;
    }

    /** A reference below {@code parent}, for the object {@code name}. */
    public RepositoryReference(RepositoryReference parent, String name) {
        this.repositoryId = Objects.requireNonNull(parent, "parent").getRepositoryId();
    }

    /** The connection's name. */
    public String getRepositoryId() {
        return repositoryId;
    }
}
