// Stand-in for an obfuscated DI binding of the ads SDK: keeps its arguments.
package B0;

public class C_2 implements e6.a_2<V3.p_2> {
    public final Object[] a;
    public C_2(Object... a) { this.a = a; }
    public V3.p_2 get() { return new V3.p_2(a); }
}
