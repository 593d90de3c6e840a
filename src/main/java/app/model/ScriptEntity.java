/*
 * Holds one script's id, name, shortcut slot and execution values. clone makes an independent copy
 * by writing the object to JSON with Gson and parsing it back, not through Object.clone. toString
 * lists every field and labels scriptId as id.
 */
package app.model;

import com.google.gson.Gson;

public class ScriptEntity implements Cloneable {

    /**
     * Boxed, so it can be null, unlike the other numeric fields.
     */
    public Integer scriptId;

    public String scriptName;

    public int shortcut;

    public int executionType;

    public int executionTime;

    public int executionCycle;

    @Override
    public ScriptEntity clone() {
        Gson jsonCopier = new Gson();
        String jsonString = jsonCopier.toJson(this);
        return jsonCopier.fromJson(jsonString, ScriptEntity.class);
    }

    @Override
    public String toString() {
        return "ScriptEntity{" +
                "id=" + scriptId +
                ", name='" + scriptName + '\'' +
                ", shortcut=" + shortcut +
                ", executionType=" + executionType +
                ", executionTime=" + executionTime +
                ", executionCycle=" + executionCycle +
                '}';
    }
}
