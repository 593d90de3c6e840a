/*
 * Stands in for the Play services Tasks helper: results that are complete from the start.
 */
package async;

public final class PendingResults {

    public static PendingResult forValue(Object value) {
        PendingResult result = new PendingResult();
        result.setResult(value);
        return result;
    }
}
