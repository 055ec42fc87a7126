// Stand-in for an obfuscated type of the ads SDK that the DI component only names.
package u3;

public class n_2 {}
