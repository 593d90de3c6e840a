/*
 * Stands in for the data-transport persisted event: a stored event with its row id and context.
 */
package x2;

public class h_2 {
    private final long id;
    private final s2.i_2 context;
    private final s2.f_2 event;

    public h_2(long id, s2.i_2 context, s2.f_2 event) {
        this.id = id;
        this.context = context;
        this.event = event;
    }

    public s2.f_2 a() {
        return event;
    }

    public long b() {
        return id;
    }

    public s2.i_2 c() {
        return context;
    }
}
