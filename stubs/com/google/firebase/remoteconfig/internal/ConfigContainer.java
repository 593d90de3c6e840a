/*
 * Stands in for Remote Config's config container: when it was fetched and its A/B experiments.
 */
package com.google.firebase.remoteconfig.internal;

import java.util.Date;

import org.json.JSONArray;

public class ConfigContainer {
    /** The fetch time; two containers with the same one hold the same config. */
    public final Date fetchTime;
    public final JSONArray abtExperiments;

    public ConfigContainer(Date fetchTime, JSONArray abtExperiments) {
        this.fetchTime = fetchTime;
        this.abtExperiments = abtExperiments;
    }
}
