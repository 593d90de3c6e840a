/*
 * Stand-in for the ads SDK's mediation request: keeps the events registered under each token.
 */
package request;

import content.MediationEvent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MediationRequest {
    public final Map<String, MediationEvent> events = new ConcurrentHashMap<>();

    public void register(String token, MediationEvent event) {
        events.put(token, event);
    }
}
