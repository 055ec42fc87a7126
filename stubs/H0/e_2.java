// Stand-in for an obfuscated DI binding of the ads SDK: keeps its arguments.
package H0;

public class e_2 implements e6.a_2<Y3.g_2> {
    public final Object[] a;
    public e_2(Object... a) { this.a = a; }
    public Y3.g_2 get() { return new Y3.g_2((N3.l_2) ((e6.a_2) a[0]).get()); }
}
