/* Stand-in for the application server's user principal; see stubs/ in the README. */
package weblogic.security.principal;

import java.security.Principal;
import java.util.Objects;

/** A user, known by name; equal when the names are equal. */
public class WLSUserImpl implements Principal {
    private final String name;

    public WLSUserImpl(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof WLSUserImpl && Objects.equals(name, ((WLSUserImpl) other).name);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(name);
    }

    @Override
    public String toString() {
        return name;
    }
}
