/*
 * Tests two name helpers. Rule file names are built in the temp directory and kept unique by the
 * shared generator. SQL aliases are trimmed to 30 bytes in the charset of a language string.
 */
package oracle.essbaseconnectionrt.cube.util;

import java.io.File;

import oracle.essbaseconnectionrt.cube.CubeEnv;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class RuleNamesTest {

    @After
    public void clearNames() {
        RuleFilenameGenerator.onlyInstanse.clear();
    }

    @Test
    public void namesRuleFilesUniquelyInTheTempDirectory() {
        RuleFilenameGenerator generator = RuleFilenameGenerator.onlyInstanse;
        generator.clear();
        String temp = new CubeEnv().getAppTempDirectory() + File.separator;

        // A name is cut to six characters: "Geographic" also gives "Geogra", so it gets suffix 01,
        // and the repeated "Geography" gets 02.
        assertEquals(temp + "Geogra.rul", generator.getFileName("Geography"));
        assertEquals(temp + "Geogra01.rul", generator.getFileName("Geographic"));
        assertEquals(temp + "Geogra02.rul", generator.getFileName("Geography"));
        // Characters other than letters and digits are dropped, and a leading digit gets a "_"
        // prefix.
        assertEquals(temp + "_9Acct.rul", generator.getFileName("9 Acct!"));
        // A name that is empty after stripping, or a null name, falls back to "hierar" and is
        // numbered the same way.
        assertEquals(temp + "hierar.rul", generator.getFileName("#!"));
        assertEquals(temp + "hierar01.rul", generator.getFileName(null));
        // clear resets the counters, so the first name is issued again without a suffix.
        generator.clear();
        assertEquals(temp + "Geogra.rul", generator.getFileName("Geography"));
    }

    @Test
    public void trimsSqlAliasesToThirtyBytesOfTheLanguagesCharset() {
        String ascii = "abcdefghijklmnopqrstuvwxyz0123456789ABCD";
        String accented = "\u00e9".repeat(20);

        // The 40-character ASCII alias becomes "..." plus its last 27 characters, 30 bytes in all;
        // a null language gives the same result.
        assertEquals("..." + ascii.substring(13), StringUtils.trimSqlAlias(ascii, "utf8"));
        assertEquals("..." + ascii.substring(13), StringUtils.trimSqlAlias(ascii, null));
        // In UTF-8 each é takes 2 bytes, so "..." plus 13 of them is 29 bytes, and a 14th would
        // pass 30.
        assertEquals("..." + "\u00e9".repeat(13), StringUtils.trimSqlAlias(accented, "utf8"));
        // In the single-byte charsets the 20 é characters take 20 bytes and fit unchanged.
        assertEquals(accented, StringUtils.trimSqlAlias(accented, "English_UnitedStates.MS1252@Binary"));
        assertEquals(accented, StringUtils.trimSqlAlias(accented, "English_UnitedStates.Latin1@Binary"));
        assertEquals("City", StringUtils.trimSqlAlias("City", "utf8"));
    }
}
