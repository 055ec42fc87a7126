// Stand-in for an obfuscated DI binding of the ads SDK: keeps its arguments.
package Q3;

public class p2_2 implements e6.a_2<c2_2> {
    public final Object[] a;
    public p2_2(Object... a) { this.a = a; }
    public c2_2 get() { return new c2_2(a); }
}
