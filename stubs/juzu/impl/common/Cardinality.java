// Stand-in for the web framework, written from this application's calls.
package juzu.impl.common;

public enum Cardinality {
    SINGLE
}
