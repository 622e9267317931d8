/* Stand-in for the OLAP server client API's rule file; see stubs/ in the README. */
package com.essbase.api.rulefile;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.InvalidPathException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the settings, fields and dimensions of a rule file and writes them, as key=value lines,
 * to the file named by the rule file name.
 */
public class EssRFRulesFile {

    private final short release;

    private String ruleFileName;

    private boolean bpmRules;

    private boolean xolap;

    private short encoding;

    private String locale;

    private boolean flatFileBased;

    private long timestamp;

    private EssRFDataSource dataSource;

    private EssRFDataloadProperties dataloadProperties;

    private EssRFDimbuildProperties dimbuildProperties;

    private final List<EssRFField> fields = new ArrayList<>();

    private final List<EssRFDimensionProperties> dimensions = new ArrayList<>();

    public EssRFRulesFile() {
        this((short) 0);
    }

    public EssRFRulesFile(short release) {
        this.release = release;
    }

    public void setRuleFileName(String ruleFileName) {
        this.ruleFileName = ruleFileName;
    }

    public String getRuleFileName() {
        return ruleFileName;
    }

    public void setBpmRules(boolean bpmRules) {
        this.bpmRules = bpmRules;
    }

    public boolean getBpmRules() {
        return bpmRules;
    }

    public void setXolap(boolean xolap) {
        this.xolap = xolap;
    }

