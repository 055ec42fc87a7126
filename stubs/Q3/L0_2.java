// Stand-in for an obfuscated DI binding of the ads SDK: keeps its arguments.
package Q3;

public class L0_2 implements e6.a_2<E0_2> {
    public final Object[] a;
    public L0_2(Object... a) { this.a = a; }
    public E0_2 get() { return new E0_2(a); }
}
