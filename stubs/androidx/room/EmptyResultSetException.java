// Stand-in for androidx.room:room-rxjava2's EmptyResultSetException (see RxRoom.java beside it).
package androidx.room;

/** Thrown by a generated single-row query that found no row. */
public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
