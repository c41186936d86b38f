// Stand-in for the web framework.
package juzu.impl.common;

public enum Cardinality {
    SINGLE
}
