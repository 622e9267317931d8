/* Stand-in for the sign-in services' API; see stubs/ in the README. */
package com.hyperion.css;

import java.util.Map;

import com.hyperion.css.common.CSSUserIF;

public interface CSSAPIIF {
    /**
     * Signs in a proxy user.
     *
     * @param context the sign-in context
     * @param mode how to sign in
     * @param trustedKey the key the services trust
     * @return the signed-in user, who carries a token
     */
    CSSUserIF authenticateProxyUser(Map<?, ?> context, String mode, String trustedKey);
}
