// Stand-in for an obfuscated DI binding of the ads SDK: keeps its arguments.
package Q3;

public class B0_2 implements e6.a_2<A0_2> {
    public final Object[] a;
    public B0_2(Object... a) { this.a = a; }
    public A0_2 get() { return new A0_2(a); }
}
