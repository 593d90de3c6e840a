/*
 * Plain data holder for one set of global settings, kept as public fields with no checks, so other
 * code reads and writes them directly. Only touchSize has a non-zero default (8). Every other
 * field starts at the Java default of 0, 0.0f or false. toString prints every field and labels
 * globalSettingId as id.
 */
package app.model;

public class GlobalSettingEntity {

    public int globalSettingId;

    public int timeBeforeTouch;

    public int touchTimeDuration;

    public int slideTimeDuration;

    public int repeatTouch;

    public float flyMenuX;

    public float flyMenuY;

    public int flyMenuSize;

    public int touchSize = 8;

    public int randomTouch;

    public int publicityCount;
    public boolean removePublicity;
    public int timeBetweenEachRepetition;

    @Override
    public String toString() {
        return "GlobalSettingEntity{" +
                "id=" + globalSettingId +
                ", timeBeforeTouch=" + timeBeforeTouch +
                ", touchTimeDuration=" + touchTimeDuration +
                ", slideTimeDuration=" + slideTimeDuration +
                ", repeatTouch=" + repeatTouch +
                ", flyMenuX=" + flyMenuX +
                ", flyMenuY=" + flyMenuY +
                ", flyMenuSize=" + flyMenuSize +
                ", touchSize=" + touchSize +
                ", randomTouch=" + randomTouch +
                ", publicityCount=" + publicityCount +
                ", removePublicity=" + removePublicity +
                ", timeBetweenEachRepetition=" + timeBetweenEachRepetition +
                '}';
    }
}
