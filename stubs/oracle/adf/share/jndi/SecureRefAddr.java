/* Stand-in for the connection framework's reference address that holds a secret, such as a password; see stubs/ in the README. */
package oracle.adf.share.jndi;

import javax.naming.RefAddr;

/** A reference address whose content is a string kept as given. */
public class SecureRefAddr extends RefAddr {
    private static final long serialVersionUID = 1L;

    private final String content;

    public SecureRefAddr(String type, String content) {
        super(type);
        this.content = content;
    }

    @Override
    public Object getContent() {
        return content;
    }
}
