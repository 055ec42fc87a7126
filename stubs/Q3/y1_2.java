// Stand-in for an obfuscated DI binding of the ads SDK: keeps its arguments.
package Q3;

public class y1_2 implements e6.a_2<R3.a_2> {
    public final Object[] a;
    public y1_2(Object... a) { this.a = a; }
    public R3.a_2 get() { return new R3.a_2(a); }
}
