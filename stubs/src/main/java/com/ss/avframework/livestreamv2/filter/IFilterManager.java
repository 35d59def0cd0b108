// Stands in for IFilterManager of the live streaming engine: the video filters of a stream.
// The live streaming engine (com.ss.avframework) is not served and not rebuilt here: this is a plain
// stand-in with the members the code uses, so that its code compiles and runs without the engine.
package com.ss.avframework.livestreamv2.filter;

public interface IFilterManager {
}
