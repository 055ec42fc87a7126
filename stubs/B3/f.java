// Stand-in for an obfuscated DI binding of the ads SDK: keeps its arguments.
package B3;

public class f implements e6.a_2<e_2> {
    public final Object[] a;
    public f(Object... a) { this.a = a; }
    public e_2 get() { return new e_2(a); }
}
