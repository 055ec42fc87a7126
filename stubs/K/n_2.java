// Stand-in for an obfuscated DI binding of the ads SDK: keeps its arguments.
package K;

public class n_2 implements e6.a_2<Q3.u0_2> {
    public final Object[] a;
    public n_2(Object... a) { this.a = a; }
    public Q3.u0_2 get() { return new Q3.u0_2(a); }
}
