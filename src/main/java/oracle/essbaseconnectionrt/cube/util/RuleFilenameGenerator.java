package oracle.essbaseconnectionrt.cube.util;

import java.io.File;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import oracle.essbaseconnectionrt.cube.CubeEnv;

/**
 * Generate rule file names with type .rul in the app temp directory,
 * with no dup name among the names generated so far
 * 
 */
public class RuleFilenameGenerator {
    /**
     * Shared instance, so the duplicate counts cover every caller until clear() is called.
     */
    public static RuleFilenameGenerator onlyInstanse = new RuleFilenameGenerator();

    private Map<String, Integer> fileNameMap = null;
    private String objectPath = null;

    /**
     * The temp directory is read once here. Later changes to it are not seen.
     */
    private RuleFilenameGenerator() {
        fileNameMap = new HashMap<String, Integer>();
        setObjectPath();
    }

    /**
     * name will have first 6 character from hierarchy type
     * repeated names will have a number starting at 01
     * 
     * @param nameStr
     * 
     * @return filename
     */
    public String getFileName(String nameStr) {
        String filtered = filterCharacters(nameStr);
        DecimalFormat df = new DecimalFormat("00");
        StringBuilder ruleFileName = new StringBuilder(getObjectPath());
        if (filtered.length() > 6) {
            filtered = filtered.substring(0, 6);
            filtered = filtered.replace(" ", "_");
        }

        int index = -1;
        if (fileNameMap.containsKey(filtered))
            index = fileNameMap.get(filtered);

        index = index + 1;
        // A suffixed name may already be taken, e.g. "Sto01" by a name "Sto01" asked for earlier.
        while (index > 0 && fileNameMap.containsKey(filtered + df.format(index)))
            index = index + 1;
        ruleFileName.append(File.separatorChar);
        ruleFileName.append(filtered);

        if (index > 0)
            ruleFileName.append(df.format(index));

        ruleFileName.append(".rul");
        // Stores the last suffix used for this prefix, so the next call adds one to it.
        fileNameMap.put(filtered, index);
        if (index > 0)
            fileNameMap.put(filtered + df.format(index), 0);

        return ruleFileName.toString();
    }

    public void clear() {
        fileNameMap.clear();
    }

    /** Clean hierarchy type for filename use. Internal use only. **/
    private String filterCharacters(String str) {
        // Only letters, digits and '_' are kept. A null, empty or fully filtered name falls back
        // to "hierar".
        if (str == null || str.equals(""))
            return "hierar";

        StringBuilder filtered = new StringBuilder("");
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (Character.isLetterOrDigit(c) || (c == '_'))
                filtered.append(c);
        }

        if (filtered.length() == 0)
            return "hierar";

        char c = filtered.charAt(0);
        // For example, "9Acct" becomes "_9Acct". Truncation to six characters happens after this
        // step.
        if (Character.isDigit(c)) {
            // leading with number is not allowed
            filtered.insert(0, '_');
        }

        return filtered.toString();
    }

    private void setObjectPath() {
        /** use app temp directory **/
        CubeEnv cubeEnv = new CubeEnv();
        objectPath = cubeEnv.getAppTempDirectory();
    }

    public String getObjectPath() {
        return objectPath;
    }
}
