// Stand-in for an obfuscated type of the ads SDK that a DI binding builds: keeps its arguments.
package Y3;

public class e_2 {
    public final Object[] a;
    public e_2(Object... a) { this.a = a; }
}
