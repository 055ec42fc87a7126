// Stand-in for the DI library's caching provider: asks the wrapped provider once and keeps the answer.
package t5;

public final class a_2 implements e6.a_2 {
    private e6.a_2 p;
    private Object v;
    private a_2(e6.a_2 p) { this.p = p; }
    public static e6.a_2 a(e6.a_2 p) { return new a_2(p); }
    public synchronized Object get() { if (p != null) { v = p.get(); p = null; } return v; }
}
