// Stand-in for an obfuscated DI binding of the ads SDK: keeps its arguments.
package P4;

public class h_2 implements e6.a_2<q4.f> {
    public final Object[] a;
    public h_2(Object... a) { this.a = a; }
    public q4.f get() { return new q4.f(a); }
}
