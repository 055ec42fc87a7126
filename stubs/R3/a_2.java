// Stand-in for an obfuscated type of the ads SDK that a DI binding builds: keeps its arguments.
package R3;

public class a_2 {
    public final Object[] a;
    public a_2(Object... a) { this.a = a; }
}
