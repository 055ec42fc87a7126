// Stand-in for an obfuscated DI binding of the ads SDK: keeps its arguments.
package Q3;

public class w_2 implements e6.a_2<r_2> {
    public final Object[] a;
    public w_2(Object... a) { this.a = a; }
    public r_2 get() { return new r_2(a); }
}
