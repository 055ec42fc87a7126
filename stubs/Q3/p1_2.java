// Stand-in for an obfuscated DI binding of the ads SDK: keeps its arguments.
package Q3;

public class p1_2 implements e6.a_2<j1_2> {
    public final Object[] a;
    public p1_2(Object... a) { this.a = a; }
    public j1_2 get() { return new j1_2(a); }
}
