/*
 * Pairs a script with its ordered touches and copies both deeply. The script is copied by its own
 * Gson clone, and each touch through EntityConsumer kind 0.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;

public class ScriptBundle {
    public ScriptEntity script;
    public List<TouchEntity> touches;

    @Override
    public ScriptBundle clone() {
        ScriptBundle scriptBundle = new ScriptBundle();
        if (this.script != null) {
            scriptBundle.script = this.script.clone();
        }
        if (this.touches != null) {
            scriptBundle.touches = new ArrayList<>();
            this.touches.forEach(new EntityConsumer(scriptBundle));
            scriptBundle.script = this.script == null ? null : this.script.clone();
        }
        return scriptBundle;
    }
}
