// Stands in for the JS bridge's AbstractTypedJsMethod (com.bytedance.ies.jsbridge), which no registry
// serves: a method that answers with what its invoke() returns. The typed method classes of the other
// bridge packages extend it.
package com.bytedance.ies.jsbridge.typed;

public abstract class AbstractTypedJsMethod<P, R> extends AbstractJsMethod<P, R> {
}
