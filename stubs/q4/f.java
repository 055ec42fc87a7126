// Stand-in for an obfuscated type of the ads SDK that a DI binding builds: keeps its arguments.
package q4;

public class f {
    public final Object[] a;
    public f(Object... a) { this.a = a; }
}
