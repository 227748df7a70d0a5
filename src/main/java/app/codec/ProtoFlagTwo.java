package app.codec;

/**
 * Two boolean queries, get and isSet, handed out by ConfigSupplierB.
 */
public interface ProtoFlagTwo {
    boolean get();
    boolean isSet();
}