    public void setEncoding(short encoding) {
        this.encoding = encoding;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setFlatFileBased(boolean flatFileBased) {
        this.flatFileBased = flatFileBased;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setDatasource(EssRFDataSource dataSource) {
        this.dataSource = dataSource;
    }

    /** Made on first use, so it is never null; the same object until replaced. */
    public EssRFDataSource getDatasource() {
        if (dataSource == null) {
            dataSource = new EssRFDataSource();
        }
        return dataSource;
    }

    public void setDataloadProperties(EssRFDataloadProperties dataloadProperties) {
        this.dataloadProperties = dataloadProperties;
    }

    public EssRFDataloadProperties getDataloadProperties() {
        if (dataloadProperties == null) {
            dataloadProperties = new EssRFDataloadProperties();
        }
        return dataloadProperties;
    }

    public void setDimbuildProperties(EssRFDimbuildProperties dimbuildProperties) {
        this.dimbuildProperties = dimbuildProperties;
    }

    public EssRFDimbuildProperties getDimbuildProperties() {
        if (dimbuildProperties == null) {
            dimbuildProperties = new EssRFDimbuildProperties();
        }
        return dimbuildProperties;
    }

    // Fields

    public int getFieldCount() {
        return fields.size();
    }

    public void addField(EssRFField field) {
        fields.add(field);
    }

    public void addField(int index, EssRFField field) {
        fields.add(index, field);
    }

    public EssRFField getField(int index) {
        return fields.get(index);
    }

    public void removeField(int index) {
        fields.remove(index);
    }

    public void moveField(int pos, int newPos) {
        fields.add(newPos, fields.remove(pos));
    }

    /** Cuts the field's name at size characters; the rest names a new field placed after it. */
    public void splitField(int fieldNo, int size) {
        EssRFField field = fields.get(fieldNo);
        String name = field.getName() == null ? "" : field.getName();
        int cut = Math.max(0, Math.min(size, name.length()));
        field.setName(name.substring(0, cut));
        EssRFField second = new EssRFField();
        second.setName(name.substring(cut));
        fields.add(fieldNo + 1, second);
    }

    /** Adds a field at pos named by the text. */
    public void createColumn(short pos, String text) {
        EssRFField field = new EssRFField();
        field.setName(text);
        fields.add(pos, field);
    }

    /** Adds a field at pos named by the names of the first count listed fields, joined. */
    public void createColumn(short pos, short count, short[] columnList) {
        EssRFField field = new EssRFField();
        field.setName(joinNames(listed(count, columnList)));
        fields.add(pos, field);
    }

    /**
     * Replaces the first count listed fields by one field, named by their names joined, at the
     * place of the first listed field.
     */
    public void joinColumns(short count, short[] columnList) {
        List<EssRFField> listed = listed(count, columnList);
        if (listed.isEmpty()) {
            return;
        }
        EssRFField joined = new EssRFField();
        joined.setName(joinNames(listed));
        fields.set(fields.indexOf(listed.get(0)), joined);
        fields.removeAll(listed);
    }

    private List<EssRFField> listed(short count, short[] columnList) {
        List<EssRFField> listed = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            listed.add(fields.get(columnList[i]));
        }
        return listed;
    }

    private static String joinNames(List<EssRFField> listed) {
        StringBuilder name = new StringBuilder();
        for (EssRFField field : listed) {
            if (field.getName() != null) {
                name.append(field.getName());
            }
        }
        return name.toString();
    }

    // Dimensions

    public void addDimension(EssRFDimensionProperties dimension) {
        dimensions.add(dimension);
    }

    public EssRFDimensionProperties getDimension(int index) {
        return dimensions.get(index);
    }

    public int getDimensionCount() {
        return dimensions.size();
    }

    public void removeDimension(int index) {
        dimensions.remove(index);
    }

    /**
     * Writes every setting, field and dimension, one key=value line each, in UTF-8 to the file
     * named by the rule file name. Returns 0, or -1 when the file cannot be written.
     */
    public int write() {
        if (ruleFileName == null) {
            return -1;
        }
        // The key=value text is this stub's own layout, not the library's rule-file format.
        // EssCube.incrementalBuildDim reads it back through the dimension.N.name and
        // dimension.N.added keys, so renaming those keys stops the dimension build from adding
        // dimensions.
        StringBuilder out = new StringBuilder();
        line(out, "ruleFileName", ruleFileName);
        line(out, "release", release);
        line(out, "bpmRules", bpmRules);
        line(out, "xolap", xolap);
        line(out, "encoding", encoding);
        line(out, "locale", locale);
        line(out, "flatFileBased", flatFileBased);
        line(out, "timestamp", timestamp);

        EssRFDataSource ds = getDatasource();
        line(out, "dataSource.name", ds.getName());
        line(out, "dataSource.columnDelimiter", ds.getFileProperties().getColumnDelimiter());
        line(out, "dataSource.columnWidth", ds.getFileProperties().getColumnWidth());
        line(out, "dataSource.server", ds.getSQLProperties().getServer());
        line(out, "dataSource.selectStatement", ds.getSQLProperties().getSelectStatement());
        line(out, "dataload.option", getDataloadProperties().getDataloadOption());

        for (int i = 0; i < fields.size(); i++) {
            EssRFField field = fields.get(i);
            EssRFFieldDimbuildProperties dimbuild = field.getDimbuildProperties();
            String key = "field." + i + ".";
            line(out, key + "name", field.getName());
            line(out, key + "dropEnclosingSpaces", field.isDropEnclosingSpaces());
            line(out, key + "dimension", dimbuild.getDimensionName());
            line(out, key + "generationType", dimbuild.getGenerationType());
            line(out, key + "generation", dimbuild.getGenerationValue());
            line(out, key + "referField", dimbuild.getReferField());
            StringBuilder parents = new StringBuilder();
            for (Short parent : dimbuild.getParentFields()) {
                if (parents.length() > 0) {
                    parents.append(',');
                }
                parents.append(parent);
            }
            line(out, key + "parentFields", parents);
            line(out, key + "shared", dimbuild.getShared());
            line(out, key + "dataField", field.getDataloadProperties().isDataField());
        }

        for (int i = 0; i < dimensions.size(); i++) {
            EssRFDimensionProperties dim = dimensions.get(i);
            String key = "dimension." + i + ".";
            line(out, key + "name", dim.getName());
            line(out, key + "added", dim.isAdded());
            line(out, key + "addMemberOption", dim.getAddMemberOption());
            line(out, key + "attributeChanges", dim.isAttributeChanges());
            line(out, key + "formulaChanges", dim.isFormulaChanges());
            line(out, key + "type", dim.getType());
            line(out, key + "hierarchyType", dim.getHierarchyType());
            line(out, key + "configOption", dim.getConfigOption());
            line(out, key + "storageType", dim.getStorageType());
        }

        try {
            Files.write(Paths.get(ruleFileName), out.toString().getBytes(StandardCharsets.UTF_8));
            return 0;
        } catch (IOException | InvalidPathException e) {
            return -1;
        }
    }

    private static void line(StringBuilder out, String key, Object value) {
        out.append(key).append('=').append(String.valueOf(value)).append('\n');
    }
}
