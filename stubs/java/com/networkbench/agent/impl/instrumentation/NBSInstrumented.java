// Stand-in for the NetworkBench (Tingyun) APM agent: marker annotation.
package com.networkbench.agent.impl.instrumentation;

public @interface NBSInstrumented {
}
