// Stand-in for the NetworkBench (Tingyun) APM agent.
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceUnit {
}
