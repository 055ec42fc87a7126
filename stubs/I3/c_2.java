// Stand-in for an obfuscated DI binding of the ads SDK: keeps its arguments.
package I3;

public class c_2 implements e6.a_2<b> {
    public final Object[] a;
    public c_2(Object... a) { this.a = a; }
    public b get() { return new b(a); }
}
