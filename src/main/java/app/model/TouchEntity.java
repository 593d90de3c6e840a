/*
 * Describes one script step: its type, its order position, its owning script id, its timing and
 * repeat values, and its coordinates. The coordinates are held twice, as the comma-separated
 * string points and the parsed list localPoints, and the two setters keep them in step. clone
 * returns a deep copy through a Gson JSON round trip.
 */
package app.model;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class TouchEntity {
    public Integer touchId;
    public String touchName;
    public Integer scriptId;
    public int position;
    public int type;
    public String points;
    public int timeBeforeTouch;
    public int executionTime;
    public int repeatTouch;
    public int randomTouch;
    public int timeBetweenEachRepetition;
    public int simultaneousTouch;
    public List<Float> localPoints;

    /**
     * Stores the given list itself and rebuilds points by joining it with commas. [1.0, 2.5]
     * becomes "1.0,2.5", and a null or empty list becomes "".
     */
    public void setLocalPoints(List<Float> localPoints) {
        this.localPoints = localPoints;
        StringBuilder stringBuilder = new StringBuilder();
        if (localPoints != null) {
            for (Float number : this.localPoints) {
                stringBuilder.append(number.toString()).append(",");
            }
        }
        // Drop the trailing separator, if any
        this.points = stringBuilder.length() > 0 ? stringBuilder.substring(0, stringBuilder.length() - 1) : "";
    }

    /**
     * Parses the string and passes the list to setLocalPoints, which rewrites points in
     * Float.toString form, so "1,2.5" is stored as "1.0,2.5". An empty middle entry such as "1,,2"
     * throws NumberFormatException after points has already been replaced.
     */
    public void setPoints(String points) {
        this.points = points;
        List<Float> localPoints = new ArrayList<>();
        if (points != null && points.length() > 0) {
            for (String value : points.split(",")) {
                localPoints.add(Float.parseFloat(value));
            }
        }
        this.setLocalPoints(localPoints);
    }

    @Override
    public Object clone() {
        Gson jsonCopier = new Gson();
        String jsonString = jsonCopier.toJson(this);
        return jsonCopier.fromJson(jsonString, TouchEntity.class);
    }

    @Override
    public String toString() {
        return "TouchEntity{" +
                "id=" + touchId +
                "name=" + touchName +
                ", idScript=" + scriptId +
                ", position=" + position +
                ", type=" + type +
                ", points='" + points + '\'' +
                ", timeBeforeTouch=" + timeBeforeTouch +
                ", executionTime=" + executionTime +
                ", repeatTouch=" + repeatTouch +
                ", randomTouch=" + randomTouch +
                ", timeBetweenEachRepetition=" + timeBetweenEachRepetition +
                ", simultaneousTouch=" + simultaneousTouch +
                ", localPoints=" + localPoints +
                '}';
    }
}
