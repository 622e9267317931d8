/* Stand-in for the OLAP server client API's cube of the in-process server; see stubs/ in the README. */
package com.essbase.api.datasource;

import com.essbase.api.base.EssException;
import com.essbase.api.dataquery.IEssCubeView;
import com.essbase.api.metadata.EssCubeOutline;
import com.essbase.api.metadata.EssDimension;
import com.essbase.api.metadata.IEssMemberSelection;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A cube: its outline (dimensions and alias tables) and its uploaded rule files. An outline change
 * is kept as it is made; no data is held, as the relational source is never read.
 */
public class EssCube implements IEssCube {
    public static final int ESS_INCDIMBUILD_BUILD = 1;

    private final EssOlapApplication application;
    private final String name;
    private final EEssCubeType type;
    private final boolean nonUniqueNames;
    private final List<EssDimension> dimensions = new ArrayList<EssDimension>();
    private final List<String> aliasTables = new ArrayList<String>();
    private final Map<String, String> ruleFiles = new HashMap<String, String>();
    private final Set<String> lockedRuleFiles = new HashSet<String>();
    private EssCubeOutline buildOutline = null;

    EssCube(EssOlapApplication application, String name, EEssCubeType type, boolean nonUniqueNames) {
        this.application = application;
        this.name = name;
        this.type = type;
        this.nonUniqueNames = nonUniqueNames;
        aliasTables.add("Default");
    }

    public String getName() {
        return name;
    }

    public String getApplicationName() {
        return application.getName();
    }

    public EEssCubeType getCubeType() {
        return type;
    }

    public synchronized int getCountDimensions() {
        return dimensions.size();
    }

    public IEssCubeView openCubeView(String viewName) {
        return () -> { };
    }

    public IEssMemberSelection openMemberSelection(String selectionName) {
        return new IEssMemberSelection() {
            public boolean isNonUniqueMemberNameEnabled() {
                return nonUniqueNames;
            }

            public void close() {
            }
        };
    }

    public void setActive() throws EssException {
    }

    public void start() throws EssException {
    }

    public void delete() throws EssException {
        application.removeCube(this);
    }

    public void clearAllData() throws EssException {
    }

    /** Opens the outline for a build. */
    public synchronized EssCubeOutline beginIncrementalBuildDim() throws EssException {
        buildOutline = new EssCubeOutline(dimensions, aliasTables);
        return buildOutline;
    }

    /** Saves and closes the outline opened for the build. */
    public synchronized void endIncrementalBuildDim(short restructureOption, String otlFile, String errorFile,
                                                    boolean restructure) throws EssException {
        if (buildOutline == null) {
            throw new EssException("No dimension build in progress on " + name);
        }
        buildOutline.close();
        buildOutline = null;
    }

    public synchronized void lockOlapFileObject(int objectType, String objectName) throws EssException {
        ruleText(objectName);
        lockedRuleFiles.add(objectName.toLowerCase());
    }

    public synchronized void unlockOlapFileObject(int objectType, String objectName) throws EssException {
        ruleText(objectName);
        lockedRuleFiles.remove(objectName.toLowerCase());
    }

    /** Stores the local file's text under the name. */
    public synchronized void copyOlapFileObjectToServer(int objectType, String objectName, String localFile,
                                                        boolean unlock) throws EssException {
        try {
            ruleFiles.put(objectName.toLowerCase(),
                          new String(Files.readAllBytes(Paths.get(localFile)), StandardCharsets.UTF_8));
        } catch (IOException x) {
            throw new EssException("Cannot read " + localFile + ": " + x);
        }
        if (unlock) {
            lockedRuleFiles.remove(objectName.toLowerCase());
        }
    }

    /**
     * Adds to the outline each dimension that the rule declares as added and the outline lacks.
     * Members come from the SQL source, which is not read, so none are added and none rejected.
     */
    public synchronized StringBuffer incrementalBuildDim(String ruleName, int ruleType, String dataFile,
                                                         int dataFileType, String user, String password,
                                                         int buildOption, String reserved, String errorFile)
        throws EssException {
        Map<String, String> settings = new HashMap<String, String>();
        for (String line : ruleText(ruleName).split("\\R")) {
            int eq = line.indexOf('=');
            if (eq > 0) {
                settings.put(line.substring(0, eq), line.substring(eq + 1));
            }
        }
        EssCubeOutline outline = buildOutline != null ? buildOutline : new EssCubeOutline(dimensions, aliasTables);
        for (int i = 0; settings.containsKey("dimension." + i + ".name"); i++) {
            if ("true".equals(settings.get("dimension." + i + ".added"))) {
                outline.createDimension(settings.get("dimension." + i + ".name"));
            }
        }
        return new StringBuffer();
    }

    /** Loads through an uploaded rule; no row is rejected. */
    public synchronized String[][] loadData(int ruleType, String ruleName, int dataFileType, String dataFile,
                                            boolean abortOnError, String user, String password)
        throws EssException {
        ruleText(ruleName);
        return null;
    }

    private String ruleText(String ruleName) throws EssException {
        String text = ruleFiles.get(ruleName.toLowerCase());
        if (text == null) {
            throw new EssException("Rule file " + ruleName + " is not on " + application.getName() + "." + name);
        }
        return text;
    }
}
