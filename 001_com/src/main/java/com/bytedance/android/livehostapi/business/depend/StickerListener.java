/*
 * Declares callbacks to show or hide a Sticker, send or remove text, and report a named event with
 * JSON parameters.
 */
package com.bytedance.android.livehostapi.business.depend;

import com.bytedance.android.livesdkapi.depend.model.Sticker;

public interface StickerListener {
	void showSticker(Sticker sticker);

	void sendText(String text);

	void reportEvent(String eventName, String paramsJson);

	void hideSticker(Sticker sticker);

	void removeText(String text);
}
