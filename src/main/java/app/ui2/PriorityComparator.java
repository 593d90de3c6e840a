/*
 * Orders TouchEntity objects by position, ascending, and one shared INSTANCE can serve every sort.
 */
package app.ui2;

import java.util.Comparator;

import app.model.TouchEntity;

public final class PriorityComparator implements Comparator {

  public static final PriorityComparator INSTANCE = new PriorityComparator();

  public PriorityComparator() {
  }

  @Override
  public final int compare(Object obj, Object obj2) {
    TouchEntity touchEntity = (TouchEntity) obj;
    TouchEntity touchEntity2 = (TouchEntity) obj2;
    // Integer.compare avoids the overflow a subtraction could hit: positions 3 and 1 give a
    // positive result, so 1 sorts first. Objects that are not TouchEntity cause a
    // ClassCastException.
    return Integer.compare(touchEntity.position, touchEntity2.position);
  }
}
