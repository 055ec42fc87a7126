// Stand-in for an obfuscated DI delegate provider of the ads SDK: keeps its arguments and answers from its target d.
package app.di;

public class L_2 implements e6.a_2 {
    public final Object[] a;
    public e6.a_2 d;
    public L_2(Object... a) { this.a = a; }
    public Object get() { return d.get(); }
}
