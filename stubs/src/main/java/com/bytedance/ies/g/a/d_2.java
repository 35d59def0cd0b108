// Stands in for a JS bridge type under its short name g.a.d_2 (com.bytedance.ies), which no registry
// serves: the code only names it as a map value type (a plain stand-in).
package com.bytedance.ies.g.a;

public interface d_2 {
}
