package oracle.essbaseconnectionrt.cube.util;

import java.io.UnsupportedEncodingException;

public class StringUtils {
    public static final int SQL_ALIAS_LEN = 30;

    /**
     * Trim to SQL_ALIAS_LEN chars max.
     * 
     * @param name
     * @return short version prefixed by "..."
     */
    public static String trimSqlAlias(String name) {
        // For example, a 40-character name keeps its last 26 characters after "...", giving 29
        // characters. Null input throws.
        String trimmedName = name;
        int nameLength = name.length();
        if (nameLength > SQL_ALIAS_LEN) {
            trimmedName = "..." + name.substring(nameLength - SQL_ALIAS_LEN
                    + 4);
        }

        return trimmedName;
    }

    /**
     * Trim so that the name encoded in the charset of the Essbase language
     * takes at most SQL_ALIAS_LEN bytes.
     * 
     * @return prefixed by "..." if trimmed
     */
    public static String trimSqlAlias(String name, String essLang) {
        String trimmedName = null;

        // Used when essLang is null.
        String charsetName = "US-ASCII";
        if (essLang != null) {
            if (essLang.compareToIgnoreCase("utf8") == 0) {
                charsetName = "UTF-8";
            } else {
                // Any other essLang must hold '.' before '@'; otherwise substring throws. For
                // example, "x.MS1252@y" gives "windows-1252".
                int dotIndex = essLang.indexOf('.');
                int atIndex = essLang.indexOf('@');
                charsetName = essLang.substring(dotIndex + 1, atIndex);
                if (charsetName.startsWith("MS")) {
                    charsetName = charsetName.replaceFirst("MS", "windows-");
                }
                if (charsetName.equalsIgnoreCase("JapanEUC")) {
                    charsetName = "EUC-JP";
                }
            }
        }
        try {
            if (name.getBytes(charsetName).length > SQL_ALIAS_LEN) {

                // Removing the first three characters keeps the length. Characters are then
                // dropped from the front until the bytes, including "...", fit.
                int numOfTrimmedChars = 3;
                trimmedName = "..." + name.substring(numOfTrimmedChars);
                while (trimmedName.getBytes(charsetName).length > SQL_ALIAS_LEN) {
                    trimmedName = "..." + name.substring(++numOfTrimmedChars);
                }
            } else {
                trimmedName = name;
            }
        } catch (UnsupportedEncodingException use) {
            // unknown charset: trimmed by characters instead
            trimmedName = trimSqlAlias(name);
        }

        return trimmedName;
    }

}
