/*
 * Stands in for Remote Config's config container: when it was fetched and its A/B experiments.
 */
package config;

import java.util.Date;

import org.json.JSONArray;

public class FetchedConfig {
    /** The fetch time; two containers with the same one hold the same config. */
    public final Date c;
    public final JSONArray abtExperiments;

    public FetchedConfig(Date c, JSONArray abtExperiments) {
        this.c = c;
        this.abtExperiments = abtExperiments;
    }
}
