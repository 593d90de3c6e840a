/*
 * Plain stand-in for the A/B testing service: keeps the experiments it was last given.
 */
package com.google.firebase.abt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FirebaseABTesting {
    public List<Map<String, String>> experiments = new ArrayList<>();

    public void updateExperiments(List<Map<String, String>> experiments) throws AbtException {
        this.experiments = experiments;
    }
}
