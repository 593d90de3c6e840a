/*
 * Stands in for Remote Config's fetch handler: its metadata client.
 */
package com.google.firebase.remoteconfig.internal;

public class ConfigFetchHandler {
    public ConfigMetadataClient frcMetadata;

    public ConfigFetchHandler(ConfigMetadataClient frcMetadata) {
        this.frcMetadata = frcMetadata;
    }

    /** Stands in for one fetch's response. */
    public static class FetchResponse {
    }
}
