// Stand-in for an obfuscated DI binding of the ads SDK: keeps its arguments.
package Y3;

public class b implements e6.a_2<a_2> {
    public final Object[] a;
    public b(Object... a) { this.a = a; }
    public a_2 get() { return new a_2(a); }
}
