/*
 * Hash key that pairs an object, compared by reference, with an int index; two keys are equal only
 * when both hold the very same object and the same index.
 */
package app.codec;

public final class IdentityKey {
    public final Object target;
    public final int index;

    public IdentityKey(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public final boolean equals(Object that) {
        boolean equal = false;
        if (!(that instanceof IdentityKey)) {
            return false;
        }
        IdentityKey identityKey = (IdentityKey) that;
        if (target == identityKey.target && index == identityKey.index) {
            equal = true;
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        // The identity hash keeps hashing consistent with the == test in equals; e.g. identity
        // hash 2 and index 5 give 2 * 65535 + 5 = 131075.
        return (System.identityHashCode(target) * 65535) + index;
    }
}
