// Stands in for ResourceFinder of the effect engine SDK (com.bef.effectsdk), which no registry
// serves. The effect engine is not rebuilt: this is a plain stand-in for the object that tells it
// where its model files are.
package com.bef.effectsdk;

public interface ResourceFinder {
}
