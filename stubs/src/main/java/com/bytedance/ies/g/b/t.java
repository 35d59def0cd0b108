// Stands in for a JS bridge type under its short name g.b.t (com.bytedance.ies), which no registry
// serves: the host of a bridge, which the code only hands around (a plain stand-in).
package com.bytedance.ies.g.b;

public interface t {
}
