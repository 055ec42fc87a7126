// Stand-in for an obfuscated DI binding of the ads SDK: keeps its arguments.
package T3;

public class A_2 implements e6.a_2<z_2> {
    public final Object[] a;
    public A_2(Object... a) { this.a = a; }
    public z_2 get() { return new z_2(a); }
}
