/* Stand-in for the OLAP server client API's rule file: the dim-build properties of one field; see stubs/ in the README. */
package com.essbase.api.rulefile;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a field's dimension-build settings unchecked; the refer field is -1 until set, and parent
 * fields build up in call order with duplicates kept.
 */
public class EssRFFieldDimbuildProperties {

    private String dimensionName;

    private short generationType;

    private short generationValue;

    private short referField = -1;

    private final List<Short> parentFields = new ArrayList<>();

    private short shared;

    public void setDimensionName(String dimensionName) {
        this.dimensionName = dimensionName;
    }

    String getDimensionName() {
        return dimensionName;
    }

    public void setGenerationType(short generationType) {
        this.generationType = generationType;
    }

    short getGenerationType() {
        return generationType;
    }

    public void setGenerationValue(short generationValue) {
        this.generationValue = generationValue;
    }

    short getGenerationValue() {
        return generationValue;
    }

    public void setReferField(short referField) {
        this.referField = referField;
    }

    short getReferField() {
        return referField;
    }

    public void addParentField(short parentField) {
        parentFields.add(parentField);
    }

    List<Short> getParentFields() {
        return parentFields;
    }

    public void setShared(short shared) {
        this.shared = shared;
    }

    short getShared() {
        return shared;
    }
}
