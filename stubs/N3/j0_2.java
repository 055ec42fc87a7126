// Stand-in for an obfuscated DI binding of the ads SDK: keeps its arguments.
package N3;

public class j0_2 implements e6.a_2<h0_2> {
    public final Object[] a;
    public j0_2(Object... a) { this.a = a; }
    public h0_2 get() { return new h0_2(a); }
}
