// Stand-in for the NetworkBench (Tingyun) APM agent: marker left by its bytecode instrumentation.
package com.networkbench.agent.impl.api.v2;

import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

public interface TraceFieldInterface {
    default NBSTraceUnit _nbs_getTraceUnit() {
        return null;
    }

    default void _nbs_setTraceUnit(NBSTraceUnit unit) {
    }
}
