// Stand-in for an obfuscated DI binding of the ads SDK: keeps its arguments.
package Q3;

public class A1_2 implements e6.a_2<z1_2> {
    public final Object[] a;
    public A1_2(Object... a) { this.a = a; }
    public z1_2 get() { return new z1_2(a); }
}
