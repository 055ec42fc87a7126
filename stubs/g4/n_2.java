// Stand-in for an obfuscated type of the ads SDK that the DI component only names.
package g4;

public class n_2 {}
