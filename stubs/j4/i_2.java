/*
 * Stands in for the Play services TaskCompletionSource: the producer side of a PendingResult.
 */
package j4;

import async.PendingResult;

public final class i_2 {
    public final PendingResult a = new PendingResult();
}
