// Stand-in for an obfuscated DI binding of the ads SDK: keeps its arguments.
package H3;

public class d implements e6.a_2<c_2> {
    public final Object[] a;
    public d(Object... a) { this.a = a; }
    public c_2 get() { return new c_2(a); }
}
