/*
 * Maps the four attribute kinds to lower-case text codes and back, for reading and writing the
 * cube model.
 */
package oracle.essbaseconnectionrt.cube.model;

public enum EssbaseAttributeType {


    NUMBER("number"),
    TEXT("text"),

    DATE("date"),
    BOOLEAN("boolean");

    private final String value;

    private EssbaseAttributeType(String attributeValue) {
        this.value = attributeValue;
    }

    public String value() {
        return value;
    }

    /**
     * Matching is exact and case-sensitive, so "Number" or null throws IllegalArgumentException
     * carrying the input.
     */
    public static EssbaseAttributeType fromValue(String attributeValue) {
        for (EssbaseAttributeType type: EssbaseAttributeType.values()) {
            if (type.value.equals(attributeValue)) {
                return type;
            }
        }
        throw new IllegalArgumentException(attributeValue);

    }

}
