// Stand-in for an obfuscated DI binding of the ads SDK: keeps its arguments.
package B0;

public class V_2 implements e6.a_2<N3.z_2> {
    public final Object[] a;
    public V_2(Object... a) { this.a = a; }
    public N3.z_2 get() { return new N3.z_2(a); }
}
