// Stand-in for an obfuscated DI binding of the ads SDK: keeps its arguments.
package U0;

public class w_2 implements e6.a_2<q4.h_2> {
    public final Object[] a;
    public w_2(Object... a) { this.a = a; }
    public q4.h_2 get() { return new q4.h_2(a); }
}
