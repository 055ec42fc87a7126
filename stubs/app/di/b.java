// Stand-in for the ads SDK's obfuscated component interface.
package app.di;

public interface b {}
