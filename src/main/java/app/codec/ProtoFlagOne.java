package app.codec;

/**
 * Two boolean queries, get and isSet, handed out by ConfigSupplierC.
 */
public interface ProtoFlagOne {
    boolean get();
    boolean isSet();
}
