// Stand-in for an obfuscated session type of the ads SDK: keeps its three parts.
package u3;

public class v_2 {
    public final N3.z_2 a;
    public final p_2 b;
    public final C3.a_2 c;
    public v_2(N3.z_2 a, p_2 b, C3.a_2 c) { this.a = a; this.b = b; this.c = c; }
}
