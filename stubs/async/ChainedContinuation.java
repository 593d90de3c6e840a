/*
 * Stands in for the Play services SuccessContinuation: maps a successful value to a next result.
 */
package async;

public interface ChainedContinuation {
    PendingResult then(Object value);
}
