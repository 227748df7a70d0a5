package app.codec;

/**
 * Describes a message field: runtime kind, field type and number.
 */
public interface FieldInfoHolder {
    boolean isLite();

    /**
     * Get the {@link FieldType} of the {@link FieldInfoHolder} instance.
     *
     */
    FieldType getFieldType();

    int getNumber();
}
