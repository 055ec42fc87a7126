// Stand-in for an obfuscated DI binding of the ads SDK: keeps its arguments.
package Q3;

public class h1_2 implements e6.a_2<P0_2> {
    public final Object[] a;
    public h1_2(Object... a) { this.a = a; }
    public P0_2 get() { return new P0_2(a); }
}
