/*
 * Stands in for AndroidX's BackStackRecord, the fragment transaction (R8 name a_2): c adds a
 * fragment to a container, f commits, which creates each added fragment into its container.
 */
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    public final q_2 manager;
    final List<Runnable> ops = new ArrayList<>();

    public a_2(q_2 manager) {
        this.manager = manager;
    }

    /** doAddOp; opcode 1 is add, the only one used. */
    public void c(int containerId, k_2 fragment, String tag, int opcode) {
        ops.add(() -> manager.a(fragment, manager.activity.findViewById(containerId)));
    }

    /** commit. */
    public void f() {
        for (Runnable op : ops) {
            op.run();
        }
        ops.clear();
    }
}
