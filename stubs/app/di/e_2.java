// Stand-in for the ads SDK's obfuscated subcomponent interface.
package app.di;

public interface e_2 {}
