// Stand-in for an obfuscated class of the ads SDK built from an N3.l_2: keeps it.
package Y3;

public class g_2 { public final N3.l_2 a; public g_2(N3.l_2 a) { this.a = a; } }
