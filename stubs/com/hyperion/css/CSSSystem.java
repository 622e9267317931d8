/* Stand-in for the sign-in services' entry point; sign-in is not rebuilt; see stubs/ in the README. */
package com.hyperion.css;

import java.util.Map;
import java.util.UUID;

import com.hyperion.css.common.CSSUserIF;

/** Gives the sign-in API, which signs in any proxy user with a fresh token. */
public class CSSSystem {
    private static final CSSSystem INSTANCE = new CSSSystem();

    private CSSSystem() {
    }

    /** The sign-in services; both arguments are ignored. */
    public static CSSSystem getInstance(Map<?, ?> settings, Object second) {
        return INSTANCE;
    }

    public CSSAPIIF getCSSAPI() {
        return (context, mode, trustedKey) -> {
            String token = UUID.randomUUID().toString();
            return (CSSUserIF) () -> token;
        };
    }
}
