// Stand-in for an obfuscated DI binding of the ads SDK: keeps its arguments.
package Q3;

public class q0_2 implements e6.a_2<p0_2> {
    public final Object[] a;
    public q0_2(Object... a) { this.a = a; }
    public p0_2 get() { return new p0_2(a); }
}
