// Stand-in for the web framework.
package juzu.impl.request;

import juzu.impl.common.Cardinality;

public class PhaseParameter extends ControlParameter {

    /**
     * Drops cardinality and the last argument, which Juzu keeps.
     */
    public PhaseParameter(String name, Class<?> type, Cardinality cardinality, String unused) {
        this.name = name;
        this.type = type;
    }
}
