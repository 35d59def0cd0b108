// Stands in for ILiveListener of the live video player engine (com.ss.videoarch.liveplayer): what the
// player tells its host. The engine is not served and not rebuilt here: a plain stand-in, with the
// members the code uses (none yet), so that the player's code compiles without the engine.
package com.ss.videoarch.liveplayer;

public interface ILiveListener {
}
