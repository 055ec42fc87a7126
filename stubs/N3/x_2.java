// Stand-in for an obfuscated DI binding of the ads SDK: keeps its arguments.
package N3;

public class x_2 implements e6.a_2<w_2> {
    public final Object[] a;
    public x_2(Object... a) { this.a = a; }
    public w_2 get() { return new w_2(a); }
}
