/*
 * Stand-in for the ads SDK's handler that registers a mediation event with its request.
 */
package content;

import request.MediationRequest;

public interface ValueProvider {
    MediationRequest handleRequest(MediationEvent event);
}
