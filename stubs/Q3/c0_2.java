// Stand-in for an obfuscated DI binding of the ads SDK: keeps its arguments.
package Q3;

public class c0_2 implements e6.a_2<y_2> {
    public final Object[] a;
    public c0_2(Object... a) { this.a = a; }
    public y_2 get() { return new y_2(a); }
}
