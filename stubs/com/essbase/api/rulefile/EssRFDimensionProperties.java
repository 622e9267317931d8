/* Stand-in for the OLAP server client API's rule file: the properties of one dimension; see stubs/ in the README. */
package com.essbase.api.rulefile;

/**
 * Keeps each dimension setting given to a rule as it is set, with no check on the value; the
 * getters are package-private, so only code in this package reads them back.
 */
public class EssRFDimensionProperties {

    private String name;

    private boolean added;

    private short addMemberOption;

    private boolean attributeChanges;

    private boolean formulaChanges;

    private short type;

    private short hierarchyType;

    private short configOption;

    private short storageType;

    public void setName(String name) {
        this.name = name;
    }

    String getName() {
        return name;
    }

    public void setAdded(boolean added) {
        this.added = added;
    }

    boolean isAdded() {
        return added;
    }

    public void setAddMemberOption(short addMemberOption) {
        this.addMemberOption = addMemberOption;
    }

    short getAddMemberOption() {
        return addMemberOption;
    }

    public void allowAttributeChanges(boolean allow) {
        this.attributeChanges = allow;
    }

    boolean isAttributeChanges() {
        return attributeChanges;
    }

    public void allowFormulaChanges(boolean allow) {
        this.formulaChanges = allow;
    }

    boolean isFormulaChanges() {
        return formulaChanges;
    }

    public void setType(short type) {
        this.type = type;
    }

    short getType() {
        return type;
    }

    public void setHierarchyType(short hierarchyType) {
        this.hierarchyType = hierarchyType;
    }

    short getHierarchyType() {
        return hierarchyType;
    }

    public void setConfigOption(short configOption) {
        this.configOption = configOption;
    }

    short getConfigOption() {
        return configOption;
    }

    public void setStorageType(short storageType) {
        this.storageType = storageType;
    }

    short getStorageType() {
        return storageType;
    }
}
