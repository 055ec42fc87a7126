// Stand-in for an obfuscated type of the ads SDK that a DI binding builds: keeps its arguments.
package Q3;

public class d {
    public final Object[] a;
    public d(Object... a) { this.a = a; }
}
