// Stand-in for an obfuscated DI binding of the ads SDK: keeps its arguments.
package B4;

public class b implements e6.a_2<i4.a_2> {
    public final Object[] a;
    public b(Object... a) { this.a = a; }
    public i4.a_2 get() { return new i4.a_2(a); }
}
